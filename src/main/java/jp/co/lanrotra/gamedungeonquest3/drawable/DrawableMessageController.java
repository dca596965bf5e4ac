/*
 * Contract for a host that owns the current message box: it shows and hides it, updates and draws
 * it each frame, and routes taps to it.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface DrawableMessageController {

	void drawMsg(Canvas c);
	void updateMsg();
	void showMsg(DrawableMessage msg, DrawableMessageListener listener);
	void hideMsg();
	boolean isShowMsg();
	void tapOnMsg(PointF tapXY);

}
