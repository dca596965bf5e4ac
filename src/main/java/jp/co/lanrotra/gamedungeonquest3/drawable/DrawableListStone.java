/*
 * Shows a list of stone purchase options over a translucent panel and credits bought stones to the
 * saved game status. showList must run first: it stores the GameStatus and DrawableStatus that
 * every later credit reads and writes. It builds one row per purchasable id, adds a review row
 * while the review flag is still 0, and shows a request message. Selecting a row reaches
 * onSelectedPart, which either opens the review id as a URI or starts an in-app purchase. That
 * purchase's callback credits stones, consumes the purchase and reports the outcome, and the close
 * button hides the list.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStone;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.iab.IabHelper;
import jp.brironor.contents.common.iab.IabResult;
import jp.brironor.contents.common.iab.Purchase;
import jp.brironor.contents.common.system.AppLog;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.adapter.IABAdapter;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListStone extends DrawableList {

	//定数（初期値）
	private static final String CANCEL_STR			= "关闭";					//キャンセルテキスト
	private static final int TEXT_SIZE				= 20;						//文字サイズ

	/**
	 * Black at alpha 192 of 255, so the scene behind stays partly visible through the panel.
	 */
	private static final int BG_COLOR				= Color.argb(192,0,0,0);	//背景色
	/**
	 * List area in screen coordinates: left 10, top 200, right 470, bottom 600. The close button
	 * is placed relative to its bottom edge.
	 */
	private static final RectF AREA					= new RectF(10,200,470,600);//面積

	private static final PointF CANCEL_OFFSET		= new PointF(0,60);			//キャンセルのオフセット


	//ゲーム
	private GameStatus gStatus						= null;						//ステータス
	private DrawableStatus pStatus					= null;						//パーティステータス（ストーン表示用）

	//ドロワブル
	private DrawableText dCancel					= null;						//キャンセル
	
	//リスナ
	//購入成功・ストーン加算
	private IabHelper.OnIabPurchaseFinishedListener buyStoneListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			
			// Any result that is not a failure goes on to buyStoneDone with its Purchase, which
			// still matches the SKU against the known ids before crediting anything.
			if( !result.isFailure() ) {
				buyStoneDone(purchase);
				
			} else {
				buyStoneFailed(result);
			}
		}
	};


	/**
	 * コンストラクタ
	 */
	public DrawableListStone(
		RectF inRect,
		SurfaceViewController inCtr,
		SceneMgrController inMgr,
		DrawableMessageController inCtrMessage,
		DrawableSelectorController inCtrSelector
	) {
		super(SignalImage.LIST_SMALL, inRect, AREA, inCtr, inMgr, inCtrMessage, inCtrSelector);

		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		// Centers the button under the bottom edge of the list area, then moves it 60 further
		// down, so it sits below the rows rather than over them.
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
	public void showList(GameStatus inGStatus, DrawableStatus inPStatus) {
		//ゲーム変数設定
		gStatus = inGStatus;
		// Both are kept because the purchase callback arrives later and credits stones through
		// them, so showList must have run before any purchase or review path.
		pStatus = inPStatus;

		//リストパーツ生成
		List<DrawableParts> pListParts = new ArrayList<>();

		DrawableParts pParts;
		DrawableText dText;

		//バックエンドから購入
		String[] idList = GameStone.getBuyStoneIds();
		// One row per id from GameStone. The id becomes the row key that onSelectedPart reads to
		// decide what to buy.
		for( String buyStoneId : idList ) {
			pParts = new DrawableParts(this.dListImageCache);
			
			dText = TextUtil.generate(pParts.R(), ctr.System());
			dText.P( pParts.P() );
			dText.setText(" " + GameStone.getBuyStoneListName(buyStoneId));
			dText.setTextAlign(0, 1);
			dText.setTextSize(TEXT_SIZE);
			pParts.addPartDrawable( dText );
			pParts.setKey(buyStoneId);

			pListParts.add(pParts);
		}
		
		//レビューから購入
		if( gStatus.getMaterial(SignalMaterial.ST_REVIEW) == 0 ) {
			String buyStoneId = GameStone.getBuyStoneIdForReview();
			pParts = new DrawableParts(this.dListImageCache);
			
			dText = TextUtil.generate(pParts.R(), ctr.System());
			dText.P( pParts.P() );
			dText.setText(" " + GameStone.getBuyStoneListName(buyStoneId));
			dText.setTextAlign(0, 1);
			dText.setTextSize(TEXT_SIZE);
			pParts.addPartDrawable( dText );
			pParts.setKey(buyStoneId);

			pListParts.add(pParts);
		}

		// Hands the finished rows to the base list for display.
		show(pListParts);


		//お願いメッセージ
		ctrMessage.showMsg(
			MsgUtil.generateBuyStone(ctr.Window().R(), ctr.System())
			,
			new DrawableMessageListener() {
				@Override public void onTap() {
				}
				
				// The request message closes only when tapped through to its end; a plain tap does
				// nothing.
				@Override public void onTapToMsgEnd() {
					ctrMessage.hideMsg();
				}
			}
		);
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
		
		// The base list gets the tap first. Only if it does not take it is the close button
		// checked, and only after that the rows.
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
			// The list hides once the button's tap motion has finished, not at the moment of the
			// tap.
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
		
		// The key is the string id set on the row in showList.
		String buyStoneId = (String)pSelectedPart.getKey();
		
		//レビュー用
		if( GameStone.getBuyStoneIdForReview().equals(buyStoneId) ) {
			hideList();
			saveBuyStoneForReview();
			
			ctr.Activity().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(buyStoneId))
			);

		//通常購入の場合
		} else {
			// The outcome comes back through buyStoneListener, with a request code looked up for
			// this id.
			ctr.getIabAdapter().purchaseIAB(
				buyStoneId,
				GameStone.getBuyStoneRequestCode(buyStoneId),
				buyStoneListener);
		}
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


	/**
	 * ストーン購入完了
	 */
	private void buyStoneDone(Purchase purchase) {
		String[] idList = GameStone.getBuyStoneIds();
		
		for( String buyStoneId : idList ) {
			// Only an id from the purchasable list that equals the purchased SKU is credited. A
			// SKU with no match credits nothing, consumes nothing and shows no message.
			if( purchase.getSku().equals(buyStoneId) == false ) continue;

			//ストーン加算
			saveBuyStone(buyStoneId);
			
			//消費
			IABAdapter iabAdapter = ctr.getIabAdapter();
			// The purchase is consumed right after the stones are saved, and the consume callback
			// does nothing with its result.
			if(iabAdapter != null ) iabAdapter.consumeIAB(
				purchase,
				new IabHelper.OnConsumeFinishedListener() {
					@Override
					public void onConsumeFinished(Purchase purchase, IabResult result) {
						//nop
					}
				}
			);


			//完了メッセージを出す
			ctrMessage.showMsg(
				MsgUtil.generateBuyStoneFinish(GameStone.getBuyStoneNum(buyStoneId), ctr.Window().R(), ctr.System())
				,
				new DrawableMessageListener() {
					@Override public void onTap() {
					}
					
					@Override public void onTapToMsgEnd() {
						// Clears the row selection before closing the message, so the list is back
						// in its unselected state.
						unselectPart();
						ctrMessage.hideMsg();
					}
				}
			);
			
			break;
		}
	}

	/**
	 * ストーン購入失敗
	 */
	private void buyStoneFailed(IabResult result) {
		AppLog.p("Error Purchase finished: " + result);
		
		//失敗メッセージを出す
		ctrMessage.showMsg(
			MsgUtil.generateBuyStoneFailed(ctr.Window().R(), ctr.System())
			,
			new DrawableMessageListener() {
				@Override public void onTap() {
				}

				@Override public void onTapToMsgEnd() {
					// Failure leaves the saved counts unchanged; only the selection is cleared and
					// the message closed.
					unselectPart();
					ctrMessage.hideMsg();
				}
			}
		);
	}


	/**
	 * ストーン加算
	 */
	private void saveBuyStone(String buyStoneId) {
		// Adds the bundle's stone count to ST_STONE and its cost to ST_BUY. For example, a bundle
		// of 10 stones costing 120, with 5 stones and 240 bought so far, saves 15 and 360. The
		// party status then shows the saved total.
		int stoneNum = GameStone.getBuyStoneNum(buyStoneId);
		int buyNum = GameStone.getBuyStoneCost(buyStoneId);
		
		//保存データに加算
		stoneNum += gStatus.getMaterial(SignalMaterial.ST_STONE);
		buyNum += gStatus.getMaterial(SignalMaterial.ST_BUY);
		gStatus.setMaterial(SignalMaterial.ST_STONE, stoneNum);
		gStatus.setMaterial(SignalMaterial.ST_BUY, buyNum);

		//メイン画面の総数を更新
		pStatus.setStone( gStatus.getMaterial(SignalMaterial.ST_STONE) );
	}
	
	/**
	 * ストーン加算・レビュー用
	 */
	private void saveBuyStoneForReview() {
		// A review gives exactly one stone, and setting ST_REVIEW to 1 removes the review row from
		// the next showList.
		int stoneNum = 1 + gStatus.getMaterial(SignalMaterial.ST_STONE);
		
		gStatus.setMaterial(SignalMaterial.ST_STONE, stoneNum);
		gStatus.setMaterial(SignalMaterial.ST_REVIEW, 1);

		pStatus.setStone( gStatus.getMaterial(SignalMaterial.ST_STONE) );
	}


	/**
	 * ストーン加算（デバッグ用）
	 */
	private void buyStoneDoneDebug(String id) {
		String[] idList = GameStone.getBuyStoneIds();
		
		for( String buyStoneId : idList ) {
			if( id.equals(buyStoneId) == false ) continue;

			saveBuyStone(buyStoneId);
			
			//完了メッセージを出す
			ctrMessage.showMsg(
					MsgUtil.generateBuyStoneFinish(GameStone.getBuyStoneNum(buyStoneId), ctr.Window().R(), ctr.System())
					,
					new DrawableMessageListener() {
						@Override public void onTap() {
						}
						
						@Override public void onTapToMsgEnd() {
							unselectPart();
							ctrMessage.hideMsg();
						}
					}
				);
			
			break;
		}
	}

}
