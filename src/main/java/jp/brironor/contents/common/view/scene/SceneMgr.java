/*
 * Holds a current scene and a pending one, and passes input, sensor, update and fill-color calls
 * to the current scene. When there is no current scene, these return false or black. setScene only
 * records the pending scene; the switch happens at the end of draw. This way one scene handles the
 * whole of a draw call.
 */
package jp.brironor.contents.common.view.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

/**
 * sceneマネージャ
 *
 */
public class SceneMgr implements SceneController, SceneMgrController {

    private Scene toScene = null;
    private Scene inScene = null;

    // シーンをセットする
    // 実際に切り替わるのはdrawメソッドを呼び出したときとなる
    @Override
    public void setScene(Scene scene) {
        // Calling this twice before a draw replaces the earlier pending scene without clearing it.
        toScene = scene;
    }

    // 初期化
    @Override
    public void clear() {
        // Both scenes are cleared and dropped, so every forwarding method afterward falls back to
        // its default.
        if (toScene != null) {
            toScene.clear();
            toScene = null;
        }
        if (inScene != null) {
            inScene.clear();
            inScene = null;
        }
    }

    // backキー
    @Override
    public boolean back() {
        return inScene != null ? inScene.back() : false;
    }

    // タップ
    @Override
    public boolean tap(PointF point) {
        return inScene != null ? inScene.tap(point) : false;
    }

    // フリック
    @Override
    public boolean fling(PointF point, PointF velocity) {
        return inScene != null ? inScene.fling(point, velocity) : false;
    }

    // ドラッグ
    @Override
    public boolean drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd) {
        return inScene != null ? inScene.drag(startPoint, endPoint, onStart, onEnd) : false;
    }

    // センサー
    @Override
    public void sensor(float azimuth, float pitch, float roll) {
        if (inScene != null) inScene.sensor(azimuth, pitch, roll);
    }

    // 画面更新
    @Override
    public void update() {
        if (inScene != null) inScene.update();
    }

    // 背景色
    @Override
    public int fillColor() {
        // Black is used while no scene is current, for example between setScene and the first
        // draw.
        return inScene != null ? inScene.fillColor() : Color.BLACK;
    }

    // 描画
    @Override
    public void draw(Canvas c) {
        // 描画する
        if (inScene != null) inScene.draw(c);
        // シーンを切り替える（効果入れるならここで）
        if (toScene != null) {
            // The outgoing scene is cleared before the pending one becomes current. The new scene
            // is first drawn on the next draw call, not this one.
            if (inScene != null) inScene.clear();
            inScene = toScene;
            // Resetting the pending scene stops the same switch from repeating on every later
            // frame.
            toScene = null;
        }
    }

}
