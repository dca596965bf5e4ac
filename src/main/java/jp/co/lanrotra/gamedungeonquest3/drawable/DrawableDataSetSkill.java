/*
 * Shows up to six skill slots, each built by generateParts as a background image with the skill's
 * icon, name, level and AP cost, and keyed to its GameDataSkill. setup stores the new list and
 * passes control to the parent's setup, which calls back into image, pos, num, row and generate to
 * lay the slots out; an unchanged list returns early instead. setupAp then tints each keyed slot
 * by whether its AP cost fits a given amount.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;

public class DrawableDataSetSkill extends DrawableDataSet {
	
	/** 画像 */
	public static final SignalImage IMAGE = SignalImage.BTN_DATA_SET;
	
	/** 選択肢セット */
	protected List<GameDataSkill> set = null;
	
	public DrawableDataSetSkill(
			final RectF inRect) {
		super(inRect);
	}
	
	/** 選択肢セット設定 */
	public void setup(
			final List<GameDataSkill> inSet,
			final AppSystem inSystem ) {
		// The rebuild is skipped only when both lists exist, have equal size and match element by
		// element on signal id, level and experience. A first call, a null list on either side or
		// a size change always rebuilds. Passing the very list already held compares it with
		// itself, so the method returns without rebuilding.
		if( set != null
		 && inSet != null
		 && set.size() == inSet.size() ) {
			// 選択肢の数字が同じの場合は
			boolean isEquals = true;
			for( int ii = 0 ; ii < set.size() ; ii++ ) {
				GameDataSkill p = set.get(ii);
				GameDataSkill n = inSet.get(ii);
				if( p.getSignalId() != n.getSignalId() // スキルが違う
				 || p.getLv() != n.getLv() // レベルが違う
				 || p.getExp() != n.getExp() ) { // 経験値が違う
					isEquals = false;
					break;
				}
			}
			if( isEquals ) {
				// 内容が同じなら更新しない
				return;
			}
		}
		
		set = inSet;
		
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
		return new PointF(0f, 540f);
	}
	
	/** 数 */
	@Override
	protected int num() {
		return 6;
	}
	
	/** 列数 */
	@Override
	protected int row() {
		return 2;
	}
	
	/** パーツ生成 */
	@Override
	protected DrawableParts generate(
			final int ii,
			final DrawableParts inBack,
			final AppSystem inSystem ) {
		// Slot indexes at or beyond the list size, and every index when the list is null, get a
		// blank background part with no skill data attached by this code.
		return( set != null && set.size() > ii )
		     ? generateParts(set.get(ii),inBack,inSystem)
		     : new DrawableParts(IMAGE,inSystem);
}
	
	/** APの状態を設定する */
	public void setupAp(
			final int inAp ) {
		// Parts without a key are left untouched, and the cast relies on generateParts keying each
		// part with its GameDataSkill. For a skill costing 3 AP, inAp 2 gives gray and inAp 3
		// gives transparent, so an equal amount counts as enough.
		if( dParts != null ) {
			for( DrawableParts p : dParts ) {
				if( p.getKey() != null ) {
					GameDataSkill ps = (GameDataSkill)p.getKey();
					if( ps.getSignal().Ap() > inAp ) {
						p.setColor(Color.GRAY );
					} else {
						p.setColor(Color.TRANSPARENT);
					}
				}
			}
		}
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
		// アイコンを加える
		Drawable dIcn = IconUtil.getIcon(inData.getSignal().Model(),inSystem);
		// The icon is centred vertically against the part's left edge and then moved 18 to the
		// right.
		dIcn.P(MyCalc.addX(MyCalc.leftCenter(dIcn.R(),r.R()),18f));
		r.addPartDrawable(dIcn);
		// パラメータデータ生成
		DrawableText dC = TextUtil.generate(r.R(),inSystem);
		DrawableText dL = TextUtil.generate(r.R(),inSystem);
		DrawableText dV = TextUtil.generate(r.R(),inSystem);
		// データをセット
		dC.setText(inData.getSignal().Name());
		dL.setText("LV"+inData.getLv());
		dV.setText("AP"+inData.getSignal().Ap());
		// Names of eight or more characters use size 14 and shorter ones 16, so a 9-character name
		// is drawn at 14.
		dC.setTextSize((inData.getSignal().Name().length()>=8)?14:16);
		dL.setTextSize(16);
		dV.setTextSize(16);
		// 文字位置をセット
		dC.setTextAlign(0,1);
		dL.setTextAlign(2,1);
		dV.setTextAlign(2,1);
		// 文字色をセット
		dC.setTextColor(inData.getSignal().Combo()?ColorUtil.YAMABUKI:Color.WHITE);
		dL.setTextColor(inData.getSignal().Combo()?ColorUtil.YAMABUKI:Color.WHITE);
		dV.setTextColor(inData.getSignal().Combo()?ColorUtil.YAMABUKI:Color.WHITE);
		dC.setTextOffset(new PointF(46f,-3f));
		// Level and AP share the same right-side x offset and stack at y -15 and +9, while the
		// name sits at x 46 beside the icon.
		dL.setTextOffset(new PointF(-18f,-15f));
		dV.setTextOffset(new PointF(-18f,9f));
		// パーツに設定
		r.addPartDrawable(dC);
		r.addPartDrawable(dL);
		r.addPartDrawable(dV);
		// 登録
		r.setKey(inData);
		return r;
	}
	
}
