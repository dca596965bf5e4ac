/*
 * Shows a dark popup list of online rewards, seven rows per page, with a close button, page
 * arrows, a page counter and the medal count. showList reads each reward from
 * GameSharedPreferences, skips inactive ones and builds rows only for the current page. Taps go to
 * the buttons first, then to the rows; a selected row is handled by onSelectedPart according to
 * its reward category. Each claim runs execActivate, plays a sound and shows a message whose end
 * calls reShowList. reShowList reuses the status and context that showList stored, so showList
 * must run before any tap.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameReward;
import jp.co.lanrotra.gamedungeonquest3.game.GameRewardInterface;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * リワード
 */
public class DrawableListReward extends DrawableList {
	/**
	 * Stored by showList and reused by reShowList to read the reward preferences again; null until
	 * the first showList call.
	 */
	private Context myContext = null;

	// 定数
	private static final int PAGE_PARTS_MAX = 7;
	/**
	 * Black at alpha 192 of 255; the constructor applies it through a DrawableColorEffect to
	 * darken the background behind the list.
	 */
	private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
	private static final int TEXT_SIZE = 16;
	private static final String CANCEL_STR = "关闭";
	private static final String PAGEL_STR = "←";
	private static final String PAGER_STR = "→";
	private static final String PAGEC_STR = "%d/%d";
	/**
	 * Filled by String.format in showList with the status medal count; until then the raw pattern
	 * is shown.
	 */
	private static final String MEDAL_STR = "获得螺纹奖牌 %d个";

    /**
     * Inner list area passed to the parent; the close button, page controls and medal text are all
     * positioned relative to it.
     */
    private static final RectF AREA = new RectF(10.0f, 120.0f, 470.0f, 680.0f);
    private static final PointF CANCEL_OFFSET = new PointF(0.0f, 60.0f);
    private static final PointF PAGE_OFFSET = new PointF(0.0f, 120.0f);
    private static final PointF MEDAL_OFFSET = new PointF(0.0f, -20.0f);

    /**
     * Set on each showList call; reward activity, affordability and claims are all checked against
     * this status.
     */
    private GameStatus gStatus = null;
    /**
     * Receives the stone count after material rewards so the separate status display follows the
     * new total.
     */
    private DrawableStatus pStatus = null;

    private DrawableText dCancel = null;
    private DrawableText dPageC = null;
    private DrawableText dPageL = null;
    private DrawableText dPageR = null;
    private DrawableText pMedal = null;
    /**
     * One-based page number; it is kept between showList calls, so a rebuild stays on the same
     * page unless that page turns out empty.
     */
    private int pageCur = 0;
    /**
     * Recomputed from 1 on every showList pass while counting active rewards.
     */
    private int pageMax = 0;

    // 下位リスト
    private DrawableListDataRewardNewChara overideListNewChara = null;
    private DrawableListDataRewardUpdateChara overideListUpdateChara = null;
    private DrawableListDataRewardCharaBuf overideListCharaBuf = null;
    
    /**
     * True while a character sub-list is open; isShow then reports false.
     */
    private boolean isShowOverrideList = false;

    /**
     * Optional; when left null, rewards for which cChrNew is true open no sub-list and are not
     * claimed by that branch.
     */
    public void setOverrideListNewChara(DrawableListDataRewardNewChara inOverideListNewChara){
		overideListNewChara = inOverideListNewChara;
	}
    /**
     * Optional; when null, the cChrUpd branch of onSelectedPart is skipped.
     */
    public void setOverrideListUpdateChara(DrawableListDataRewardUpdateChara inOverideListUpdateChara){
		overideListUpdateChara = inOverideListUpdateChara;
	}
    /**
     * Unlike the other two setters, onSelectedPart has no null check for this list in the cChrBuf
     * branch.
     */
    public void setOverrideListCharaBuf(DrawableListDataRewardCharaBuf inOverideListCharaBuf){
		overideListCharaBuf = inOverideListCharaBuf;
	}


