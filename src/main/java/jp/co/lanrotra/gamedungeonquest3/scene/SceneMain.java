/*
 * Abstract world-map scene that subclasses fill in with the map image, BGM name, difficulty and
 * map symbols. The constructor saves the difficulty flag, applies the stored music and sound mute
 * flags, starts the BGM and adds the map. The first time it is built against a given ctr.Data()
 * store it shows a title overlay; later builds go straight to start(). start() creates the shared
 * GameIcon and GameStatus, seeds a new save, runs any pending story event, and then builds the
 * status overlay, menu, symbols and list screens. tap() sends each touch to the first of these
 * that claims it, mostly by opening a selector or switching scenes.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;

import java.util.Iterator;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListQuest;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStone;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSymbol;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStory;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableHorizontalLoop;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

// Story管理
// タイトル画面
// マップ画面
// ステータス画面
// メニュー画面

public abstract class SceneMain extends SceneBase {

	// データ定数
	private static final String DATA_KEY_TITLESKIP = "DATA_KEY_TITLESKIP";
	/**
	 * Marker stored under DATA_KEY_TITLESKIP in ctr.Data(); once it is present, every later
	 * SceneMain skips the title overlay.
	 */
	private static final String DATA_VAL_TITLESKIP = "DATA_VAL_TITLESKIP";

	// Icon管理
	private GameIcon gIcon;

	// ゲーム状態
	private GameStatus gStatus;

	// マップ
	private Drawable pMap;

	// タイトル画面
	private Drawable pTitle;
	/**
	 * pTitle, pTitleButton and pTitleFog are non-null only while the title overlay is up;
	 * tapToStart() removes them and sets all three to null.
	 */
	private DrawableText pTitleButton;
	private DrawableHorizontalLoop pTitleFog;

	// ステータス
	private DrawableStatus pStatus;

	// メニュー
	private DrawableMenu pMenu;
	private static final String WIKI_URL = "http://wikiwiki.jp/legendquest/";

	// シンボル
	private DrawableSymbol pSymbol;

	// バージョン
	private DrawableText pVersion;

	// 各種リスト画面
	private DrawableListQuest pListQuest;
	private DrawableListStone pListStone;
	private DrawableListStoneBonus pListStoneBonus;

	/**
	 * マップ画像を返却してください
	 */
	protected abstract SignalImage getMapImage();

	/**
	 * BGM名を返却してください
	 */
	protected abstract String getBgmName();

	/**
	 * シンボルの作成を行ってください
	 * 
	 * @param symbol
	 * @param status
	 */
	protected abstract void createSymbol(DrawableSymbol symbol, GameStatus status);

	/**
	 * 難易度を返却します
	 */
	protected abstract boolean isHard();

	/**
	 * コンストラクタ
	 */
	public SceneMain(SurfaceViewController inCtr, SceneMgrController inMgr) {
		// isHard(), getBgmName() and getMapImage() are called from this constructor, so subclass
		// overrides run before the subclass's own field initializers; they must not depend on
		// those fields.
		super(inCtr, inMgr);

		// ハード設定の保存
		GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.MAP_HARD, isHard(), ctr.Context());

		// フラグ読込
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) {
			// The stored mute flags are applied before playMusic() below, so the BGM request
			// already sees the saved setting.
			ctr.setMusicOff(true);
		}

		// フラグ読込
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) {
			ctr.setSoundOff(true);
		}

		// BGM再生
		ctr.playMusic(getBgmName());

		// マップ画像作成
		pMap = new Drawable(getMapImage(), ctr.System());
		// The map is built first because every later element is placed or sized from pMap.R().
		pMap.P(ctr.Window().CBPos(pMap.R()));
		addDrawable(pMap);

		// First build: the marker is absent, so it is written and the title is shown. A later
		// build, for example when returning from another scene, finds the marker and calls start()
		// at once.
		if (DATA_VAL_TITLESKIP.equals(ctr.Data().get(DATA_KEY_TITLESKIP))) {
			start();
		} else {
			ctr.Data().set(DATA_KEY_TITLESKIP, DATA_VAL_TITLESKIP);

			// フォグ画像作成
			pTitleFog = new DrawableHorizontalLoop(SignalImage.MAP_FOG, ctr.System());
			// The fog is centred on the map and moves 1 unit right per step while looping
			// horizontally, so it scrolls without end.
			pTitleFog.P(MyCalc.center(pTitleFog.R(), pMap.R()));
			pTitleFog.startHorizontalLoop();
			pTitleFog.setMotion(new DrawableConstantMoveMotion(new PointF(1.0f, 0.0f)));
			addDrawable(pTitleFog);

			// タイトル画像作成
			int offset_y = -36;
			pTitle = new Drawable(SignalImage.MAP_TITLE, ctr.System());
			// The title image is centred on the map, then shifted up by 36.
			pTitle.P(MyCalc.addY(MyCalc.center(pTitle.R(), pMap.R()), offset_y));
			addDrawable(pTitle);

			// タイトルのボタン画像作成
			int offset_y2 = 12;
			// The prompt text box takes the title's rectangle and sits 12 below the title's
			// position; the blink motion is built with 24.
			pTitleButton = TextUtil.generate(pTitle.R(), ctr.System());
			pTitleButton.P(MyCalc.addY(pTitle.P(), offset_y2));
			pTitleButton.setText("请点击继续");
			pTitleButton.setTextAlign(1, 2);
			pTitleButton.setTextSize(24);
			pTitleButton.setMotion(new DrawableBlinkMotion(24));
			addDrawable(pTitleButton);
		}
	}

	/**
	 * ゲームを始めます
	 */
	public void start() {
		// GameIcon作成
		gIcon = new GameIcon();
		// The icon manager is also cached in the system data under GameIcon.KEY; clear() releases
		// it.
		ctr.System().data().setCache(GameIcon.KEY, gIcon);

		// ゲーム状態設定
		gStatus = new GameStatus(ctr.System(), ctr.Context());
		// An ST_INITIAL of 0 marks a fresh save. It gets one character, one equip and one skill at
		// level 1, stored as set 0, plus starting materials. ST_INITIAL is set to 1 last, so this
		// block runs once per save.
		if (gStatus.getMaterial(SignalMaterial.ST_INITIAL) == 0) {
			GameDataChara InitialChara = GameUtil.generateCharaData(SignalCharaModel.CHARA1, 1);
			GameDataEquip InitialEquip = GameUtil.generateEquipData(SignalEquip.EQUIP0001, 1);
			GameDataSkill InitialSkill = GameUtil.generateSkillData(SignalSkill.SKILL0001, 1);

			// セット設定.
			gStatus.setCharaSetNo(0);
			gStatus.setEquipSetNo(0);
			gStatus.setSkillSetNo(0);
			// Set index 0 holds the signal IDs of the starting items, matching the set numbers
			// just set to 0.
			gStatus.setCharaSet(0, InitialChara.getSignalId());
			gStatus.setEquipSet(0, InitialEquip.getSignalId());
			gStatus.setSkillSet(0, InitialSkill.getSignalId());

			// アイテム設定.
			gStatus.setChara(InitialChara);
			// The item objects are registered separately from the set entries above, which store
			// only IDs.
			gStatus.setEquip(InitialEquip);
			gStatus.setSkill(InitialSkill);

			// ゲーム状態設定.
			gStatus.setMaterial(SignalMaterial.ST_APPLUS, 10);
			// Starting grants: 10 of ST_APPLUS and 1 of each listed SP_CHR material.
			gStatus.setMaterial(SignalMaterial.SP_CHR_WEAPON, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_FIR, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_HEAL, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_PIK, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_TP_H, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_CUT, 1);
			gStatus.setMaterial(SignalMaterial.SP_CHR_TP_G, 1);
			// Setting ST_STORY to OPEN_MAIN makes the startStory() call below play the opening
			// story on a fresh save.
			gStatus.setMaterial(SignalMaterial.ST_STORY, GameStory.OPEN_MAIN);
			gStatus.setMaterial(SignalMaterial.ST_INITIAL, 1);
		}

		// Story開始
		startStory();

		// ステータス作成
		pStatus = new DrawableStatus(pMap.R(), ctr.System());
		// By now startStory() has queued any story message; it needs only pMap, so it can run
		// before the overlay exists.
		pStatus.setText("世界地图");
		// The stone counter is read from ST_STONE as it stands when the scene starts.
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
		pStatus.setStoneBonus(ctr.System(), ctr.Context());
		// The status is added as an overlay, so draw() paints it after the regular drawables.
		addOverlay(pStatus);

		// メニュー作成
		pMenu = new DrawableMenu(pMap.R());
		pMenu.setupForm(ctr.System());
		pMenu.setupShop(ctr.System());
		pMenu.setupConfig(ctr.System());
		addDrawable(pMenu);

		// シンボル作成
		pSymbol = new DrawableSymbol(pMap.R());
		createSymbol(pSymbol, gStatus);
		addDrawable(pSymbol);

		// リスト作成
		pListQuest = new DrawableListQuest(pMap.R(), ctr, mgr, this, this);
		pListStone = new DrawableListStone(pMap.R(), ctr, mgr, this, this);
		pListStoneBonus = new DrawableListStoneBonus(pMap.R(), ctr, mgr, this, this);
		addList(pListQuest);
		addList(pListStone);
		addList(pListStoneBonus);
	}

	/**
	 * ストーリー進行を管理します： マジックナンバーなので注意してください
	 */
	private void startStory() {
		// Plays the story event whose number is stored in ST_STORY, grants its items or unlocks
		// its quest materials, and writes 0 back. Each event therefore fires once; a value with no
		// case falls to default and changes nothing.
		switch (gStatus.getMaterial(SignalMaterial.ST_STORY)) {
		case GameStory.OPEN_MAIN:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_MAIN, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			gStatus.setMaterial(SignalMaterial.Q_MAIN, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.GET_FIRST_SKILL:
			showMsg(MsgUtil.generateStoryAt(GameStory.GET_FIRST_SKILL, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// The Ex helper returns the owned skill if the player already has SKILL0002. The grant
			// then reuses that object instead of adding a second copy.
			GameDataSkill FirstSkill = generateSkillDataEx(SignalSkill.SKILL0002, 1);
			// The new skill's ID is placed at skill set index 1. setSkill() adds the object
			// itself.
			gStatus.setSkillSet(1, FirstSkill.getSignalId());
			gStatus.setSkill(FirstSkill);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.GET_SECOND_SKILL:
			showMsg(MsgUtil.generateStoryAt(GameStory.GET_SECOND_SKILL, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			GameDataSkill SecondSkill = generateSkillDataEx(SignalSkill.SKILL0013, 1);
			gStatus.setSkillSet(2, SecondSkill.getSignalId());
			gStatus.setSkill(SecondSkill);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.OPEN_EQUIP:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_EQUIP, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// Setting Q_EQUIP to 1 is what this event unlocks; the message alone grants nothing.
			gStatus.setMaterial(SignalMaterial.Q_EQUIP, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.GET_FIRST_EQUIP:
			showMsg(MsgUtil.generateStoryAt(GameStory.GET_FIRST_EQUIP, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// This event adds one equip and one skill to the owned items without placing either in
			// a set.
			GameDataEquip FirstEquip = generateEquipDataEx(SignalEquip.EQUIP0003, 1);
			GameDataSkill ThirdSkill = generateSkillDataEx(SignalSkill.SKILL0005, 1);
			gStatus.setEquip(FirstEquip);
			gStatus.setSkill(ThirdSkill);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.GET_CHARA:
			showMsg(MsgUtil.generateStoryAt(GameStory.GET_CHARA, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			GameDataChara FirstChara = generateCharaDataEx(SignalCharaModel.CHARA2, 1);
			GameDataEquip SecondEquip = generateEquipDataEx(SignalEquip.EQUIP0004, 1);
			GameDataSkill FourthSkill = generateSkillDataEx(SignalSkill.SKILL0007, 1);
			// The second character and its equip take index 1 of the character and equip sets.
			gStatus.setCharaSet(1, FirstChara.getSignalId());
			gStatus.setEquipSet(1, SecondEquip.getSignalId());
			gStatus.setChara(FirstChara);
			gStatus.setEquip(SecondEquip);
			gStatus.setSkill(FourthSkill);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			// GameUtil.initialMyset is run for indices 1, 2 and 3 in turn. The three set numbers
			// are then forced back to 0, so the active selection is index 0 whatever those calls
			// left.
			for (int ii = 1; ii <= 3; ii = ii + 1) {
				GameUtil.initialMyset(gStatus, ii);
			}
			gStatus.setCharaSetNo(0);
			gStatus.setEquipSetNo(0);
			gStatus.setSkillSetNo(0);
			break;
		case GameStory.OPEN_SKILL:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_SKILL, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// Alongside Q_SKILL, this event grants one equip and two skills.
			GameDataEquip ThirdEquip = generateEquipDataEx(SignalEquip.EQUIP0002, 1);
			GameDataSkill FifthSkill = generateSkillDataEx(SignalSkill.SKILL0003, 1);
			GameDataSkill SixthSkill = generateSkillDataEx(SignalSkill.SKILL0004, 1);
			gStatus.setEquip(ThirdEquip);
			gStatus.setSkill(FifthSkill);
			gStatus.setSkill(SixthSkill);
			gStatus.setMaterial(SignalMaterial.Q_SKILL, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.OPEN_CHARA:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_CHARA, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// The third character is only added to the owned items; no set index is written for
			// it.
			GameDataChara SecondChara = generateCharaDataEx(SignalCharaModel.CHARA3, 1);
			GameDataEquip FourthEquip = generateEquipDataEx(SignalEquip.EQUIP0005, 1);
			GameDataSkill SeventhSkill = generateSkillDataEx(SignalSkill.SKILL0009, 1);
			gStatus.setChara(SecondChara);
			gStatus.setEquip(FourthEquip);
			gStatus.setSkill(SeventhSkill);
			gStatus.setMaterial(SignalMaterial.Q_CHARA, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.HELP_TYPE:
			// The help events only show their message and clear ST_STORY.
			showMsg(MsgUtil.generateStoryAt(GameStory.HELP_TYPE, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.OPEN_ONLINE:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_ONLINE, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			gStatus.setMaterial(SignalMaterial.Q_ONLINE, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.HELP_OVERKILL_PERFECT:
			showMsg(MsgUtil.generateStoryAt(GameStory.HELP_OVERKILL_PERFECT, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.HELP_SP:
			showMsg(MsgUtil.generateStoryAt(GameStory.HELP_SP, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		case GameStory.OPEN_HARD:
			showMsg(MsgUtil.generateStoryAt(GameStory.OPEN_HARD, pMap.R(), ctr.System()),
					new SceneBase.DefaultMessageListener());
			// Unlocking hard mode turns on the Q_NORMAL and Q_HARD map switches and all four hard
			// quest materials at once.
			gStatus.setMaterial(SignalMaterial.Q_NORMAL, 1);
			gStatus.setMaterial(SignalMaterial.Q_HARD, 1);
			gStatus.setMaterial(SignalMaterial.Q_MAIN_HARD, 1);
			gStatus.setMaterial(SignalMaterial.Q_EQUIP_HARD, 1);
			gStatus.setMaterial(SignalMaterial.Q_SKILL_HARD, 1);
			gStatus.setMaterial(SignalMaterial.Q_CHARA_HARD, 1);
			gStatus.setMaterial(SignalMaterial.ST_STORY, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void clear() {
		super.clear();
		// gIcon stays null if the title was never dismissed, because it is created only in
		// start().
		if (gIcon != null) {
			gIcon.clear();
		}
	}

	@Override
	public boolean tap(PointF point) {
		// The base class gets the tap first; when it reports it handled, the checks below are
		// skipped.
		if (super.tap(point) == true) {
			return true;
		}

		// タイトル表示中
		if (pTitle != null) {
			// While the title is up, any tap anywhere dismisses it and starts the game.
			tapToStart();
			return true;
		}

		if (pVersion != null && pVersion.collision(point)) {
			tapOnDrawable(pVersion, SignalAudioSound.SE_BUTTON, new DrawableListener() {
				@Override
				public void onMotionEnd() {
					ctr.Activity().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=jp.co.lanrotra.gamedungeonquest3")));
					ctr.Activity().finish();
				}
			});
			return true;
		}

		// ステータス
		if (pStatus != null && pStatus.isCollisionStone(point) == true) {
			tapToStatusStone();
			return true;
		}

		// メニュー
		if (pMenu != null) {
			// Only one menu button is handled per tap, tested in the order form, shop, config.
			if (pMenu.isCollisionForm(point)) {
				tapToMenuForm();
				return true;
			} else if (pMenu.isCollisionShop(point)) {
				tapToMenuShop();
				return true;
			} else if (pMenu.isCollisionConfig(point)) {
				tapToMenuConfig();
				return true;
			}
		}

		// シンボル
		if (pSymbol != null && tapToSymbol(pSymbol.tapOnDrawable(point))) {
			return true;
		}

		return false;
	}

	private void tapToStart() {
		// The title drawables are removed and nulled before start(). That way the title branch in
		// tap() is skipped from then on.
		removeDrawable(pTitle);
		removeDrawable(pTitleButton);
		removeDrawable(pTitleFog);
		pTitle = null;
		pTitleButton = null;
		pTitleFog = null;
		ctr.System().audio().playSound(SignalAudioSound.SE_BUTTON);
		start();
	}

	private void tapToStatusStone() {
		// tapOnDrawable plays the button sound and runs the listener when the drawable's motion
		// ends. The actual action is therefore delayed until the feedback animation finishes.
		tapOnDrawable(pStatus.getDrawableStone(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				showStoneSelector();
			}
		});
	}

	private void tapToMenuForm() {
		tapOnDrawable(pMenu.getDrawableForm(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// Leaving for the formation screen replaces this scene through the scene manager.
				mgr.setScene(new SceneForm(false, ctr, mgr));
			}
		});
	}

	private void tapToMenuShop() {
		tapOnDrawable(pMenu.getDrawableShop(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				mgr.setScene(new SceneShopNormal(false, ctr, mgr));
			}
		});
	}

	private void tapToMenuConfig() {
		tapOnDrawable(pMenu.getDrawableConfig(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				showConfig();
			}
		});
	}

	/**
	 * Returns false only for a null hit. Otherwise the action is deferred to the end of the tap
	 * motion and true is returned at once.
	 */
	private boolean tapToSymbol(final DrawableText drawable) {
		if (drawable == null) {
			return false;
		}
		tapOnDrawable(drawable, SignalAudioSound.SE_BUTTON, new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// 対象ドロワブルのキーを取得
				SignalMaterial symbol = (SignalMaterial) drawable.getKey();
				// Symbols are compared by Id(). The online, normal and hard symbols switch scenes;
				// any other symbol opens the quest list for this map's difficulty.
				if (SignalMaterial.Q_ONLINE.Id() == symbol.Id()) {
					mgr.setScene(new SceneOnline(ctr, mgr));
				} else if (SignalMaterial.Q_NORMAL.Id() == symbol.Id()) {
					mgr.setScene(new SceneMainNormal(ctr, mgr));
				} else if (SignalMaterial.Q_HARD.Id() == symbol.Id()) {
					mgr.setScene(new SceneMainHard(ctr, mgr));
				} else {
					pListQuest.showList(symbol, isHard(), gStatus, ctr.Context());
				}
			}
		});
		return true;
	}

	@Override
	public boolean drag(PointF start, PointF moved, boolean onStart, boolean onEnd) {
		// Drags are forwarded to the base class, but this scene always reports them as not
		// handled.
		super.drag(start, moved, onStart, onEnd);
		return false;
	}

	@Override
	public boolean back() {
		// The back key is always consumed and opens a quit confirmation instead of leaving
		// directly.
		showAppEnd();
		return true;
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void draw(Canvas C) {
		super.draw(C);
		// The overlay pass runs after the main pass, so the status bar is drawn over the map, menu
		// and symbols.
		super.drawOverlay(C);
	}

	/**
	 * Linear search of the owned characters for one with the model's ID. For example, if CHARA2 is
	 * already owned, that object is returned and level is ignored. Only when none matches is a new
	 * one made at the given level.
	 */
	private GameDataChara generateCharaDataEx(SignalCharaModel model, int level) {
		GameDataChara d;
		Iterator<GameDataChara> I = gStatus.getCharas().iterator();
		while (I.hasNext()) {
			d = I.next();
			if (d.getSignalId() == model.Id()) {
				return d;
			}
		}
		return GameUtil.generateCharaData(model, level);
	}

	/**
	 * Same lookup for equips: an owned equip with the model's ID is returned as is, otherwise a
	 * new one is made at the given level.
	 */
	private GameDataEquip generateEquipDataEx(SignalEquip model, int level) {
		GameDataEquip d;
		Iterator<GameDataEquip> I = gStatus.getEquips().iterator();
		while (I.hasNext()) {
			d = I.next();
			if (d.getSignalId() == model.Id()) {
				return d;
			}
		}
		return GameUtil.generateEquipData(model, level);
	}

	/**
	 * Same lookup for skills. It keeps story grants from adding a duplicate of a skill the player
	 * already has.
	 */
	private GameDataSkill generateSkillDataEx(SignalSkill model, int level) {
		GameDataSkill d;
		Iterator<GameDataSkill> I = gStatus.getSkills().iterator();
		while (I.hasNext()) {
			d = I.next();
			if (d.getSignalId() == model.Id()) {
				return d;
			}
		}
		return GameUtil.generateSkillData(model, level);
	}

	/**
	 * Two options: the first hides the selector and finishes the activity; the second only hides
	 * the selector.
	 */
	private void showAppEnd() {
		DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
		pSelector.addValue("退出", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				ctr.Activity().finish();
			}
		});
		pSelector.addValue("继续", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);
	}

	private void showConfig() {
		DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());

		// フラグ読込
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) {
			pSelector.addValue("BGM开", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.MUSIC_OFF, false,
							ctr.Context());
					ctr.setMusicOff(false);
				}
			});
		} else {
			pSelector.addValue("BGM关", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.MUSIC_OFF, true,
							ctr.Context());
					ctr.setMusicOff(true);
				}
			});
		}

		// フラグ読込
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) {
			pSelector.addValue("SE开", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.SOUND_OFF, false,
							ctr.Context());
					ctr.setSoundOff(false);
				}
			});
		} else {
			pSelector.addValue("SE关", new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.SOUND_OFF, true,
							ctr.Context());
					ctr.setSoundOff(true);
				}
			});
		}

		// These two options open the stone list and the stone-bonus list, passing pStatus so those
		// lists can update the on-screen counter.
		pSelector.addValue("露娜石", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				pListStone.showList(gStatus, pStatus);
			}
		});
		pSelector.addValue("露娜金", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				// A new GameStoneBonus is built each time the bonus list is opened.
				pListStoneBonus.showList(gIcon, gStatus, pStatus, new GameStoneBonus());
			}
		});
		pSelector.addValue("返回", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				// This option leaves the map for the save scene.
				mgr.setScene(new SceneSave(ctr, mgr));
			}
		});
		pSelector.addValue("关闭", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);
	}

	/**
	 * Offers only the two stone lists and a close option; it opens from the status bar's stone
	 * counter instead of the config menu.
	 */
	private void showStoneSelector() {
		DrawableSelector pSelector = new DrawableSelector(pMap.R(), ctr.System());
		pSelector.addValue("露娜石", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				pListStone.showList(gStatus, pStatus);
			}
		});
		pSelector.addValue("露娜金", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				pListStoneBonus.showList(gIcon, gStatus, pStatus, new GameStoneBonus());
			}
		});
		pSelector.addValue("关闭", new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);
	}
}
