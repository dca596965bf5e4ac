package jp.brironor.contents.common.view.drawable.listener;

/**
 * Drawableのリスナー
 */
public interface DrawableListener {

    // モーション終了
    public void onMotionEnd();

}
