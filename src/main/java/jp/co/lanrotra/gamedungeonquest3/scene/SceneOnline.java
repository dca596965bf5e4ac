/*
 * Drives the online lobby screen. The constructor applies saved sound settings and reads the app
 * version into a new GameStatus. It then builds the map, status bar, menu, loading text and seven
 * lists, shows help on the first visit, and starts an asynchronous GameOnline load. The load
 * listener only records the result in onlineOnLoaded. update() then calls updateOnline, which
 * applies that result once by adding three sliding buttons or showing an error. Taps go to the
 * first matching target, and each handler defers its action to the onMotionEnd callback it gives
 * tapOnDrawable.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataRewardCharaBuf;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataRewardNewChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataRewardUpdateChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListQuest;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListReward;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest3.game.GameReward;
import jp.co.lanrotra.gamedungeonquest3.game.GameRewardInterface;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.loadable.LoadableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * Online scene: it shows NOW LOADING until GameOnline finishes loading, then three buttons slide
 * in, or on failure the network error shows. onlineOnLoaded is 0 while pending or already handled,
 * 1 on success and -1 on failure.
 */
public class SceneOnline extends SceneBase {

	// 変数値
	private int gVersion = 0;
	/**
	 * Also stored in the system data cache under GameIcon.KEY, so the same instance is reachable
	 * from there. clear() releases it.
	 */
	private GameIcon gIcon = null;
	private GameStatus gStatus = null;
	/**
	 * Assigned by startOnline, which the constructor calls, so updateOnline's null check only
	 * skips work before that.
	 */
	private GameOnline gOnline = null;

	// 描画
	private Drawable pMap = null;
	private DrawableStatus pStatus = null;
	private DrawableMenu pMenu = null;
	private DrawableText pLoading = null;
	/**
	 * The three action buttons stay null until a successful load, so tap() skips them until
	 * updateOnline creates them.
	 */
	private DrawableText pBtnQ = null;
	private DrawableText pBtnR = null;
	private DrawableText pBtnP = null;

	// 一覧
	private DrawableListQuest pListQuest = null;
	private DrawableListReward pListReward = null;
	private DrawableListStone pListStone = null;
	private DrawableListStoneBonus pListStoneBonus = null;
	private DrawableListDataRewardNewChara pListNewChara = null;
	private DrawableListDataRewardUpdateChara pListUpdateChara = null;
	private DrawableListDataRewardCharaBuf pListCharaBuf = null;

	// 状態（0:未完了、1:成功、-1:失敗）
	private int onlineOnLoaded = 0;


