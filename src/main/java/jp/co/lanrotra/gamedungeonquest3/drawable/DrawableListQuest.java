/*
 * Shows a paged list of quests for one material, or of online quests stored in shared preferences,
 * as a dimmed overlay with a close button, page arrows and a shortcut row for the remembered
 * quest. showList or showListForOnline builds only the rows of the current page, sets the page
 * controls and the memory row, then passes the rows to show. The context, material, difficulty and
 * status are kept in fields so that reShowList can repeat whichever of the two ran last. Tapping a
 * row or the memory row saves that quest's level under "QM" plus the material id and switches to a
 * game scene. update and draw run the base list first, then the extra text parts.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneGame;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.DateUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListQuest extends DrawableList {
//	変数
	private static final int BG_COLOR = Color.argb(192, 0, 0, 0);
	/**
	 * Passed to the base class as the list area; the constructor places every extra control from
	 * this area's bottom corners or bottom centre plus one of the offsets below.
	 */
	private static final RectF AREA = new RectF(10,120,470,520);
	/**
	 * Downward shifts: close button 140 below the bottom-right placement, page row 200 below the
	 * bottom, memory row 80 below the bottom centre.
	 */
	private static final PointF CANCEL_OFFSET = new PointF(0,140);
	private static final PointF PAGE_OFFSET = new PointF(0,200);
	private static final PointF MEMORY_OFFSET = new PointF(0,80);
	private static final String CANCEL_STR="关闭";
	/**
	 * Page counter, current page over page count, e.g. "2/3".
	 */
	private static final String PAGEC_STR="%d/%d";
	private static final String PAGEL_STR="←";
	private static final String PAGER_STR="→";
	private static final int TEXT_SIZE = 20;
	
	// クエスト関係
	private Context myContext = null;
	private SignalMaterial gMaterial = null;
	private boolean gHard = false;
	private GameStatus gStatus = null;
	
	private DrawableText dCancel = null;
	private DrawableText dPageC = null;
	private DrawableText dPageL = null;
	private DrawableText dPageR = null;
	private DrawableText dMemory = null;
	private DrawableText dMemorySub = null;
	/**
	 * Rows per page; the sixth row in a pass starts a new page.
	 */
	private static final int PAGE_PARTS_MAX = 5;
	/**
	 * pageCur is 1-based and survives between show calls, so reopening the list returns to the
	 * same page unless that page comes out empty.
	 */
	private int pageCur = 0;
	private int pageMax = 0;
	
	/**
	 * Set by the last show call and read by reShowList, so the page arrows rebuild the same kind
	 * of list.
	 */
	private boolean isOnlineList = false;
	
