/*
 * Maps a device window onto a fixed-size scene: it reports the scene size, returns top-left
 * positions that put a rectangle at the scene's centre, edges or corners, and scales raw event
 * coordinates from window pixels to scene pixels. Placement reads only scenePixcelX/Y, while
 * adjustEventPos multiplies by the cached ratios, so all four sizes are fixed at construction.
 */
package jp.brironor.contents.common.system;

import android.graphics.PointF;
import android.graphics.RectF;

public class AppWindow{
	/**
	 * Scene-to-window ratios, held per window and computed on first use from this window's
	 * windowPixcel and scenePixcel values.
	 */
	private Float adjustValueX = null;
	private Float adjustValueY = null;
	private float windowPixcelX = 0f;
	private float windowPixcelY = 0f;
	private float scenePixcelX = 0f;
	private float scenePixcelY = 0f;

	public AppWindow(float inWindowPixcelX, float inWindowPixcelY, float inScenePixcelX, float inScenePixcelY){
		this.windowPixcelX = inWindowPixcelX;
		this.windowPixcelY = inWindowPixcelY;
		this.scenePixcelX = inScenePixcelX;
		this.scenePixcelY = inScenePixcelY;
	}

	/**
	 * 横幅を取得
	 * 
	 * @return
	 */
	public float X() {
		return scenePixcelX;
	}
	
	/**
	 * 縦幅を取得
	 * 
	 * @return
	 */
	public float Y() {
		return scenePixcelY;
	}
	
	/**
	 * 矩形サイズ取得
	 * 
	 * @return
	 */
	public RectF R() {
		// Sizes are truncated to whole pixels, so a 480.7 by 800.2 scene gives RectF(0, 0, 480,
		// 800).
		return new RectF(0, 0, (int)scenePixcelX, (int)scenePixcelY);
	}
	
	/**
	 * イベントの絶対X座標取得
	 * 
	 * @param inX
	 * @return
	 */
	public int absoluteX(int inX) {
		// Returns the value unchanged, with none of the scaling that adjustEventPos applies.
		return inX;
	}
	
	/**
	 * イベントの絶対Y座標取得
	 * 
	 * @param inY
	 * @return
	 */
	public int absoluteY(int inY) {
		return inY;
	}
	
	
	/**
	 * センター座標取得
	 * 
	 * @return
	 */
	public PointF CPos(RectF inRect) {
		// Each placement method reads only inRect's width and height, never its position, and
		// returns a top-left corner. Example: a 480x800 scene and a 100x50 rect give (190, 375).
		// The int casts truncate toward zero, so 189.5 becomes 189, and a rect larger than the
		// scene gives a negative offset.
		if(null == inRect) return null;
		float x = (scenePixcelX - inRect.width()) / 2f;
		float y = (scenePixcelY - inRect.height()) / 2f;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 左中央座標取得
	 * 
	 * @return
	 */
	public PointF CLPos(RectF inRect) {
		if(null == inRect) return null;
		float x = 0;
		float y = (scenePixcelY - inRect.height()) / 2f;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 上中央座標取得
	 * 
	 * @return
	 */
	public PointF CTPos(RectF inRect) {
		if(null == inRect) return null;
		float x = (scenePixcelX - inRect.width()) / 2f;
		float y = 0;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 右中央座標取得
	 * 
	 * @return
	 */
	public PointF CRPos(RectF inRect) {
		if(null == inRect) return null;
		float x = scenePixcelX - inRect.width();
		float y = (scenePixcelY - inRect.height()) / 2f;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 下中央座標取得
	 * 
	 * @return
	 */
	public PointF CBPos(RectF inRect) {
		if(null == inRect) return null;
		float x = (scenePixcelX - inRect.width()) / 2f;
		float y = scenePixcelY - inRect.height();
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 左上座標取得
	 * 
	 * @return
	 */
	public PointF LTPos(RectF inRect) {
		if(null == inRect) return null;
		float x = 0;
		float y = 0;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 左下座標取得
	 * 
	 * @return
	 */
	public PointF LBPos(RectF inRect) {
		if(null == inRect) return null;
		float x = 0;
		float y = scenePixcelY - inRect.height();
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 右上座標取得
	 * 
	 * @return
	 */
	public PointF RTPos(RectF inRect) {
		if(null == inRect) return null;
		float x = scenePixcelX - inRect.width();
		float y = 0;
		return new PointF((int)x, (int)y);
	}
	
	/**
	 * 右下座標取得
	 * 
	 * @return
	 */
	public PointF RBPos(RectF inRect) {
		if(null == inRect) return null;
		float x = scenePixcelX - inRect.width();
		float y = scenePixcelY - inRect.height();
		return new PointF((int)x, (int)y);
	}
	
	
	
	/**
	 * イベント座標更新
	 * 
	 * @param p
	 * @return
	 */
	public PointF adjustEventPos(PointF p) {
		// A null point maps to the origin rather than to null.
		if(null == p) return new PointF(0, 0);
		return adjustEventPos(p.x, p.y);
	}
	
	/**
	 * イベント座標更新
	 * 
	 * @param inX
	 * @param inY
	 * @return
	 */
	public PointF adjustEventPos(float inX, float inY) {
		// Example: a window 1080 wide and a scene 540 wide give a ratio of 0.5, so x = 300 maps to
		// 150.
		return new PointF(inX * getAdjustValueX(), inY * getAdjustValueY());
	}
	
	/**
	 * 等比率調整値Ｘ取得
	 * 
	 * @return
	 */
	private float getAdjustValueX() {
		// If windowPixcelX is 0 the float division gives Infinity, or NaN when the scene width is
		// also 0, and that value stays cached.
		if(null == adjustValueX) {
			adjustValueX = scenePixcelX / windowPixcelX;
		}
		return adjustValueX;
	}
	
	/**
	 * 等比率調整値Ｙ取得
	 * 
	 * @return
	 */
	public float getAdjustValueY() {
		if(null == adjustValueY) {
			adjustValueY = scenePixcelY / windowPixcelY;
		}
		return adjustValueY;
	}
}
