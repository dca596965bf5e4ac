/*
 * Lists stone bonuses that the player can start by spending stones, showing each bonus's name and
 * stone cost and graying out those that cannot start now. showList stores the icon source,
 * GameStatus, DrawableStatus and bonus table used by the later steps, and keys only startable rows
 * with their BonusData. Selecting a keyed row opens a two-choice selector. Accepting starts the
 * bonus, deducts its cost from ST_STONE, refreshes the party status and hides the list; declining
 * closes the selector and clears the selection. The close button hides the list.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListStoneBonus extends DrawableList {

	//定数（初期値）
	private static final String CANCEL_STR			= "关闭";					//キャンセルテキスト
	private static final int TEXT_SIZE				= 20;						//文字サイズ

	private static final int BG_COLOR				= Color.argb(192,0,0,0);	//背景色
	private static final RectF AREA					= new RectF(10,200,470,600);//面積

	private static final PointF CANCEL_OFFSET		= new PointF(0,60);			//キャンセルのオフセット

	//ゲーム
	private GameIcon gIcon							= null;						//アイコン
	private GameStatus gStatus						= null;						//ステータス
	private DrawableStatus pStatus					= null;						//パーティステータス
	private GameStoneBonus gBonus					= null;						//ストーンボーナス

	//ドロワブル
	private DrawableText dCancel					= null;						//キャンセル
	
	//リスナ
	//使用する
	private class UseStoneACSelectorListener implements DrawableSelectorListener {
		/**
		 * The bonus captured when the selector was built, so accepting acts on that row's data.
		 */
		private final GameStoneBonus.BonusData BonusData;
		public UseStoneACSelectorListener(GameStoneBonus.BonusData inBonusData) {
			BonusData = inBonusData;
		}

		@Override
		public void onTap() {
			ctrSelector.hideSelector();

			//SE再生
			ctr.playSound(SignalAudioSound.SE_LEVELUP);

			//有効化
			BonusData.execStart(ctr.Context());
			
			//ストーン消費
			int stoneNum = gStatus.getMaterial(SignalMaterial.ST_STONE) - BonusData.StoneNum;
			// Subtracts the cost from the saved count; for example, 12 stones and a cost of 5
			// leaves 7. This relies on onSelectedPart having passed isEnableStart just before
			// offering this choice.
			gStatus.setMaterial( SignalMaterial.ST_STONE, stoneNum );
			
			//表示更新
			pStatus.setStone(stoneNum);
			// Refreshes the bonus display after execStart has started the bonus.
			pStatus.setStoneBonus(ctr.System(), ctr.Context());
			
			hideList();
		}
	}
	//使用しない
	private class UseStoneDCSelectorListener implements DrawableSelectorListener {

		@Override
		public void onTap() {
			ctrSelector.hideSelector();

			// Declining spends nothing; it only clears the row selection.
			unselectPart();
		}
	}

	/**
	 * コンストラクタ
	 */
	public DrawableListStoneBonus(
		RectF inRect,
		SurfaceViewController inCtr,
		SceneMgrController inMgr,
		DrawableMessageController inCtrMessage,
		DrawableSelectorController inCtrSelector
	) {
		super(SignalImage.LIST_SMALL, inRect, AREA, inCtr, inMgr, inCtrMessage, inCtrSelector);

		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		// Centers the button under the list area's bottom edge, then moves it 60 further down,
		// below the rows.
		dCancel.P(MyCalc.add(MyCalc.centerBottom(dCancel.R(), area), CANCEL_OFFSET));
		dCancel.setText(CANCEL_STR);
		dCancel.setTextAlign(1, 1);
		dCancel.setTextSize(TEXT_SIZE);

		DrawableColorEffect colorEffect = new DrawableColorEffect();
		colorEffect.setColor( BG_COLOR );
		setEffect( colorEffect );
	}

	/**
	 * 表示
	 * @param inGStatus ゲームステータス
	 * @param inPStatus パーティステータス
	 */
	public void showList(GameIcon inGIcon, GameStatus inGStatus, DrawableStatus inPStatus, GameStoneBonus inGStoneBonus) {

		//ゲーム変数設定
		gIcon = inGIcon;
		gStatus = inGStatus;
		pStatus = inPStatus;
		gBonus = inGStoneBonus;
		
		//リストパーツ生成
		List<DrawableParts> pListParts = new ArrayList<>();

		DrawableParts pParts;
		DrawableText dName, dCt;
		Drawable dIcon;

		// One row per entry of the bonus table, in table order.
		for( GameStoneBonus.BonusData bonusData : gBonus.BONUS_LIST ) {
			pParts = new DrawableParts(this.dListImageCache);

			//名前
			dName = TextUtil.generate(pParts.R(), ctr.System());
			dName.P( pParts.P() );
			dName.setText(" " + bonusData.getName());
			dName.setTextAlign(0, 1);
			dName.setTextSize(TEXT_SIZE);
			pParts.addPartDrawable( dName );

			//コスト
			//アイコン
			dIcon = gIcon.get(SignalMaterial.ST_STONE.Model(), ctr.System());
			// The stone icon sits 104 px left of the row's right edge and is centered vertically.
			// For example, a 60 px row with a 32 px icon gives a y offset of 14.
			dIcon.P( MyCalc.add(pParts.P(), new PointF(
				pParts.W() - 104f,
				(pParts.H() - dIcon.H()) / 2f
			)) );
			pParts.addPartDrawable( dIcon );

			//個数
			dCt = TextUtil.generate(pParts.R(), ctr.System());
			// The count text starts 8 px right of the icon's right edge.
			dCt.P( MyCalc.addX(dIcon.P(), dIcon.W() + 8f) );
			dCt.setText("x" + bonusData.StoneNum + " ");
			dCt.setTextAlign(0, 0);
			dCt.setTextSize(TEXT_SIZE);
			pParts.addPartDrawable( dCt );

			//有効化可能
			if( bonusData.isEnableStart(gStatus.getMaterial(SignalMaterial.ST_STONE), ctr.Context())) {
				pParts.setKey(bonusData);
			//有効化不可
			} else {
				dName.setTextColor(Color.GRAY);
				dCt.setTextColor(Color.GRAY);
			}

			pListParts.add(pParts);
		}

		show(pListParts);
	}


	/**
	 * 非表示
	 */
	public void hideList() {
		hide();
	}


	/**
	 * クリア
	 */
	@Override
	public void clear() {
		if( dCancel != null ) dCancel.clear();
	}


	/* (非 Javadoc)
	 * タップ
	 */
	@Override
	public boolean tap(PointF point) {
		boolean isTapped = false;
		
		// The base list gets the tap first; the close button and then the rows are checked only if
		// it does not take it.
		if( !super.tap(point) ) {
			if( (isTapped = tapOnCancel(point)) ) {			//キャンセル
			} else if( (isTapped = tapOnParts(point)) ) {	//パーツ
			}
		}

		return isTapped;
	}

	/**
	 * キャンセルをタップ
	 */
	private boolean tapOnCancel(PointF point) {
		boolean isTapped = false;

		if( dCancel != null && dCancel.collision(point) ) {
			tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				@Override public void onMotionEnd() {
					hideList();
				}
			});
			isTapped = true;
		}

		return isTapped;
	}


	/* (非 Javadoc)
	 * パーツ選択
	 */
	@Override
	protected void onSelectedPart(DrawableParts pSelectedPart) {
		//情報が無い場合
		if( pSelectedPart.getKey() == null ) return;
		GameStoneBonus.BonusData bonusData =
			(GameStoneBonus.BonusData)pSelectedPart.getKey();

		//すでに有効化の場合
		if( bonusData.isEnableStart(gStatus.getMaterial(SignalMaterial.ST_STONE), ctr.Context()) == false ) return;
		
		//決定選択
		DrawableSelector pSelector =
			new DrawableSelector(
				ctr.Window().R(),
				ctr.System()
			);

		// The first choice shows the cost and the current stone count and leads to spending; the
		// second choice declines.
		pSelector.addValue(
			String.format("露娜宝石%d个还可以使用%d个", bonusData.StoneNum, gStatus.getMaterial(SignalMaterial.ST_STONE))
			,
			new UseStoneACSelectorListener(bonusData)
		);
		pSelector.addValue(
			"不使用"
			,
			new UseStoneDCSelectorListener()
		);

		ctrSelector.showSelector(pSelector);
	}

	/* (非 Javadoc)
	 * パーツ未選択
	 */
	@Override
	protected void onUnSelectedPart() {
	}


	/* (非 Javadoc)
	 * ドラッグ
	 */
	@Override
	public void drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd) {
		super.drag(startPoint, endPoint, onStart, onEnd);
	}

	/* (非 Javadoc)
	 * 更新
	 */
	@Override
	public void update() {
		super.update();
		
		if( dCancel != null ) dCancel.update();
	}

	/* (非 Javadoc)
	 * 描画
	 */
	@Override
	public void draw(Canvas c) {
		super.draw(c);

		if( dCancel != null ) dCancel.draw(c);
	}
}
