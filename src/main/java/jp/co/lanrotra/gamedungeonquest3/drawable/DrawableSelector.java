/*
 * A vertical list of tappable rows on a translucent dark backdrop. Each addValue wraps a text
 * plate, with an optional icon, into a row part whose key holds its listener, then re-lays out
 * every row so the stack is centered vertically. A tap finds the first row hit, plays a sound and
 * blocks further taps. The row then animates down and back up, and only after that is the block
 * cleared and the row's listener called.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Iterator;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;

public class DrawableSelector extends DrawableParts {

	/**
	 * Same "<IMG>id<IMG>text" format as DrawableMessage.IMG: the id is at split index 1 and the
	 * text, which must be non-empty, at index 2.
	 */
	public static final String IMG = "<IMG>";

	private static final int VALUE_TEXT_SIZE = 18;

	/**
	 * How far in pixels a row moves down on press and back up on release.
	 */
	private static final int BTN_TAP_PUSH_YVALUE = 4;

	/**
	 * Black at alpha 0xc0 out of 0xff, roughly three-quarters opaque.
	 */
	private static final int BG_COLOR = Color.argb(0xc0, 0, 0, 0);

	/**
	 * Set while a press animation runs so overlapping taps are dropped; protected, so subclasses
	 * can also block taps.
	 */
	protected boolean disableTap = false;
	
	private AppSystem mySystem = null;
	
	public DrawableSelector(RectF rect, AppSystem mySystem) {
		super(rect);
		this.mySystem = mySystem;
		DrawableColorEffect colorEffect = new DrawableColorEffect();
		colorEffect.setColor(BG_COLOR);
		setEffect(colorEffect);
	}

	public void clear() {
		super.clear();
	}

	/**
	 * Shorthand for white text with clipping off.
	 */
	public void addValue(String value, DrawableSelectorListener listener) {
		addValue(value, Color.WHITE, false, listener);
	}
	
	public void addValue(String value, int valueColor, boolean clipFor, DrawableSelectorListener listener) {
		Drawable pImg = null;
		if ( value.startsWith(IMG) ) {
			// アイコン付きの値
			String[] splitValue = value.split(IMG);
			pImg = IconUtil.getIcon(splitValue[1], mySystem);
			// アイコンIDを含まない文字列だけに分解
			value = splitValue[2];
		}
		DrawableText pTxt = TextUtil.generate(SignalImage.LIST_SMALL, mySystem);
		// Starts centered in the selector rect; adjustValues then moves it to its row's Y.
		pTxt.P(MyCalc.center(pTxt.R(), rect));
		pTxt.setText(value);
		pTxt.setTextSize(VALUE_TEXT_SIZE);
		pTxt.setTextColor(valueColor);
		if (clipFor) {
			pTxt.setTextClipFor(true, 0);
			pTxt.setTextAlign(0, 1);
		} else {
			pTxt.setTextAlign(1, 1);
		}
		// The row takes the plate's bounds. Its key holds the listener, which tap() casts back;
		// rows with a null key are skipped.
		DrawableParts pValue = new DrawableParts(pTxt.R());
		pValue.addPartDrawable(pTxt);
		pValue.setKey(listener);
		if ( pImg != null ) {
			// アイコンを設定
			float imgPosX = pImg.W() / 2.0f;
			float imgPosY = (pTxt.H() - pImg.H()) / 2.0f;
			pImg.P(MyCalc.add(
				pTxt.P(), 
				new PointF(imgPosX, imgPosY)
			));
			pValue.addPartDrawable(pImg);
			// アイコンぶんの幅をテキスト側にも適用
			pTxt.setTextOffset(new PointF((imgPosX * 2) + pImg.W(), 0));
		}
		addPartDrawable(pValue);
		// The total height uses the new row's height for every row, while stacking uses each row's
		// own height.
		adjustValues(pValue.H());
	}
	
	/**
	 * Example: rect.top = 0, height 400, three 50-pixel rows give start = (400 - 150) / 2 = 125,
	 * so the rows target Y = 125, 175 and 225. Each row animates from where it is now, so existing
	 * rows slide when one is added.
	 */
	private void adjustValues(float valueHeight) {
		float partsPosY = rect.top + ((rect.height() - (parts.size() * valueHeight)) / 2.0f);
		int s = parts.size();
		for ( int i = 0; i < s; i++ ) {
			Drawable part = parts.get(i);
			part.setMotion(new DrawableMoveMotion(part.P(), MyCalc.setY(part.P(), partsPosY)));
			partsPosY += part.H();
		}
	}
	
	/**
	 * Only the first hit row is handled, even if rows overlap.
	 */
	public void tap(final PointF tapXY) {
		if ( parts == null ) return;
		if ( this.disableTap ) return;
		Iterator<Drawable> iterator = parts.iterator();
		while ( iterator.hasNext() ) {
			Drawable part = iterator.next();
			if ( part.getKey() == null ) continue;
			if ( part.collision(tapXY) == false ) continue;
			DrawableSelectorListener listener = (DrawableSelectorListener)part.getKey();
			tapOnBtn(part, listener);
			return;
		}
	}
	
	/**
	 * The press and release motions are chained through the row's motion-end listener, and each
	 * move is relative to the row's current position.
	 */
	private void tapOnBtn(final Drawable pBtn, final DrawableSelectorListener listener) {
		mySystem.audio().playSound(SignalAudioSound.SE_BUTTON);
		disableTap = true;
		pBtn.setMotion(new DrawableMoveMotion(pBtn.P(), MyCalc.addY(pBtn.P(), BTN_TAP_PUSH_YVALUE)));
		pBtn.setListener(new DrawableListener() {
			@Override
			public void onMotionEnd() {
				pBtn.setMotion(new DrawableMoveMotion(pBtn.P(), MyCalc.addY(pBtn.P(), -BTN_TAP_PUSH_YVALUE)));
				pBtn.setListener(new DrawableListener() {
					@Override
					public void onMotionEnd() {
						// Taps are re-enabled before the callback runs, so a callback that adds
						// rows or reacts to taps sees the selector unblocked.
						DrawableSelector.this.disableTap = false;
						if ( listener != null ) listener.onTap();
					}
				});
			}
		});
	}
	
	public void update() {
		super.update();
	}

	public void draw(Canvas c) {
		super.draw(c);
	}
}