	/**
	 * シーンを作成します。
	 */
	public SceneOnline( SurfaceViewController inCtr, SceneMgrController inMgr ) {
		super(inCtr, inMgr);

		// 共有設定読み出し
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) ctr.setMusicOff(true);
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) ctr.setSoundOff(true);

		// ゲームバージョン
		try
		{
			// If the package lookup throws, the exception is stacked and gVersion keeps its
			// initial 0, which is still passed to setupVersion below.
			PackageInfo packageInfo = ctr.Context().getPackageManager().getPackageInfo(ctr.Context().getPackageName(), PackageManager.GET_ACTIVITIES);
			gVersion = packageInfo.versionCode;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			ctr.System().exceptionStack().stack(e);
		}

		// ゲームアイコン
		gIcon = new GameIcon();
		// The icon is cached before any list is built, and the stone bonus list later receives
		// this same instance.
		ctr.System().data().setCache( GameIcon.KEY, gIcon );

		// ステータス
		gStatus = new GameStatus( ctr.System(), ctr.Context() );
		gStatus.setupVersion(gVersion);


		// BGM再生
		ctr.playMusic( SignalAudioMusic.MUSIC_M_ONLINE.Name() );

		// マップ
		pMap = new Drawable( SignalImage.MAP_SUB, ctr.System() );
		// The map is positioned first because every other drawable, list and message here is laid
		// out against pMap.R().
		pMap.P( ctr.Window().CBPos( pMap.R() ) );
		addDrawable(pMap);

		// ステータス
		pStatus = new DrawableStatus( pMap.R(), ctr.System() );
		pStatus.setText( SignalMaterial.Q_ONLINE.Name() );
		pStatus.setStone( gStatus.getMaterial( SignalMaterial.ST_STONE ) );
		pStatus.setStoneBonus( ctr.System(), ctr.Context() );
		addDrawable(pStatus);

		// メニュー
		pMenu = new DrawableMenu( pMap.R() );
		pMenu.setupForm( ctr.System() );
		pMenu.setupShop( ctr.System() );
		pMenu.setupBack( ctr.System() );
		addDrawable(pMenu);

		// ローディング
		pLoading = TextUtil.generate( pMap.R(), ctr.System() );
		pLoading.setText("NOW LOADING");
		pLoading.setTextAlign( 1, 1 );
		pLoading.setTextSize(24);
		pLoading.setMotion( new DrawableBlinkMotion(24) );
		addDrawable(pLoading);

		// 一覧準備
		pListQuest = new DrawableListQuest(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListReward = new DrawableListReward(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListStone = new DrawableListStone(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListStoneBonus = new DrawableListStoneBonus(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListNewChara = new DrawableListDataRewardNewChara(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListUpdateChara = new DrawableListDataRewardUpdateChara(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		pListCharaBuf = new DrawableListDataRewardCharaBuf(
				pMap.R(),
				ctr,
				mgr,
				this,
				this );

		// The reward list is linked to the three chara lists. They are still registered with
		// addList on their own below.
		pListReward.setOverrideListNewChara( pListNewChara );
		pListReward.setOverrideListUpdateChara( pListUpdateChara );
		pListReward.setOverrideListCharaBuf( pListCharaBuf );


		addList( pListQuest );
		addList( pListReward );
		addList( pListStone );
		addList( pListStoneBonus );
		addList( pListNewChara );
		addList( pListUpdateChara );
		addList( pListCharaBuf );

		// 初回のみヘルプ表示
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.HELP_ONLINE, ctr.Context()) == false)
		{
			GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_ONLINE, true, ctr.Context() );

			showMsg( MsgUtil.generateHelpAt( GameSharedPreferences.FLAG.HELP_ONLINE, pMap.R(), ctr.System() ), new SceneBase.DefaultMessageListener() );
		}

		// Loading starts last, after every drawable that updateOnline reads (pMap, pLoading)
		// exists.
		startOnline();
	}

	/**
	 * オンライン処理を開始します。
	 */
	private void startOnline()
	{
		// On -1 updateOnline shows the network error and removes pLoading, so back() can leave.
		onlineOnLoaded = 0;

		// ロード処理
		gOnline = new GameOnline( gStatus, ctr.System(), ctr.Context() );
		// The callbacks only set the int and touch no drawables. updateOnline applies the result
		// during the next update().
		ctr.load( gOnline, new LoadableListener() {
			public void onLoadSuccess() {
				onlineOnLoaded = 1;
			}
			public void onLoadFailed() {
				onlineOnLoaded = -1;
			}
		});

	}

	@Override
	public void clear() {
		super.clear();

		if ( gIcon != null ) gIcon.clear();

	}

	@Override
	public boolean tap( PointF inPos ) {
		// The else-if chain gives priority in order: super.tap first, then the stone, the menu and
		// the buttons. The result stays true when super.tap handled the tap, and becomes false
		// only when nothing matched.
		boolean isTapResult = true;

		// スーパータップ
		if ( super.tap(inPos) )
		{
		}

		// ステータス
		else if ( pStatus != null && pStatus.isCollisionStone(inPos) ) tapToStatusStone();

		// メニュー
		else if ( pMenu != null && pMenu.isCollisionForm(inPos) ) tapToMenuForm();
		else if ( pMenu != null && pMenu.isCollisionShop(inPos) ) tapToMenuShop();
		else if ( pMenu != null && pMenu.isCollisionBack(inPos) ) tapToMenuBack();

		// ボタン
		else if ( pBtnQ != null && pBtnQ.collision(inPos) ) tapToBtnQ();
		else if ( pBtnR != null && pBtnR.collision(inPos) ) tapToBtnR();
		else if ( pBtnP != null && pBtnP.collision(inPos) ) tapToBtnP();

		// どれもなし
		else
		{
			isTapResult = false;
		}

		return isTapResult;
	}

	@Override
	public boolean drag( PointF inStart, PointF inPos, boolean onStart, boolean onEnd ) {

		// スーパードラッグ
		if ( super.drag( inStart, inPos, onStart, onEnd ) )
		{
		}

		// Always returns false, even when super.drag handled the drag.
		return false;
	}

	@Override
	public boolean back() {

		// pLoading becomes null once the load has succeeded or failed. Until then the back key is
		// consumed (true) but the scene stays.
		if (pLoading == null)
		{
			if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context())) mgr.setScene( new SceneMainHard( ctr, mgr ) );
			else mgr.setScene( new SceneMainNormal( ctr, mgr ) );
		}

		return true;
	}

	@Override
	public void update() {
		updateOnline();
		super.update();
	}

	private void updateOnline()
	{
		if ( gOnline != null )
		{

			// オンライン通信が成功したらボタンを表示
			if ( onlineOnLoaded > 0 )
			{
				// Resetting to 0 makes this branch run only once per load result.
				onlineOnLoaded = 0;

				// ローディングを除外
				if (pLoading != null)
				{
					removeDrawable(pLoading);
					pLoading = null;
				}

				// ボタンを追加
				pBtnQ = TextUtil.generate( SignalImage.LIST_SMALL, ctr.System() );
				pBtnR = TextUtil.generate( SignalImage.LIST_SMALL, ctr.System() );
				pBtnP = TextUtil.generate( SignalImage.LIST_SMALL, ctr.System() );

				pBtnQ.setText("接受主线任务");
				pBtnR.setText("接受奖牌报酬任务");
				pBtnP.setText("接受紧急任务");

				pBtnQ.setTextSize(20);
				pBtnR.setTextSize(20);
				pBtnP.setTextSize(20);

				pBtnQ.setTextAlign( 1, 1 );
				pBtnR.setTextAlign( 1, 1 );
				pBtnP.setTextAlign( 1, 1 );

				// The buttons are stacked on the map centre, Q 1.5 button heights above and P 1.5
				// heights below. For example, with H()=40, Q is shifted by -60, R by 0 and P by
				// +60.
				PointF PosQ = MyCalc.addY( MyCalc.center( pBtnQ.R(), pMap.R() ), -pBtnQ.H()*1.5f );
				PointF PosR = MyCalc.addY( MyCalc.center( pBtnR.R(), pMap.R() ), 0f );
				PointF PosP = MyCalc.addY( MyCalc.center( pBtnP.R(), pMap.R() ), pBtnP.H()*1.5f );

				// Each button starts a quarter of the map width to the left of its target, for
				// example 120 px for a 480-wide map, and its DrawableMoveMotion carries it from
				// there to the target.
				PointF FromPosQ = MyCalc.addX( PosQ, -pMap.W() / 4.f );
				PointF FromPosR = MyCalc.addX( PosR, -pMap.W() / 4.f );
				PointF FromPosP = MyCalc.addX( PosP, -pMap.W() / 4.f );

				// The start position is set before the motion, so the button is drawn at its start
				// point rather than its final one.
				pBtnQ.P( FromPosQ );
				pBtnR.P( FromPosR );
				pBtnP.P( FromPosP );

				pBtnQ.setMotion( new DrawableMoveMotion ( FromPosQ, PosQ ) );
				pBtnR.setMotion( new DrawableMoveMotion ( FromPosR, PosR ) );
				pBtnP.setMotion( new DrawableMoveMotion ( FromPosP, PosP ) );

				addDrawable(pBtnQ);
				addDrawable(pBtnR);
				addDrawable(pBtnP);

			}
			// オンライン通信が失敗したらエラーを表示
			else if ( onlineOnLoaded < 0 )
			{
				onlineOnLoaded = 0;

				// ローディングを除外 (back() で戻れるようにする)
				if (pLoading != null)
				{
					removeDrawable(pLoading);
					pLoading = null;
				}

				// No new load is started here, because startOnline is only called from the
				// constructor. After the error the user can only leave the scene.
				showMsg( MsgUtil.generateNetworkError( pMap.R(), ctr.System() ), new SceneBase.DefaultMessageListener() );
			}

		}
	}

	@Override
	public void draw( Canvas c ){

		// The overlay is drawn after the base content so it appears on top.
		super.draw( c );
		super.drawOverlay( c );

	}



	// --------------------------------
	// タップ処理
	// --------------------------------
	private void tapToStatusStone(){
		// Opens the stone selector only after the tapped stone drawable's motion ends.
		tapOnDrawable( pStatus.getDrawableStone(), SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				showStoneSelector();
			}
		});
	}

	private void tapToMenuForm(){
		tapOnDrawable( pMenu.getDrawableForm(), SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				mgr.setScene( new SceneForm( true, ctr, mgr ) );
			}
		});
	}

	private void tapToMenuShop(){
		tapOnDrawable( pMenu.getDrawableShop(), SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				mgr.setScene( new SceneShopNormal( true, ctr, mgr ) );
			}
		});
	}

	private void tapToMenuBack(){
		tapOnDrawable( pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				// Picks the hard or normal main map from the MAP_HARD flag, as back() does. This
				// path is not gated on pLoading, so it works while loading.
				if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context())) mgr.setScene( new SceneMainHard( ctr, mgr ) );
				else mgr.setScene( new SceneMainNormal( ctr, mgr ) );
			}
		});
	}

	// ----------------
	private void tapToBtnQ()
	{
		// Opens the quest list in its online form when the button motion ends.
		tapOnDrawable( pBtnQ, SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				// 一覧を表示
				pListQuest.showListForOnline( ctr.Context() );
			}
		});
	}

	private void tapToBtnR()
	{
		// The reward list gets gStatus and pStatus so it can read and update them.
		tapOnDrawable( pBtnR, SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				// 一覧を表示
				pListReward.showList( gStatus, pStatus, ctr.Context() );
			}
		});
	}

	private void tapToBtnP()
	{
		tapOnDrawable( pBtnP, SignalAudioSound.SE_BUTTON, new DrawableListener(){
			public void onMotionEnd(){
				// プレゼントを取得
				onPresent();

			}
		});
	}

	// -----------------
	// プレゼントを受け取る
	// -----------------
	private void onPresent()
	{
		// Presents are read from shared preferences by index. For count N, index ii reads the keys
		// ii+"value", ii+"num" and ii+"key", for example "2value", "2num" and "2key" for ii=2.
		// Only presents whose isActive(gStatus) is true are kept.
		List<GameReward> presents = new ArrayList<GameReward>();

		int OnlinePresentNum = GameSharedPreferences.loadValue( GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM, ctr.Context() );
		for ( int ii = 0; ii < OnlinePresentNum; ii++ )
		{
			int PresentValue = GameSharedPreferences.loadValue( GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii + "value", ctr.Context() );
			int PresentNum = GameSharedPreferences.loadValue( GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii + "num", ctr.Context() );
			int PresentKey = GameSharedPreferences.loadValue( GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii + "key", ctr.Context() );
			GameReward present = new GameReward( PresentValue, PresentNum, PresentKey );

			// 有効なら保存
			if ( present.isActive( gStatus ) )
			{
				presents.add( present );
			}
		}

		for ( GameReward present : presents )
		{
			// The material is looked up from the present's value, and the amount is captured as a
			// final local for the callback.
			final SignalMaterial GetMaterial = SignalMaterial.findByID( present.getValue() );
			final int GetMaterialNum = present.getNum();

			// The callback adds the amount to the material's current count, for example 10 held
			// plus 5 gives 15. It then refreshes the stone display, since the material may be
			// ST_STONE.
			present.execActivate( gStatus, new GameRewardInterface(){
				public void onExec()
				{
					// 素材獲得
					gStatus.setMaterial( GetMaterial, gStatus.getMaterial( GetMaterial ) + GetMaterialNum );
					pStatus.setStone( gStatus.getMaterial( SignalMaterial.ST_STONE ) );
				}
			});
		}

		// The level-up sound plays only when at least one present is active. The message below is
		// shown even when the list is empty.
		if ( presents.size() > 0 ){
			ctr.playSound( SignalAudioSound.SE_LEVELUP );
		}

		// This message is laid out against the window rect, not the map rect.
		showMsg( MsgUtil.generatePresentGet( presents, ctr.Window().R(), ctr.System() ), new DrawableMessageListener(){
			public void onTap(){}
			public void onTapToMsgEnd(){
				hideMsg();
			}
		});
	}

	// --------------------------------


	private void showStoneSelector()
	{
		// Each of the three entries hides the selector before acting. The first two then open the
		// stone list or the stone bonus list, and the last only closes the selector.
		DrawableSelector pSelector = new DrawableSelector( pMap.R(), ctr.System() );
		pSelector.addValue( "露娜石", new DrawableSelectorListener() {
			public void onTap() {
				hideSelector();
				pListStone.showList( gStatus, pStatus );
			}
		});
		pSelector.addValue( "露娜金", new DrawableSelectorListener() {
			public void onTap() {
				hideSelector();
				// The bonus list receives the cached gIcon and a new GameStoneBonus on every open.
				pListStoneBonus.showList( gIcon, gStatus, pStatus, new GameStoneBonus() );
			}
		});
		pSelector.addValue( "关闭", new DrawableSelectorListener() {
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);

	}


}
