/*
 * Shows paged dialogue text: an iterator of strings is consumed one line at a time, each line
 * added as a part that slides in. When a line's slide motion ends, its listener pulls the next
 * string, so lines appear one after another. A BR string halts that chain, shows a blinking marker
 * and enables tapping. tap() then either clears the box and starts the next page, reporting onTap,
 * or, with the iterator exhausted, reports onTapToMsgEnd. msgTextOffsetY is the running vertical
 * cursor, reset at each page.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;

import java.util.Iterator;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;

public class DrawableMessage extends DrawableParts {

	/**
	 * An icon line has the form "<IMG>id<IMG>text": split gives ["", "id", "text"]. The text after
	 * the second marker must be non-empty, because String.split drops trailing empty strings and
	 * index 2 would then be out of range.
	 */
	public static final String IMG = "<IMG>";			// メッセージアイコン表示
	public static final String BR = "<BR>";				// 改行（＝次のメッセージ）

	private static final String BR_STR = "▼";			// 改行すると表示される記号
	private static final int BR_STR_BLINK = 16;
	private static final float MSG_TEXT_MARGIN = 12;
	private static final int MSG_TEXT_SIZE = 24;
	
	private static final PointF MSG_TEXT_OFFSET = new PointF(8, 0);	// メッセージ表示開始位置のオフセット
	
	private AppSystem mySystem = null;
	private DrawableMessageListener myListener = null;
	private Iterator<String> msgs = null;
	/**
	 * Y offset for the next line; reset to MSG_TEXT_MARGIN by clearMsgs and advanced by each text
	 * line's height plus the margin.
	 */
	private float msgTextOffsetY = 0;
	/**
	 * True only while a page is halted on the BR marker. If the iterator ends without a BR, it
	 * stays false and taps are ignored.
	 */
	private boolean enableTap = false;
	
	public DrawableMessage(ISignalImage bgImg, AppSystem mySystem) {
		super(bgImg, mySystem);
		this.mySystem = mySystem;
	}
	
	public void setListener(DrawableMessageListener listener) {
		this.myListener = listener;
	}
	
	public void clearMsgs() {
		this.msgTextOffsetY = MSG_TEXT_MARGIN;
		clearPartDrawables();
	}
	
	/**
	 * The iterator must be non-null. Tapping is disabled and the box cleared before the first line
	 * is pulled, so a tap during the new page's slide-in does nothing.
	 */
	public void addMsgs(Iterator<String> msgs) {
		this.msgs = msgs;
		this.enableTap = false;
		clearMsgs();
		addMsgs();
	}
	
	/**
	 * Advances the chain by one string. The next call comes from the added line's onMotionEnd, not
	 * from a loop, so lines appear strictly in sequence.
	 */
	private void addMsgs() {
		if ( msgs.hasNext() ) {
			String msg = msgs.next();
			addMsg(msg, new DrawableListener() {
				@Override
				public void onMotionEnd() {
					addMsgs();
				}
			});
		}
	}
	
	private void addMsg(String msg, DrawableListener listener) {
		// The BR part gets no listener, so the chain stops here until tap() restarts it.
		if ( msg.equals(BR) ) {
			// 改行（次のメッセージ表示）
			enableTap = true;
			DrawableText pText = TextUtil.generate(this.rect, mySystem);
			pText.setText(BR_STR);
			pText.setTextAlign(1, 0);
			pText.setTextSize(MSG_TEXT_SIZE);
			pText.setTextOffset(new PointF(0, msgTextOffsetY));
			pText.setMotion(new DrawableBlinkMotion(BR_STR_BLINK));
			addPartDrawable(pText);
		} else {
			float msgTextOffsetX = 0;
			if ( msg.startsWith(IMG) ) {
				// アイコン表示
				String[] splitMsg = msg.split(IMG);
				Drawable img = new Drawable(splitMsg[1], null, mySystem);
				// Centers the icon inside a MSG_TEXT_SIZE square at the line's left edge; for
				// example, a 16-pixel-wide icon gets x = rect.left + (24 - 16) / 2 = rect.left +
				// 4.
				img.P(new PointF(rect.left + (MSG_TEXT_SIZE - img.W()) / 2, rect.top + msgTextOffsetY + (MSG_TEXT_SIZE - img.H()) / 2));
				img.setMotion(new DrawableMoveMotion(img.P(), MyCalc.add(img.P(), MSG_TEXT_OFFSET), 255, 0));
				addPartDrawable(img);
				// アイコンIDを含まない文字列だけに分解
				msg = splitMsg[2];
				// Pushes the line's text right by the icon's width so the two do not overlap.
				msgTextOffsetX = img.W();
			}
			DrawableText pText = TextUtil.generate(this.rect, mySystem);
			pText.setText(msg);
			pText.setTextAlign(0, 0);
			pText.setTextSize(MSG_TEXT_SIZE);
			pText.setTextOffset(new PointF(msgTextOffsetX, msgTextOffsetY));
			pText.setMotion(new DrawableMoveMotion(pText.P(), MyCalc.add(pText.P(), MSG_TEXT_OFFSET), 255, 0));
			// Only the text part carries the chain listener, so an icon line continues once its
			// text finishes moving.
			pText.setListener(listener);
			msgTextOffsetY += pText.getTextHeight() + MSG_TEXT_MARGIN;
			addPartDrawable(pText);
		}
	}
	
	/**
	 * The sound plays on every accepted tap, whether it turns the page or ends the message.
	 */
	public void tap() {
		if ( enableTap ) {
			mySystem.audio().playSound(SignalAudioSound.SE_BUTTON);
			if ( msgs.hasNext() ) {
				// 表示されるメッセージがまだあるので、次のメッセージ表示のタイミング
				enableTap = false;
				clearMsgs();
				addMsgs();
				if ( myListener != null ) myListener.onTap();
			} else {
				// 表示されるメッセージはなくなった。各終了に関する処理を呼び出す。
				if ( myListener != null ) myListener.onTapToMsgEnd();
			}
		}
	}
}
