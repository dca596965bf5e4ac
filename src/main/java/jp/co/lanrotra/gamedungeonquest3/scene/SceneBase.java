/*
 * Adds an overlay layer on top of the plain Scene: one message box, one selector, an ordered set
 * of DrawableLists and extra overlay drawables. Input goes to the topmost visible overlay first.
 * tap is swallowed while a press animation runs, then goes to the message, then the selector, then
 * the first shown list. drag reaches a list only when no message or selector is up. update
 * refreshes all of these each frame, and drawOverlay paints them back to front. Subclasses must
 * call drawOverlay after draw themselves. tapOnDrawable plays a button press animation and blocks
 * taps until it ends.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableList;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessage;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessageController;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorController;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.scene.Scene;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public abstract class SceneBase extends Scene implements DrawableMessageController, DrawableSelectorController {
	
	// オーバーレイ表示用DrawableList
	private List<DrawableList> dLists;
	
	public SceneBase(SurfaceViewController inCtr, SceneMgrController inMgr) {
		super(inCtr, inMgr);
	}
	
	// virtual ================================================================
	// public override
	@Override
	public void clear() {
		super.clear();
		
		if(dMsg != null) dMsg.clear();
		if(dSelector != null) dSelector.clear();
		
		if(dLists != null) {
			for (DrawableList dList : dLists) dList.clear();
		}
		
		if(dOverlays != null) {
			for(Drawable dDrawable : dOverlays) dDrawable.clear();
		}
	}
	
	@Override
	public boolean back() {
		return false;
	}

	@Override
	public boolean tap(PointF pPos) {
		// タップ無効中もタップを消費する
		if(disableTap) return true;
		
		// Message beats selector, and selector beats lists, so a tap never reaches two overlays.
		// The tap is consumed even if the overlay ignores it.
		if(isShowMsg()) {
			tapOnMsg(pPos);
			return true;
		} else if(isShowSelector()) {
			tapOnSelector(pPos);
			return true;
		} else {
			if(dLists != null) {
				// Only the first shown list in insertion order gets the tap; null entries are
				// skipped.
				for(DrawableList dList : dLists) {
					if((dList != null) && dList.isShow()) {
						dList.tap(pPos);
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean fling(PointF pStartPos, PointF pEndPos) {
		return false;
	}

	@Override
	public boolean drag(PointF pStartPos, PointF pPos, boolean isFirst, boolean isLast) {
		// A drag is not passed to lists lying under a message or selector, and false is returned
		// so the caller sees it as unused.
		if(isShowMsg() || isShowSelector()) return false;
		
		if(dLists != null) {
			for(DrawableList dList : dLists) {
				if((dList != null) && dList.isShow()) {
					dList.drag(pStartPos, pPos, isFirst, isLast);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void sensor(float azimuth, float pitch, float roll) {
	}
	
	@Override
	public int fillColor() {
		return Color.BLACK;
	}
	
	@Override
	public void update() {
		super.update();

		// Overlays are updated every frame, and so are the message and selector. Lists are updated
		// only while shown.
		if(dOverlays != null) {
			for(Drawable dDrawable : dOverlays) dDrawable.update();
		}
		
		updateMsg();
		updateSelector();
		
		if(dLists != null) {
			for(DrawableList dList : dLists) {
				if((dList != null) && dList.isShow()) {
					dList.update();
				}
			}
		}
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
	}
	
	// public
	public void drawOverlay(Canvas c) {
		// Paint order runs back to front: shown lists, then the selector, then the message, then
		// dOverlays last so they sit above everything. draw() does not call this, so a subclass
		// must call it after super.draw.
		if(dLists != null) {
			for (DrawableList dList : dLists) {
				if((dList != null) && dList.isShow()) {
					dList.draw(c);
				}
			}
		}
		
		drawSelector(c);
		drawMsg(c);
		
		if(dOverlays != null) {
			for(Drawable dDrawable : dOverlays) dDrawable.draw(c);
		}
	}
	
	// protected
	protected void addList(DrawableList pList) {
		// Created on first use so scenes without lists keep a null field; every reader checks for
		// null.
		if(dLists == null) {
			dLists = new ArrayList<DrawableList>();
		}
		
		dLists.add(pList);
	}
	
	// オーバーレイ表示用Drawable
	private List<Drawable> dOverlays;
	protected void addOverlay(Drawable pDrawable) {
		// Same lazy creation as dLists; these are drawn last and updated before the message.
		if(dOverlays == null) {
			dOverlays = new ArrayList<Drawable>();
		}
		
		dOverlays.add(pDrawable);
	}
	
	// タップ時のモーション再生中は連打防止のためタップを無効にする
	protected void tapOnDrawable(final Drawable pDrawable, final SignalAudioSound pSound, final DrawableListener pListener) {
		// Set before the sound and motion start, so tap() returns true and does nothing until the
		// second motion ends.
		disableTap = true;

		ctr.System().audio().playSound(pSound);
		// The drawable moves 4 units down in y, and when that motion ends a second motion moves it
		// 4 back up. The net offset is zero, for example y 100 → 104 → 100.
		pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), 4.0f)));
		pDrawable.setListener(new DrawableListener() {
			@Override
			public void onMotionEnd() {
				pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), MyCalc.addY(pDrawable.P(), -4.0f)));
				// The listener is swapped inside the first callback, so the second onMotionEnd
				// fires only after the return motion.
				pDrawable.setListener(new DrawableListener() {
					@Override
					public void onMotionEnd() {
						disableTap = false;
						
						// pListener must not be null; it is called only after taps are unblocked,
						// so it may start a new tapOnDrawable.
						pListener.onMotionEnd();
					}
				});
			}
		});
	}
	/**
	 * True only between the start of tapOnDrawable and the end of its return motion.
	 */
	private boolean disableTap = false;
	
	// public ================================================================
	// メッセージ表示用 virtual
	protected class DefaultMessageListener implements DrawableMessageListener {
		@Override public void onTap() {}                   // 任意のタップ処理
		@Override public void onTapToMsgEnd() { hideMsg(); } // メッセージ終了時にメッセージを閉じる
	}
	
	// interface
	@Override
	public boolean isShowMsg() {
		// A message counts as shown exactly while dMsg is non-null; hideMsg is the only way back
		// to null besides a new showMsg.
		return (dMsg != null);
	}

	@Override
	public void showMsg(DrawableMessage pMsg, DrawableMessageListener pListener) {
		// Only one message exists at a time; a replaced message is cleared before the new one
		// takes its place. pMsg must not be null because setListener is called on it.
		if(dMsg != null) dMsg.clear();
		dMsg = pMsg;
		dMsg.setListener(pListener);
	}

	@Override
	public void hideMsg() {
		if(dMsg != null) {
			dMsg.clear();
			dMsg = null;
		}
	}
	
	@Override
	public void tapOnMsg(PointF pPos) {
		if(dMsg != null) {
			dMsg.tap();
		}
	}
	
	@Override
	public void updateMsg() {
		if(dMsg != null) {
			dMsg.update();
		}
	}

	@Override
	public void drawMsg(Canvas c) {
		if(dMsg != null) {
			dMsg.draw(c);
		}
	}
	
	// private
	private DrawableMessage dMsg = null;
	
	// セレクタ ================================================================
	// interface
	@Override
	public boolean isShowSelector() {
		// As with messages, shown means non-null, so a selector takes tap priority over lists
		// until hideSelector runs.
		return (dSelector != null);
	}
	
	@Override
	public void showSelector(DrawableSelector pSelector) {
		// Replacing clears the old selector; no listener is set here, because the choices carry
		// their own callbacks.
		if(dSelector != null) dSelector.clear();
		dSelector = pSelector;
	}
	
	@Override
	public void hideSelector() {
		if(dSelector != null) {
			dSelector.clear();
			dSelector = null;
		}
	}
	
	@Override
	public void tapOnSelector(PointF pPos) {
		if(dSelector != null) {
			dSelector.tap(pPos);
		}
	}
	
	@Override
	public void updateSelector() {
		if(dSelector != null) {
			dSelector.update();
		}
	}
	
	@Override
	public void drawSelector(Canvas c) {
		if(dSelector != null) {
			dSelector.draw(c);
		}
	}
	
	// private
	private DrawableSelector dSelector = null;
}