//	メソッド
	// コンストラクタ
	public DrawableListQuest(
			RectF inRect,
			SurfaceViewController inCtr,
			SceneMgrController inMgr,
			DrawableMessageController inCtrMessage,
			DrawableSelectorController inCtrSelector) {
		super(SignalImage.LIST_SMALL,inRect,AREA,inCtr,inMgr,inCtrMessage,inCtrSelector);
		
		// 閉じる
		dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dCancel.P(MyCalc.add(MyCalc.rightBottom(dCancel.R(),area),CANCEL_OFFSET));
		dCancel.setText(CANCEL_STR);
		dCancel.setTextAlign(1, 1);
		dCancel.setTextSize(TEXT_SIZE);

		// ページ
		pageCur=1;
		// Both start at 1, so the counter reads "1/1" before any list is built.
		pageMax=1;
		dPageC = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
		dPageC.P(MyCalc.add(MyCalc.centerBottom(dPageC.R(),area),PAGE_OFFSET));
		dPageC.setText(String.format(PAGEC_STR,pageCur,pageMax));
		dPageC.setTextAlign(1, 1);
		dPageC.setTextSize(TEXT_SIZE);
		// An alpha of 0 marks a page control as active: tapOnBtn ignores arrows whose alpha is
		// above 0, and the show methods set 255 when there is no page in that direction.
		dPageC.setAlpha(255);
		dPageL = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
		dPageL.P(MyCalc.add(MyCalc.leftBottom(dPageL.R(),area),PAGE_OFFSET));
		dPageL.setText(PAGEL_STR);
		dPageL.setTextAlign(1, 1);
		dPageL.setTextSize(TEXT_SIZE);
		dPageL.setAlpha(255);
		dPageR = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
		dPageR.P(MyCalc.add(MyCalc.rightBottom(dPageR.R(),area),PAGE_OFFSET));
		dPageR.setText(PAGER_STR);
		dPageR.setTextAlign(1, 1);
		dPageR.setTextSize(TEXT_SIZE);
		dPageR.setAlpha(255);
		
		// メモリ
		dMemory = TextUtil.generate(SignalImage.LIST_SMALL, ctr.System());
		dMemory.P(MyCalc.add(
				MyCalc.centerBottom(dMemory.R(),area),MEMORY_OFFSET));
		dMemory.setColor(ColorUtil.YAMABUKI);
		dMemory.setText("");
		dMemory.setTextAlign(0,1);
		dMemory.setTextOffset(new PointF(14,0));
		dMemory.setTextSize(TEXT_SIZE);
		// The subtitle uses the memory row's rect and position and is parented to it.
		dMemorySub = TextUtil.generate(dMemory.R(),ctr.System());
		dMemorySub.P(dMemory.P());
		dMemorySub.setText("最近完成的任务");
		dMemorySub.setTextSize(16);
		dMemorySub.setTextColor(ColorUtil.YAMABUKI);
		dMemorySub.setTextAlign(2, 0);
		dMemorySub.setTextOffset(new PointF(-8,6));
		dMemorySub.setParent( dMemory );
		
		// 背景色
		DrawableColorEffect colorEffect = new DrawableColorEffect();
		colorEffect.setColor(BG_COLOR);
		// Black at alpha 192 of 255, applied to the whole list.
		this.setEffect( colorEffect );
	}
	
	// クエストリスト表示
	public void showList(
			SignalMaterial  material,
			boolean         hard,
			GameStatus      status,
			Context         context) {
		// クエスト情報
		myContext = context;
		gMaterial = material;
		gHard = hard;
		gStatus = status;
		// 部品生成
		int memoryLv = GameSharedPreferences.loadValue(
				GameSharedPreferences.VALUE.QUEST_MEMORY,
				("QM" + gMaterial.Id()), myContext);
		GameQuest memoryQuest = null;
		int partNum = 0;
		pageMax = 1;
		List<DrawableParts> pListParts = new ArrayList<DrawableParts>();
		// Lists only quests up to the progress stored in the status for this material, capped by
		// the number of quests defined for it.
		int questNum = Math.min(
				SignalQuest.numberOf(gMaterial.Id()),
				gStatus.getMaterial(gMaterial));
		// Walks from the highest quest down. partNum counts rows on the page being filled and
		// pageMax counts pages so far; a row is built only when its page equals pageCur. Example:
		// 12 quests, pageCur 2: quests 12 to 8 fill page 1, quest 7 raises pageMax to 2 so quests
		// 7 to 3 are built, quest 2 raises it to 3, ending with pageMax 3.
		for(int i=questNum;i>=1;i--){
			if(memoryLv==i) {
				memoryQuest = new GameQuest(
						gMaterial,i,
						(i==gStatus.getMaterial(gMaterial)),
						gHard);
			}
			if( ++partNum>PAGE_PARTS_MAX ) {
				partNum=1;
				pageMax++;
			}
			if(pageCur==pageMax) {
				// The third argument is true only for the quest whose number equals the current
				// progress.
				GameQuest quest = new GameQuest(
						gMaterial,i,
						(i==gStatus.getMaterial(gMaterial)),
						gHard);
				DrawableParts part = new DrawableParts(dListImageCache);
				// クエスト名
				DrawableText text = TextUtil.generate(part.R(), ctr.System());
				text.P(part.P());
				text.setText(quest.getInfo().Name);
				text.setTextSize( TEXT_SIZE );
				text.setTextAlign(0,1);
				text.setTextOffset(new PointF(14,0));
				part.addPartDrawable(text);
				// ステータス表示
				if(quest.getLatest()) {
					DrawableText dLatest = TextUtil.generate(part.R(), ctr.System());
					dLatest.P(part.P());
					dLatest.setText(" NEW ");
					dLatest.setTextColor(ColorUtil.YAMABUKI);
					dLatest.setTextSize( TEXT_SIZE );
					dLatest.setTextAlign(2, 0);
					part.addPartDrawable(dLatest);
				}
				// 登録
				part.setKey(quest);
				pListParts.add(part);
			}
		}
		// An empty page with pageCur above 1, such as a kept page number that the current material
		// does not reach, resets to page 1 and rebuilds. When page 1 itself is empty, show is not
		// called and the controls keep their earlier state.
		if(pListParts.size()<=0) {
			if( pageCur > 1 ) {
				pageCur = 1;
				showList(gMaterial, gHard, gStatus, myContext);
			}
		} else {
			// 現在ページ決定
			pageCur = (pageCur > pageMax) ? pageMax : pageCur;
			// ページ表示切り替え
			if( pageMax > 1 ) {
				// The counter is active only when there is more than one page.
				dPageC.setAlpha(0);
				dPageC.setText(String.format(PAGEC_STR,pageCur,pageMax));
			} else {
				dPageC.setAlpha(255);
			}
			// The left arrow is active from page 2 on; the right arrow while pages remain after
			// the current one.
			if( pageCur > 1 ) {
				dPageL.setAlpha(0);
			} else {
				dPageL.setAlpha(255);
			}
			if( pageMax > pageCur ) {
				dPageR.setAlpha(0);
			} else {
				dPageR.setAlpha(255);
			}
			// 最終クエスト
			if( memoryQuest != null ) {
				dMemory.setText( memoryQuest.getInfo().Name );
				// tapOnMemory only reacts while this key is set.
				dMemory.setKey(memoryQuest);
			} else {
				dMemory.setText("");
				dMemory.setKey(null);
			}
			// 表示
			isOnlineList = false;
			// show receives the current page's rows only.
			show(pListParts);
		}
	}
	
	// クエストリスト表示(オンライン)
	public void showListForOnline(Context c) {
		// クエスト情報
		myContext = c;
		// A fixed material gives the online list its own memory key. gHard and gStatus keep the
		// values from the last showList.
		gMaterial = SignalMaterial.Q_ONLINE;
		// 部品生成
		int OnlineQuestNum = GameSharedPreferences.loadValue(
				GameSharedPreferences.VALUE.ONLINE_QUEST_NUM,
				myContext);
		int memoryLv = GameSharedPreferences.loadValue(
				GameSharedPreferences.VALUE.QUEST_MEMORY,
				("QM" + gMaterial.Id()), myContext);
		GameQuest memoryQuest = null;
		int partNum = 0;
		pageMax = 1;
		List<DrawableParts> pListParts = new ArrayList<DrawableParts>();
		for(int i=0;i<OnlineQuestNum;i++){
			// クエスト詳細情報取得
			int OnlineQuestLevel = GameSharedPreferences.loadValue(
					GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
					new StringBuilder(String.valueOf(i)).append("quest_level").toString(),myContext);
			int OnlineEnemyLevel = GameSharedPreferences.loadValue(
					GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
					new StringBuilder(String.valueOf(i)).append("enemy_level").toString(),myContext);
			int OnlineRemainTime = GameSharedPreferences.loadValue(
					GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
					new StringBuilder(String.valueOf(i)).append("remain_time").toString(),myContext);
			// Matched by quest level alone; when several entries share that level, the last one in
			// index order is kept.
			if(memoryLv==OnlineQuestLevel) {
				memoryQuest = new GameQuest(OnlineQuestLevel,OnlineEnemyLevel);
			}
			// Same paging as showList, but in stored index order.
			if( ++partNum>PAGE_PARTS_MAX ) {
				partNum=1;
				pageMax++;
			}
			if(pageCur==pageMax) {
				GameQuest quest = new GameQuest(OnlineQuestLevel,OnlineEnemyLevel);
				DrawableParts part = new DrawableParts(dListImageCache);
				// クエスト名
				DrawableText text = TextUtil.generate(part.R(), ctr.System());
				text.P(part.P());
				text.setText(quest.getInfo().Name);
				text.setTextSize( TEXT_SIZE );
				text.setTextAlign(0,1);
				text.setTextOffset(new PointF(14,0));
				part.addPartDrawable(text);
				// 残り時間表示
				DrawableText dLatest = TextUtil.generate(part.R(), ctr.System());
				dLatest.P(part.P());
				// Remaining time takes the place of the NEW tag used in showList.
				dLatest.setText(DateUtil.getRemainTimeToStr(OnlineRemainTime));
				dLatest.setTextColor(ColorUtil.YAMABUKI);
				dLatest.setTextSize( TEXT_SIZE );
				dLatest.setTextAlign(2, 0);
				part.addPartDrawable(dLatest);
				// 登録
				part.setKey(quest);
				pListParts.add(part);
			}
		}
		if(pListParts.size()<=0) {
			if( pageCur > 1 ) {
				pageCur = 1;
				// Same reset to page 1 as in showList.
				showListForOnline(myContext);
			}
		} else {
			// 現在ページ決定
			pageCur = (pageCur > pageMax) ? pageMax : pageCur;
			// ページ表示切り替え
			if( pageMax > 1 ) {
				dPageC.setAlpha(0);
				dPageC.setText(String.format(PAGEC_STR,pageCur,pageMax));
			} else {
				dPageC.setAlpha(255);
			}
			if( pageCur > 1 ) {
				dPageL.setAlpha(0);
			} else {
				dPageL.setAlpha(255);
			}
			if( pageMax > pageCur ) {
				dPageR.setAlpha(0);
			} else {
				dPageR.setAlpha(255);
			}
			// 最終クエスト
			if( memoryQuest != null ) {
				dMemory.setText( memoryQuest.getInfo().Name );
				dMemory.setKey(memoryQuest);
			} else {
				dMemory.setText("");
				dMemory.setKey(null);
			}
			// 表示
			isOnlineList = true;
			show(pListParts);
		}
	}
	
	// 再表示
	private void reShowList() {
		// Rebuilds from the stored fields, e.g. after an arrow changes pageCur.
		if (isOnlineList) {
			showListForOnline(myContext);
		} else {
			showList(gMaterial, gHard, gStatus, myContext);
		}
	}
	
	// クエストリスト非表示
	public void hideList() {
		hide();
	}

	// 解放
	@Override
	public void clear() {
		// Releases the close, page and memory controls built in the constructor.
		if(dCancel != null) { dCancel.clear(); } 
		if(dPageC != null) { dPageC.clear(); }
		if(dPageL != null) { dPageL.clear(); }
		if(dPageR != null) { dPageR.clear(); }
		if(dMemory != null) { dMemory.clear(); }
	}
	
	// タップ
	@Override
	public boolean tap(PointF point) {
		boolean ret = false;
		// The base list handles the tap first. Only when it declines are the buttons, then the
		// memory row, then the rows tried, and the first match stops the chain.
		if(!super.tap(point)) {
			if(tapOnBtn(point)) ret = true;
			else if(tapOnMemory(point)) ret = true;
			else if(tapOnParts(point)) ret = true;
		}
		return ret;
	}

	// ボタンタップ
	private boolean tapOnBtn( PointF point ) {
		// Stays true when one of the three buttons took the tap.
		boolean ret = true;
		// 閉じる
		if( dCancel != null && dCancel.collision(point) ) {
			// The action runs in onMotionEnd, after the button motion started by tapOnDrawable
			// ends.
			tapOnDrawable( dCancel , SignalAudioSound.SE_BUTTON ,
			new DrawableListener() {
				@Override public void onMotionEnd() {
					hideList();
				}
			});
		} 
		// 前へ
		else if( dPageL != null && dPageL.collision(point) &&
				dPageL.getAlpha() <= 0 ) {
			tapOnDrawable( dPageL , SignalAudioSound.SE_BUTTON ,
			new DrawableListener() {
				@Override public void onMotionEnd() {
					// Kept at 1 or above before rebuilding.
					pageCur = Math.max(1, pageCur-1);
					reShowList();
				}
			});
		}
		// 次へ
		else if( dPageR != null && dPageR.collision(point) &&
				dPageR.getAlpha() <= 0 ) {
			tapOnDrawable( dPageR , SignalAudioSound.SE_BUTTON ,
			new DrawableListener() {
				@Override public void onMotionEnd() {
					// Capped by pageMax from the last build before rebuilding.
					pageCur = Math.min(pageMax, pageCur+1);
					reShowList();
				}
			});
		} else {
			ret = false;
		}
		return ret;
	}
	
	// 記憶タップ
	private boolean tapOnMemory( PointF point ) {
		boolean ret;
		// Reacts only while the memory row holds a quest.
		if( dMemory != null && dMemory.getKey() != null &&
				dMemory.collision(point) ) {
			tapOnDrawable( dMemory , SignalAudioSound.SE_BUTTON ,
			new DrawableListener() {
				@Override public void onMotionEnd() {
					GameQuest quest = (GameQuest)dMemory.getKey();
					// The level is saved before the scene change, so the next time the list opens
					// it shows this quest as the memory row.
					GameSharedPreferences.saveValue(
							GameSharedPreferences.VALUE.QUEST_MEMORY,
							"QM" + quest.getMaterial().Id(), quest.getLevel(), myContext);
					mgr.setScene(new SceneGame(ctr,mgr,quest));
				}
			});
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}
	
	//************************************************************
	// 選択部品
    @Override protected void onSelectedPart(DrawableParts pSelectedPart) {
    	// Rows without a key are ignored.
    	if (pSelectedPart.getKey() != null) {
    		
    		GameQuest quest = (GameQuest)pSelectedPart.getKey();
    		
    		GameSharedPreferences.saveValue(
    				GameSharedPreferences.VALUE.QUEST_MEMORY,
    				"QM" + quest.getMaterial().Id(), quest.getLevel(), myContext);
    		
    		mgr.setScene(new SceneGame(ctr, mgr, quest));
    	}
    }
    /**
     * There is nothing to undo when a selection is dropped.
     */
    @Override protected void onUnSelectedPart() {
    }

	//************************************************************
	// ドラッグ
	@Override public void drag(PointF stPos, PointF edPos,
			boolean isStIn, boolean isEdIn) {
		// Only delegates; paging goes through the arrows, not dragging.
		super.drag(stPos,edPos,isStIn,isEdIn);
	}
		
	//***********************************************************************
	// 更新
	@Override public void update() {
		// The base list first, then the extra controls.
		super.update();
		if(dCancel != null) { dCancel.update(); }
		if(dPageC != null) { dPageC.update(); }
		if(dPageL != null) { dPageL.update(); }
		if(dPageR != null) { dPageR.update(); }
		if(dMemory != null) { dMemory.update(); }
		if(dMemorySub != null) { dMemorySub.update(); }
	};
	
	// 描画
	@Override public void draw( Canvas c ) {
		// Drawn after the base list so the controls sit on top of it.
		super.draw(c);
		if(dCancel != null) { dCancel.draw(c); } 
		if(dPageC != null) { dPageC.draw(c); } 
		if(dPageL != null) { dPageL.draw(c); } 
		if(dPageR != null) { dPageR.draw(c); } 
		if(dMemory != null) { dMemory.draw(c); } 
		if(dMemorySub != null) { dMemorySub.draw(c); } 
	}
}
