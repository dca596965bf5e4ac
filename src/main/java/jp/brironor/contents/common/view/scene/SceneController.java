package jp.brironor.contents.common.view.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * sceneの操作
 *
 */
public interface SceneController {

    // 初期化
    public void clear();

    // backキー
    public boolean back();

    // タップ
    public boolean tap(PointF point);

    // フリック
    public boolean fling(PointF point, PointF velocity);

    // ドラッグ
    public boolean drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd);

    // センサー
    public void sensor(float azimuth, float pitch, float roll);

    // 画面更新
    public void update();

    // 背景色
    public int fillColor();

    // 描画
    public void draw(Canvas c);

}