    public DrawableListReward(RectF inRect,
    				SurfaceViewController inCtr, 
    				SceneMgrController inMgr,
    				DrawableMessageController inCtrMessage,
    				DrawableSelectorController inCtrSelector){
        super(SignalImage.LIST_SMALL, inRect,
                AREA, inCtr, inMgr, 
                inCtrMessage, inCtrSelector);
    	
    	// メニューを閉じるテキスト
        dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        // Placed at the area corner returned by MyCalc.rightBottom, shifted by CANCEL_OFFSET (0,
        // 60).
        dCancel.P(MyCalc.add(
				MyCalc.rightBottom(dCancel.R(), area),
				CANCEL_OFFSET));
        dCancel.setText(CANCEL_STR);
        dCancel.setTextAlign(1, 1);
        dCancel.setTextSize(TEXT_SIZE);

        // ページ数
        pageCur = 1;
        pageMax = 1;
        dPageC = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        // The three page controls use different MyCalc anchors but the same PAGE_OFFSET (0, 120),
        // so they line up vertically.
        dPageC.P(MyCalc.add(
				MyCalc.centerBottom(dPageC.R(), area),
				PAGE_OFFSET));
        dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
        dPageC.setTextAlign(1, 1);
        dPageC.setTextSize(TEXT_SIZE);
        // Alpha 255 for the page controls matches the single-page state; showList switches it per
        // page.
        dPageC.setAlpha(255);

        // 前ページ
        dPageL = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        dPageL.P(MyCalc.add(
				MyCalc.leftBottom(dPageL.R(), area),
				PAGE_OFFSET));
        dPageL.setText(PAGEL_STR);
        dPageL.setTextAlign(1, 1);
        dPageL.setTextSize(TEXT_SIZE);
        dPageL.setAlpha(255);

        // 次ページ
        dPageR = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        dPageR.P(MyCalc.add(
				MyCalc.rightBottom(dPageR.R(), area),
				PAGE_OFFSET));
        dPageR.setText(PAGER_STR);
        dPageR.setTextAlign(1, 1);
        dPageR.setTextSize(TEXT_SIZE);
        dPageR.setAlpha(255);

        // 获得螺纹奖牌
        pMedal = TextUtil.generate(area, ctr.System());
        pMedal.P(MyCalc.add(
				MyCalc.centerTop(pMedal.R(), area),
				MEDAL_OFFSET));
        // The raw format pattern stays in place until showList fills in the medal count.
        pMedal.setText(MEDAL_STR);
        pMedal.setTextAlign(1, 0);
        pMedal.setTextSize(TEXT_SIZE);

        // 背景色を暗く
        DrawableColorEffect colorEffect = new DrawableColorEffect();
        colorEffect.setColor(BG_COLOR);
        setEffect(colorEffect);
    }
    
    public void showList(GameStatus inGStatus, DrawableStatus inPStatus, Context inContext){
    	gStatus = inGStatus;
    	pStatus = inPStatus;
    	myContext = inContext;

    	// Refreshed on every rebuild, so a medal count changed by a claim shows up after
    	// reShowList.
    	pMedal.setText(String.format(MEDAL_STR, gStatus.getMedal()));

    	// データを取得
    	int OnlineRewardNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, myContext);

    	int partsCount = 0;
    	pageMax = 1;
    	List<DrawableParts> pListParts = new ArrayList<DrawableParts>();
    	DrawableParts part = null;

