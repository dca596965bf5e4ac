/*
 * Contract for a host that shows and hides a DrawableSelector, drives its per-frame update and
 * draw, and routes taps to it.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawableSelectorController {
	void drawSelector(Canvas c);
	void updateSelector();
	void showSelector(DrawableSelector selector);
	void hideSelector();
	boolean isShowSelector();
	void tapOnSelector(PointF tapXY);
}
