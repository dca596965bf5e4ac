/*
 * Result-screen variant of the skill slot set: six slots in a single column at (10,16), each on
 * the large list image and keyed to a progress bar instead of to the skill data. setup always
 * rebuilds the slots. addExp advances every bar by the same experience amount, clamps each bar at
 * its maximum and reports how far each one went over or fell short.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.DrawableParts;

public class DrawableDataSetSkillResult extends DrawableDataSetSkill {

	/** 画像 */
	public static final SignalImage IMAGE = SignalImage.LIST_LARGE;
	
	public DrawableDataSetSkillResult(
			final RectF inRect) {
		super(inRect);
	}
	
	/** 選択肢セット設定 */
	@Override
	public void setup(
			final List<GameDataSkill> inSet,
			final AppSystem inSystem ) {
		// リザルトはセット同じでも更新
		set = inSet;
		// No equality check is done here, so even an unchanged skill list rebuilds every part and
		// its bar.
		super.setup(inSystem);
	}
	
	/** 画像取得 */
	@Override
	protected SignalImage image() {
		return IMAGE;
	}
	
	/** 位置 */
	@Override
	protected PointF pos() {
		return new PointF(10f, 16f);
	}
	
	/** 数 */
	@Override
	protected int num() {
		return 6;
	}
	
	/** 列数 */
	@Override
	protected int row() {
		return 1;
	}
	
	/** パーツ生成 */
	@Override
	protected DrawableParts generate(
			final int ii,
			final DrawableParts inBack,
			final AppSystem inSystem ) {
		// This override is required because generateParts and IMAGE are static. The inherited
		// generate would use the parent's versions, whereas here both resolve to this class.
		return( set != null && set.size() > ii )
		     ? generateParts(set.get(ii),inBack,inSystem)
		     : new DrawableParts(IMAGE,inSystem);
	}
	
	/** 経験値を加算する */
	public int[] addExp(
			final int inExp ) {
		// Every entry starts at -1. That value is also what comes back for parts without a key,
		// and for all parts when inExp is negative.
		int[] r = new int[dParts.size()];
		for( int ii = 0 ; ii < r.length ; ii++ ) {
			r[ii] = -1;
		}
		if( inExp >= 0 ) {
			for( int ii = 0 ; ii < dParts.size() ; ii++ ) {
				DrawableParts d = dParts.get(ii);
				if( d.getKey() != null ) {
					// The cast relies on this class's generateParts keying each part with its
					// progress bar.
					DrawableProgressLongBarEffect pE = (DrawableProgressLongBarEffect)d.getKey();
					pE.setValue(pE.getValue()+inExp);
					// The overflow is measured before clamping. Value 80, max 100 and inExp 30
					// give 110, so 10 is stored and the bar is set to 100. Value 50 with inExp 20
					// gives -30, meaning 30 short of full.
					r[ii] = (int)(pE.getValue()-pE.getMax());
					if( pE.getValue() > pE.getMax() ) {
						pE.setValue(pE.getMax());
					}
				}
			}
		}
		return r;
	}
	
	/**
	 * スキルパーツを生成する
	 * @param inData データ
	 * @param inBack 背景（NULLの場合は新規生成）
	 * @param inSystem 初期設定済みのシステムコントローラ
	 * */
	public static DrawableParts generateParts(
			final GameDataSkill inData,
			final DrawableParts inBack,
			final AppSystem inSystem ) {

		// パーツを生成
		DrawableParts r = null;
		if( inBack == null ) {
			r = new DrawableParts(IMAGE,inSystem);
		} else {
			r = new DrawableParts(inBack);
		}
		// createInfo_0_ fills the part from the skill data and this bar; the bar then becomes the
		// key that addExp looks up.
		DrawableProgressLongBarEffect pE = new DrawableProgressLongBarEffect();
		// 情報生成
		DrawableListDataSkill.createInfo_0_(inData,r,pE,inSystem);
		// 登録
		r.setKey(pE);
		return r;
	}
}
