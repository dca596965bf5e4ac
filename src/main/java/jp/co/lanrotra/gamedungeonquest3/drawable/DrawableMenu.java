/*
 * Builds a bottom menu bar of up to six text buttons on the BTN_MENU image, each created lazily by
 * its own setup method and anchored to a bottom corner or the bottom center of this menu's rect.
 * Until a button's setup method runs, its field stays null, so its hit test returns false, its
 * getter returns null and clear, update and draw skip it. Callers can therefore set up any subset
 * and test taps on all six without null checks. Per-frame work runs the base class first, then the
 * created buttons in a fixed order, so later buttons draw over earlier ones.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;

public class DrawableMenu extends Drawable {

	/**
	 * Label text for each button, applied once when that button is set up.
	 */
	private static final String FORM_TEXT = "状态";
	private static final String SHOP_TEXT = "属性";
	private static final String SHOPEXTRA_TEXT = "获取";
	private static final String EXTRALIST_TEXT = "全部";
	private static final String CONFIG_TEXT = "选项";
	private static final String BACK_TEXT = "返回";
	
	/**
	 * One text size shared by all six buttons, so the bar looks uniform whichever subset is
	 * created.
	 */
	private static final int TEXT_SIZE = 18;
	
	/**
	 * A null field means "not set up": the button is not drawn, updated, cleared or hit.
	 */
	private DrawableText dForm = null;
	private DrawableText dShop = null;
	private DrawableText dShopExtra = null;
	private DrawableText dExtraList = null;
	private DrawableText dConfig = null;
	private DrawableText dBack = null;

	public DrawableMenu(RectF inRect) {
		super(inRect);
	}

	/**
	 * The null check makes repeat calls no-ops, so the button keeps the position computed from
	 * rect on the first call even if rect later changes. The position comes from the button's own
	 * image rect placed at the left-bottom corner of this menu's rect.
	 */
	public void setupForm(AppSystem mySystem) {
		if ( dForm == null ) {
			dForm = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dForm.P(MyCalc.leftBottom(dForm.R(), rect));
			dForm.setTextAlign(1, 1);
			dForm.setTextSize(TEXT_SIZE);
			dForm.setText(FORM_TEXT);
		}
	}

	/**
	 * Anchored at the bottom center of the menu rect instead of a corner.
	 */
	public void setupShop(AppSystem mySystem) {
		if ( dShop == null ) {
			dShop = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dShop.P(MyCalc.centerBottom(dShop.R(), rect));
			dShop.setTextAlign(1, 1);
			dShop.setTextSize(TEXT_SIZE);
			dShop.setText(SHOP_TEXT);
		}
	}

	/**
	 * Uses the same left-bottom anchor as the Form and ExtraList buttons, and is the only button
	 * given its own text color.
	 */
	public void setupShopExtra(AppSystem mySystem) {
		if ( dShopExtra == null ) {
			dShopExtra = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dShopExtra.P(MyCalc.leftBottom(dShopExtra.R(), rect));
			dShopExtra.setTextAlign(1, 1);
			dShopExtra.setTextSize(TEXT_SIZE);
			dShopExtra.setText(SHOPEXTRA_TEXT);
			dShopExtra.setTextColor(ColorUtil.YAMABUKI);
		}
	}

	/**
	 * Same left-bottom anchor and styling as the Form button, with its own label.
	 */
	public void setupExtraList(AppSystem mySystem) {
		if ( dExtraList == null ) {
			dExtraList = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dExtraList.P(MyCalc.leftBottom(dExtraList.R(), rect));
			dExtraList.setTextAlign(1, 1);
			dExtraList.setTextSize(TEXT_SIZE);
			dExtraList.setText(EXTRALIST_TEXT);
		}
	}

	/**
	 * Anchored at the right-bottom corner, the same anchor the Back button uses.
	 */
	public void setupConfig(AppSystem mySystem) {
		if ( dConfig == null ) {
			dConfig = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dConfig.P(MyCalc.rightBottom(dConfig.R(), rect));
			dConfig.setTextAlign(1, 1);
			dConfig.setTextSize(TEXT_SIZE);
			dConfig.setText(CONFIG_TEXT);
		}
	}

	/**
	 * Right-bottom anchor, same styling as the Config button.
	 */
	public void setupBack(AppSystem mySystem) {
		if ( dBack == null ) {
			dBack = TextUtil.generate(SignalImage.BTN_MENU, mySystem);
			dBack.P(MyCalc.rightBottom(dBack.R(), rect));
			dBack.setTextAlign(1, 1);
			dBack.setTextSize(TEXT_SIZE);
			dBack.setText(BACK_TEXT);
		}
	}
	
	/**
	 * The null guard lets callers hit-test before setup; an uncreated button never reports a hit.
	 */
	public boolean isCollisionForm(PointF tapXY) {
		return (dForm != null && dForm.collision(tapXY));
	}

	public boolean isCollisionShop(PointF tapXY) {
		return (dShop != null && dShop.collision(tapXY));
	}

	public boolean isCollisionShopExtra(PointF tapXY) {
		return (dShopExtra != null && dShopExtra.collision(tapXY));
	}

	public boolean isCollisionExtraList(PointF tapXY) {
		return (dExtraList != null && dExtraList.collision(tapXY));
	}

	public boolean isCollisionConfig(PointF tapXY) {
		return (dConfig != null && dConfig.collision(tapXY));
	}

	public boolean isCollisionBack(PointF tapXY) {
		return (dBack != null && dBack.collision(tapXY));
	}

	/**
	 * May return null when setupForm has not run; the same holds for every getter below.
	 */
	public Drawable getDrawableForm() {
		return dForm;
	}

	public Drawable getDrawableShop() {
		return dShop;
	}

	public Drawable getDrawableShopExtra() {
		return dShopExtra;
	}

	public Drawable getDrawableExtraList() {
		return dExtraList;
	}

	public Drawable getDrawableConfig() {
		return dConfig;
	}

	public Drawable getDrawableBack() {
		return dBack;
	}

	/**
	 * Resets the base first, then only the buttons that exist.
	 */
	@Override
	public void clear() {
		super.clear();
		if (dForm != null) dForm.clear();
		if (dShop != null) dShop.clear();
		if (dShopExtra != null) dShopExtra.clear();
		if (dExtraList != null) dExtraList.clear();
		if (dConfig != null) dConfig.clear();
		if (dBack != null) dBack.clear();
	}

	@Override
	public void update() {
		super.update();
		if (dForm != null) dForm.update();
		if (dShop != null) dShop.update();
		if (dShopExtra != null) dShopExtra.update();
		if (dExtraList != null) dExtraList.update();
		if (dConfig != null) dConfig.update();
		if (dBack != null) dBack.update();
	}

	/**
	 * Fixed draw order: base background first, then buttons, so Back is painted last and sits on
	 * top where buttons overlap.
	 */
	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if (dForm != null) dForm.draw(c);
		if (dShop != null) dShop.draw(c);
		if (dShopExtra != null) dShopExtra.draw(c);
		if (dExtraList != null) dExtraList.draw(c);
		if (dConfig != null) dConfig.draw(c);
		if (dBack != null) dBack.draw(c);
	}

}