    	// Entries are indexed 0 to OnlineRewardNum-1; a stored count of 0 gives no rows, and the
    	// list then hides.
    	for (int ii = 0; ii < OnlineRewardNum; ii++){
    		// Each field is stored under the entry index followed by a suffix, so entry 2 reads
    		// the keys "2id", "2no" and so on.
    		int RewardId = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "id", myContext);
    		int RewardNo = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "no", myContext);
    		int RewardCategory = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "category", myContext);
    		int RewardValue = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "value", myContext);
    		int RewardNum = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "num", myContext);
    		int RewardNeed = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "need", myContext);
    		int RewardRemainTime = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii + "remain_time", myContext);
    		GameReward reward = new GameReward(
    				RewardId, 
    				RewardNo, 
    				RewardCategory,
    				RewardValue,
    				RewardNum,
    				RewardNeed,
    				RewardRemainTime);
    		
    		// Inactive rewards are skipped before counting, so they use no slot on any page.
    		if (!reward.isActive(gStatus)){
    			continue;
    		}
    		
    		partsCount++;
    		// The 8th active reward resets partsCount to 1 and raises pageMax to 2, so pages hold
    		// rewards 1–7, 8–14, and so on.
    		if (partsCount > PAGE_PARTS_MAX){
    			partsCount = 1;
    			pageMax++;
    		}
    		// Rows are built only while the page being counted equals pageCur. With 10 active
    		// rewards and pageCur 2, rewards 1–7 are skipped and 8–10 are built; with pageCur 1,
    		// rewards 8–10 are skipped but still raise pageMax to 2.
    		if (pageCur != pageMax){
    			continue;
    		}
    		part = new DrawableParts(dListImageCache);
    		
    		// 報酬アイコン
    		Drawable icon = IconUtil.getIcon(reward.getIconName(), ctr.System());
    		// Icon sits at the left-center of the row, shifted 14 px right; the name text offset
    		// of 44 px leaves room for it.
    		icon.P(MyCalc.addX(
    				MyCalc.leftCenter(icon.R(), part.R()),
    				14.0f));
    		part.addPartDrawable(icon);

    		// 報酬名
        	DrawableText text = TextUtil.generate(part.R(), ctr.System());
        	text.P(part.P());
        	text.setText(reward.getName());
        	text.setTextSize(TEXT_SIZE);
            text.setTextAlign(0, 1);
            text.setTextOffset(new PointF(44, -3));
            part.addPartDrawable(text);

            // 残り時間
        	DrawableText latestText = TextUtil.generate(part.R(), ctr.System());
        	latestText.P(part.P());
        	latestText.setText(reward.getRemainTimeStr());
        	latestText.setTextColor(ColorUtil.YAMABUKI);
        	latestText.setTextSize(TEXT_SIZE);
        	latestText.setTextAlign(2, 0);
            part.addPartDrawable(latestText);

    		// 必要素材アイコン
    		icon = IconUtil.getIcon(reward.getNeedIconName(), ctr.System());
    		// The cost icon is shifted 348 px right and its name text 372 px, so the cost shows at
    		// the right side of the row.
    		icon.P(MyCalc.addX(
    				MyCalc.leftCenter(icon.R(), part.R()),
    				348.0f));
    		part.addPartDrawable(icon);

    		// 必要素材名
        	DrawableText needText = TextUtil.generate(part.R(), ctr.System());
        	needText.P(part.P());
        	needText.setText(reward.getNeedName());
        	needText.setTextSize(TEXT_SIZE);
        	needText.setTextAlign(0, 1);
            needText.setTextOffset(new PointF(372, -3));
            part.addPartDrawable(needText);
    		
    		// A reward the player cannot pay for gets red text, a gray row and a null key;
    		// onSelectedPart returns early on a null key, so the row cannot be claimed.
    		if (!reward.isNeedable(gStatus)){
    			text.setTextColor(Color.RED);
    			needText.setTextColor(Color.RED);
    			part.setColor(Color.GRAY);
    			part.setKey(null);
    		}else{
    			part.setKey(reward);
    		}
    		
    		pListParts.add(part);

    	}

    	// An empty page on a later page (for example after the last reward of page 2 was claimed)
    	// resets to page 1 and rebuilds once; an empty page 1 closes the list.
    	if (pListParts.size() <= 0){
    		if (pageCur > 1){
    			pageCur = 1;
    			reShowList();
    		}else{
    			hideList();
    		}
    	}else{
        	// ページ
        	pageCur = pageCur > pageMax ? pageMax : pageCur;

        	// 表示
        	if (pageMax > 1){
        		dPageC.setAlpha(0);
        		dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
        	}else{
        		dPageC.setAlpha(255);
        	}
        	// The left arrow is set usable only when an earlier page exists.
        	if (pageCur > 1){
        		dPageL.setAlpha(0);
        	}else{
        		dPageL.setAlpha(255);
        	}
        	// The right arrow is set usable only when pageMax is above pageCur.
        	if (pageMax > pageCur){
        		dPageR.setAlpha(0);
        	}else{
        		dPageR.setAlpha(255);
        	}

    		// リスト表示
	      	show(pListParts);

    		
    	}
    	
    }

    /**
     * Rebuilds with the stored status, status display and context after a page change or a claim.
     */
    private void reShowList(){
    	showList(gStatus, pStatus, myContext);
    }
    
    public void hideList(){
    	hide();
    }

    /**
     * While a character sub-list is open, this list reports not shown even if the parent still
     * counts it as shown.
     */
    @Override
    public boolean isShow(){
    	if (isShowOverrideList){
    		return false;
    	}else{
    		return super.isShow();
    	}
    }

	/**
	 * Clears the close button and page controls; the medal text is not cleared here.
	 */
	@Override
	public void clear() {
		if (dCancel != null){ dCancel.clear(); }
		if (dPageC != null){ dPageC.clear(); }
		if (dPageL != null){ dPageL.clear(); }
		if (dPageR != null){ dPageR.clear(); }
		
	}

	/**
	 * Buttons are checked before rows, so a tap on an overlapping control never selects a row.
	 */
	@Override
	public boolean tap(PointF point) {
		// 親で処理された場合は false を返す
		if (super.tap(point)){ return false; }
		
        // ボタンをタップしたか？
		if (tapOnBtn(point)){ return true; }

        // パーツをタップしたか？
		if (tapOnParts(point)){ return true; }

		// 動作しない
		return false;
	}

    /**
     * Each button acts only after its tap motion ends, through the DrawableListener callback.
     */
    private boolean tapOnBtn(PointF point) {
    	if (dCancel != null && dCancel.collision(point)){
    		tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener(){
				@Override
				public void onMotionEnd() {
					// リストを閉じる
					hideList();
				}
    		});
    		return true;

    	}else if (dPageL != null 
    			&& dPageL.collision(point)
    			&& dPageL.getAlpha() <= 0){
    		tapOnDrawable(dPageL, SignalAudioSound.SE_BUTTON, new DrawableListener(){
				@Override
				public void onMotionEnd() {
					// 前ページ
					pageCur = Math.max(1, pageCur - 1);
					reShowList();
				}
    		});
    		return true;

    	}else if (dPageR != null 
    			&& dPageR.collision(point)
    			&& dPageR.getAlpha() <= 0){
    		tapOnDrawable(dPageR, SignalAudioSound.SE_BUTTON, new DrawableListener(){
				@Override
				public void onMotionEnd() {
					// 次ページ
					pageCur = Math.min(pageMax, pageCur + 1);
					reShowList();
				}
    		});
    		return true;

    	}else{
    		// タッチ領域外
    		return false;
    	}
	}
	/**
	 * Each category test is a separate if, not else-if, so a reward for which several tests are
	 * true runs each matching branch.
	 */
	@Override
	protected void onSelectedPart(DrawableParts pSelectedPart) {
		// 報酬選択時
		if (pSelectedPart.getKey() == null){
			return;
		}

		final GameReward Reward = (GameReward) pSelectedPart.getKey();
		
		
		// 報酬を獲得したか？
		if (Reward.cMatGet()){
			// 素材を取得
			final SignalMaterial GetMaterial = SignalMaterial.findByID(Reward.getValue());
			final int GetMaterialNum = Reward.getNum();

			Reward.execActivate(gStatus, new GameRewardInterface() {
				@Override
				public void onExec() {
					// 素材を入手
					gStatus.setMaterial(GetMaterial, gStatus.getMaterial(GetMaterial) + GetMaterialNum);
					// Mirrors the ST_STONE count into the status display after any material gain,
					// whichever material was granted.
					pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
				}
			});
			
			// 出現音を鳴らす
			ctr.playSound(SignalAudioSound.SE_LEVELUP);

			// メッセージを表示
			ctrMessage.showMsg(
					MsgUtil.generateRewardMatGet(
							GetMaterial, 
							GetMaterialNum, 
							ctr.Window().R(), 
							ctr.System()),
					new DrawableMessageListener(){
						public void onTap() { /* 処理なし */ }
						// Hides the message, then rebuilds the list against the updated status.
						public void onTapToMsgEnd() {
							ctrMessage.hideMsg();
							reShowList();
						}
					});
		}
		
		// 報酬を獲得したか？
		if (Reward.cChrNew() && overideListNewChara != null){

			// Set before opening the sub-list so that isShow reports false while the selection is
			// pending.
			isShowOverrideList = true;
			
			overideListNewChara.showList(gStatus, new DrawableListCallback(){
				@Override
				public void onSelected(Object selectedObject) {
					// The sub-list callback returns the chosen character as a GameDataChara;
					// execActivate then grants it through setChara.
					final GameDataChara GetData = (GameDataChara) selectedObject;
					Reward.execActivate(gStatus, new GameRewardInterface() {
						@Override
						public void onExec() {
							// キャラクターを入手
							gStatus.setChara(GetData);
						}
					});

					// 出現音を鳴らす
					ctr.playSound(SignalAudioSound.SE_LEVELUP);

					// メッセージを表示
					ctrMessage.showMsg(
							MsgUtil.generateRewardChrNew(
									GetData, 
									ctr.Window().R(), 
									ctr.System()),
							new DrawableMessageListener(){
								public void onTap() { /* 処理なし */ }
								public void onTapToMsgEnd() {
									ctrMessage.hideMsg();
									isShowOverrideList = false;
									overideListNewChara.hideList();
									reShowList();
								}
							});
					// Closes the sub-list and clears the row selection at once; the message end
					// callback then repeats the flag reset and hide before rebuilding.
					hideOverrideList();
				}
				@Override
				public void onSelectedCancel() {
					// Cancelling the character choice claims nothing and returns to the reward
					// list with no row selected.
					hideOverrideList();
				}
				private void hideOverrideList(){
					isShowOverrideList = false;
					overideListNewChara.hideList();
					unselectPart();
				}
			});
		}

		// 報酬を獲得したか？
		if (Reward.cChrUpd() && overideListUpdateChara != null){

			isShowOverrideList = true;
			
			overideListUpdateChara.showList(gStatus, new DrawableListCallback(){
				@Override
				public void onSelected(Object selectedObject) {
					final GameDataChara GetData = (GameDataChara) selectedObject;
					Reward.execActivate(gStatus, new GameRewardInterface() {
						@Override
						public void onExec() {
							// キャラクターを強化
							GetData.setRank(GetData.getRank() + 1);
							gStatus.setChara(GetData);
						}
					});

					// 出現音を鳴らす
					ctr.playSound(SignalAudioSound.SE_LEVELUP);

					// メッセージを表示
					ctrMessage.showMsg(
							MsgUtil.generateRewardChrUpd(
									GetData, 
									ctr.Window().R(), 
									ctr.System()),
							new DrawableMessageListener(){
								public void onTap() { /* 処理なし */ }
								public void onTapToMsgEnd() {
									ctrMessage.hideMsg();
									isShowOverrideList = false;
									overideListUpdateChara.hideList();
									reShowList();
								}
							});
					hideOverrideList();
				}
				@Override
				public void onSelectedCancel() {
					hideOverrideList();
				}
				private void hideOverrideList(){
					isShowOverrideList = false;
					overideListUpdateChara.hideList();
					unselectPart();
				}
			});
		}
				
		// 報酬を獲得したか？
		if (Reward.cChrBuf()){

			isShowOverrideList = true;
			
			overideListCharaBuf.showList(gStatus, new DrawableListCallback(){
				@Override
				public void onSelected(Object selectedObject) {
					// The selected object is a SignalMaterial.
					final SignalMaterial GetMaterial = (SignalMaterial) selectedObject;
					Reward.execActivate(gStatus, new GameRewardInterface() {
						@Override
						public void onExec() {
							// 素材を入手
							gStatus.setMaterial(GetMaterial, 1);
						}
					});

					// 出現音を鳴らす
					ctr.playSound(SignalAudioSound.SE_LEVELUP);

					// メッセージを表示
					ctrMessage.showMsg(
							MsgUtil.generateRewardChrBuf(
									GetMaterial, 
									ctr.Window().R(), 
									ctr.System()),
							new DrawableMessageListener(){
								public void onTap() { /* 処理なし */ }
								public void onTapToMsgEnd() {
									ctrMessage.hideMsg();
									isShowOverrideList = false;
									overideListCharaBuf.hideList();
									reShowList();
								}
							});
					hideOverrideList();
				}
				@Override
				public void onSelectedCancel() {
					hideOverrideList();
				}
				private void hideOverrideList(){
					isShowOverrideList = false;
					overideListCharaBuf.hideList();
					unselectPart();
				}
			});
		}
				
		
		// 報酬を獲得したか？
		if (Reward.cEqpGet()){
			// 装備品を取得
			final SignalEquip GetEquip = SignalEquip.findByID(Reward.getValue());

			Reward.execActivate(gStatus, new GameRewardInterface() {
				@Override
				public void onExec() {
					// 装備品を入手
					gStatus.setEquip(GameUtil.generateEquipData(GetEquip, 1));
				}
			});
			
			// 出現音を鳴らす
			ctr.playSound(SignalAudioSound.SE_LEVELUP);

			// メッセージを表示
			ctrMessage.showMsg(
					MsgUtil.generateRewardEqpGet(
							GetEquip, 
							ctr.Window().R(), 
							ctr.System()),
					new DrawableMessageListener(){
						public void onTap() { /* 処理なし */ }
						public void onTapToMsgEnd() {
							ctrMessage.hideMsg();
							reShowList();
						}
					});
		}

		// 報酬を獲得したか？
		if (Reward.cSklGet()){
			// スキルを取得
			final SignalSkill GetSkill = SignalSkill.findByID(Reward.getValue());

			Reward.execActivate(gStatus, new GameRewardInterface() {
				@Override
				public void onExec() {
					// スキルを入手
					gStatus.setSkill(GameUtil.generateSkillData(GetSkill, 1));
				}
			});
			
			// 出現音を鳴らす
			ctr.playSound(SignalAudioSound.SE_LEVELUP);

			// メッセージを表示
			ctrMessage.showMsg(
					MsgUtil.generateRewardSklGet(
							GetSkill, 
							ctr.Window().R(), 
							ctr.System()),
					new DrawableMessageListener(){
						public void onTap() { /* 処理なし */ }
						public void onTapToMsgEnd() {
							ctrMessage.hideMsg();
							reShowList();
						}
					});
		}

	}

	/**
	 * Empty on purpose; deselecting a row has no effect in this list.
	 */
	@Override
	protected void onUnSelectedPart() {
		// 選択しない
	}

	@Override
	public void drag(PointF startPoint, PointF currentPoint, 
			boolean onStart, boolean onEnd) {
		super.drag(startPoint, currentPoint, onStart, onEnd);
	}


    /**
     * Updates the parent first, then the overlay controls, including the medal text.
     */
    @Override
    public void update(){
    	super.update();
        if (dCancel != null){ dCancel.update(); }
        if (dPageC != null){ dPageC.update(); }
        if (dPageL != null){ dPageL.update(); }
        if (dPageR != null){ dPageR.update(); }
        if (pMedal != null){ pMedal.update(); }
    }
	
	@Override
	public void draw(Canvas c){
		// The parent list is drawn first, so the buttons and medal text appear on top of the rows.
		super.draw(c);
		if (dCancel != null){ dCancel.draw(c); }
        if (dPageC != null){ dPageC.draw(c); }
        if (dPageL != null){ dPageL.draw(c); }
        if (dPageR != null){ dPageR.draw(c); }
        if (pMedal != null){ pMedal.draw(c); }
	}

}
