package jp.brironor.contents.common.view.drawable.listener;

/**
 * DrawableAnimationのリスナー
 */
public interface DrawableAnimationListener extends DrawableListener {

    // イベントフレームに到達
    public void onAnimationEvent(int value);

    // 最終フレームに到達
    public void onAnimationEnd();

}
