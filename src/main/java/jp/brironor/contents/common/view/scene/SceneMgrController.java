package jp.brironor.contents.common.view.scene;

/**
 * sceneマネージャの操作
 *
 */
public interface SceneMgrController {

    // シーンをセットする
    // 実際に切り替わるのはdrawメソッドを呼び出したときとなる
    public void setScene(Scene scene);

}
