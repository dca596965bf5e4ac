/*
 * Runs one quest's battle scene. The constructor builds the game controller, the action controller
 * and the status, character, AP and skill panels, then starts turn 1. Taps go, in a fixed order,
 * to AP healing, character change, skill choice or special skill. A chosen skill starts
 * ActionController, which update() steps through the character's attack, each enemy's attack, and
 * turn resolution. Resolution leads to the next turn behind a background slide, to quest clear and
 * SceneResult, or to game over with an offer to spend a stone. After each character attack, the
 * skill panel is rebuilt with combo substitutions from generateComboSkill.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableAp;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableChangeChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMessageListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelector;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSelectorListener;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameController;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.scene.listener.SceneGameListener;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.MsgUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class SceneGame extends SceneBase implements SceneGameListener{
	private GameIcon gIcon = null;
	private GameQuest gQuest = null;
	private GameStatus gStatus = null;
	/**
	 * Active stone bonus read once at construction; shown on the status bar only when above zero
	 * and passed on unchanged to SceneResult.
	 */
	private int gStoneBonus = 0;
	private GameController gCtr = null;
	private ActionController aCtr = null;
	private Drawable pBg = null;
	private DrawableStatus pStatus = null;
	private DrawableChangeChara pChangeChara = null;
	private DrawableAp pAp = null;
	private DrawableDataSetSkill pSkillsSet = null;
	private Drawable pDrawableMsgPerfect = null;
	/**
	 * One-based turn counter, compared with the quest's EnemyTurn to decide boss music and quest
	 * clear.
	 */
	private int turn = 0;
	/**
	 * Holds -1 until the first turn is resolved, then the running overkill average plus any
	 * perfect bonus; clamped to 1..3 before it goes to SceneResult.
	 */
	private float battleBonus = 0;
	private boolean disableTap = false;
	
	public SceneGame(SurfaceViewController inCtr,SceneMgrController inMgr,GameQuest quest){
		super(inCtr,inMgr);
		// ゲームアイコンキャッシュ設置
		gIcon = new GameIcon();
		// The icon cache is registered and created before GameController, which receives the same
		// instance.
		ctr.System().data().setCache(GameIcon.KEY,gIcon);
		// ゲーム基盤
		gQuest = quest;
		gStatus = new GameStatus(ctr.System(),ctr.Context());
		gStoneBonus = GameStoneBonus.getActiveValue(ctr.Context());
		gCtr = new GameController(ctr.System(),gIcon,gStatus,this);
		aCtr = new ActionController(gCtr);
		// 背景
		pBg = new Drawable(quest.getInfo().BackgroundImage,ctr.System());
		// The background sits 140 units down; the turn-change slide in ActionController moves it
		// sideways from this position.
		pBg.P(new PointF(0,140));
		addDrawable(pBg);
		// ステータス
		pStatus = new DrawableStatus(ctr.Window().R(),ctr.System());
		pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
		pStatus.setStoneBonus((gStoneBonus > 0)?String.format("报酬%d ",gStoneBonus):null,ctr.System(),ctr.Context());
		addOverlay(pStatus);
		// チェンジキャラ
		pChangeChara = new DrawableChangeChara(ctr.Window().R());
		pChangeChara.setup(gCtr.getDisactiveChara(),ctr.System());
		addDrawable(pChangeChara);
		// AP
		pAp = new DrawableAp(ctr.Window().R());
		pAp.setup(gStatus.getMaterial(SignalMaterial.ST_APPLUS),gStatus.getMaterial(SignalMaterial.ST_APHEAL),gIcon,ctr.System());
		addDrawable(pAp);
		// スキルポケット
		pSkillsSet = new DrawableDataSetSkill(ctr.Window().R());
		pSkillsSet.setup(gStatus.getSkillsSet(),ctr.System());
		// AP is only known after pAp.setup, so the skill panel's AP state is set after it.
		pSkillsSet.setupAp(pAp.getAp());
		addDrawable(pSkillsSet);
		// ゲーム開始
		doGameStart();
	}
	
	@Override
	public void clear() {
		super.clear();
		// The perfect message is held outside the scene's drawable list, so clear, update and draw
		// each handle it explicitly.
		if(gCtr != null)gCtr.clear();
		if(pDrawableMsgPerfect != null){
			pDrawableMsgPerfect.clear();
		}
	}
	
	@Override
	public boolean back(){
		// Back is always consumed. While a selector or message is open it does nothing; otherwise
		// it opens the quit confirmation.
		if(isShowSelector() || isShowMsg()){
			return true;
		}
		doGameInterrupt();
		return true;
	}
	
	@Override
	public boolean tap(PointF point){
		// Short-circuit order decides who gets the tap: the first handler that returns true stops
		// the rest. While an action runs, the tap is swallowed. An open enemy info panel is closed
		// before another one can be opened.
		return super.tap(point) || disableTap || (aCtr != null && aCtr.isInAction()) || (gCtr != null && gCtr.tapToHideEnemyInfo()) || (gCtr != null && gCtr.tapToShowEnemyInfo(point)) ||
				tapToApHeal(point) || tapToChangeChara(point) || tapToSkillsSet(point) || tapToSp(point);
	}
	
	private boolean tapToApHeal(PointF point){
		boolean result = false;
		if(pAp != null && gCtr != null && aCtr != null){
			Drawable TapDrawable = pAp.tapOnApHeal(point);
			if(TapDrawable != null){
				// The heal offer appears only after the button motion ends, and only if heal items
				// remain; the tap is consumed even when none remain.
				tapOnDrawable(TapDrawable,SignalAudioSound.SE_BUTTON,new DrawableListener() {
					@Override
					public void onMotionEnd() {
						if(pAp.getApHeal() > 0){
							DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(),ctr.System());
							pSelector.addValue(SignalMaterial.ST_APHEAL.Name()+"使用"+pAp.getApHeal()+"",new DrawableSelectorListener() {
								@Override
								public void onTap() {
									hideSelector();
									ctr.playSound(SignalAudioSound.SE_E_HEAL);
									// Using one item decrements the stored count and refills AP to
									// max, e.g. 3 items and AP 4/10 become 2 items and AP 10/10.
									// The skill panel is refreshed so its AP-dependent state
									// matches.
									gStatus.setMaterial(SignalMaterial.ST_APHEAL, pAp.getApHeal()-1);
									pAp.setAp(pAp.getApMax());
									pAp.setApHeal(gStatus.getMaterial(SignalMaterial.ST_APHEAL));
									pSkillsSet.setupAp(pAp.getAp());
								}
							});
							pSelector.addValue("不使用",new DrawableSelectorListener() {
								@Override
								public void onTap() {
									hideSelector();
								}
							});
							showSelector(pSelector);
						}
					}
				});
				result = true;
			}
		}
		return result;
	}
	
	private boolean tapToChangeChara(PointF point){
		boolean result = false;
		if(pChangeChara != null && gCtr != null && aCtr != null){
			Drawable TapDrawable = pChangeChara.tapOnDrawable(point);
			if(TapDrawable != null){
				tapOnDrawable(TapDrawable,SignalAudioSound.SE_BUTTON,new DrawableListener() {
					@Override
					public void onMotionEnd() {
						// After the swap, the panel shows the character now inactive, and the
						// skill set is reloaded from gStatus with the current AP reapplied.
						gCtr.changeActiveChara();
						pChangeChara.setup(gCtr.getDisactiveChara(),ctr.System());
						pSkillsSet.setup(gStatus.getSkillsSet(),ctr.System());
						pSkillsSet.setupAp(pAp.getAp());
					}
				});
				result = true;
			}
		}
		return result;
	}
	
	private boolean tapToSkillsSet(PointF point){
		boolean result = false;
		if(pSkillsSet != null && gCtr != null && aCtr != null){
			DrawableParts TapDrawable = pSkillsSet.tapOnParts(point);
			// Parts with no key are not skills and fall through to the next tap handler.
			if(TapDrawable != null && TapDrawable.getKey() != null){
				tapOnDrawable(TapDrawable,SignalAudioSound.SE_BUTTON,new DrawableListener() {
					@Override
					public void onMotionEnd() {
						GameDataSkill tapSkill = (GameDataSkill)TapDrawable.getKey();
						// The affordability check runs at motion end against the skill's listed
						// Ap, but the amount deducted is the character-adjusted cost, floored at
						// 0. With AP 5 and listed cost 3, an adjusted cost of 4 leaves 1, and an
						// adjusted cost of 7 leaves 0.
						if(pAp.getAp() >= tapSkill.getSignal().Ap()){
							aCtr.startAction(tapSkill);
							pAp.setAp(Math.max(0, pAp.getAp() - gCtr.getCharaExecSkillAp(tapSkill.getSignal().Ap())));
							pSkillsSet.setupAp(pAp.getAp());
						}
					}
				});
				result = true;
			}
		}
		return result;
	}
	
	private boolean tapToSp(PointF point){
		// gCtr decides from the point whether a special skill fires; a non-null result starts an
		// action with no AP deduction.
		GameDataSkill spSkill = gCtr.execSp(point);
		if(spSkill == null){
			return false;
		}
		aCtr.startAction(spSkill);
		return true;
	}
	
	@Override
	public void update(){
		super.update();
		// The action state machine advances before the game controller updates.
		if(aCtr != null)aCtr.update();
		if(gCtr != null)gCtr.update();
		if(pDrawableMsgPerfect != null){
			pDrawableMsgPerfect.update();
		}
	}
	
	@Override
	public void draw(Canvas c){
		super.draw(c);
		if(gCtr != null)gCtr.draw(c);
		if(pDrawableMsgPerfect != null){
			pDrawableMsgPerfect.draw(c);
		}
		// Overlays are drawn last so the status bar stays on top of the battle and the perfect
		// message.
		super.drawOverlay(c);
	}
	
	@Override
	public GameStatus getStatus() {
		return gStatus;
	}
	
	/**
	 * Called back through SceneGameListener, since GameController was given this scene as its
	 * listener.
	 */
	@Override
	public void refreshChangeChara(){
		if(pChangeChara != null){
			pChangeChara.refreshEffectValue();
		}
	}
	
//	--------------- Scene ---------------
	private void doGameStart() {
		turn = 1;
		// -1 marks that no turn has been scored yet; ActionController case 2 replaces rather than
		// averages it on the first resolution.
		battleBonus = -1;
		pStatus.setText(gQuest.getInfo().Name);
		pStatus.setTextSub(turn+"/"+gQuest.getInfo().EnemyTurn);
		ctr.playMusic(gQuest.getInfo().BgmQuest.Name());
		gCtr.popEnemy(gQuest,turn);
	}
	
	private void doGameTurn() {
		turn++;
		pStatus.setText(gQuest.getInfo().Name);
		pStatus.setTextSub(turn+"/"+gQuest.getInfo().EnemyTurn);
		// Boss music starts only on the final turn of a quest that has a boss; the enemy spawn is
		// the same in both branches.
		if(gQuest.getInfo().EnemyTurn == turn && gQuest.getInfo().Boss != null){
			ctr.playMusic(gQuest.getInfo().BgmBoss.Name());
			gCtr.popEnemy(gQuest,turn);
		}else{
			gCtr.popEnemy(gQuest,turn);
		}
	}
	
	private void doGameClear() {
		hideSelector();
		
		// 音楽初期化
		if(gQuest.getInfo().Boss != null){
			ctr.playMusic(SignalAudioMusic.MUSIC_M_GAMECLEAR.Name());
		}

		// パーフェクト
		float perfectValue = gCtr.getPerfectValue();
		// A positive perfect value is added to the battle bonus. The perfect image is centred on
		// the animation area and raised by its own height, and an effect is shown at that
		// position.
		if(perfectValue > 0){
			battleBonus += perfectValue;
			pDrawableMsgPerfect = new Drawable(SignalImage.MSG_PERFECT,ctr.System());
			pDrawableMsgPerfect.P(MyCalc.addY(MyCalc.center(GameController.SCALE_ANIMATION_POS, pDrawableMsgPerfect.R()), -pDrawableMsgPerfect.H()));
			ctr.playSound(SignalAudioSound.SE_LEVELUP);
			gCtr.showAnimation(pDrawableMsgPerfect.P(), SignalEffectModel.E_PERFECT);
		}
		
		// ゲームクリア
		showMsg(MsgUtil.generateGameClear(gQuest,ctr.Window().R(),ctr.System()),new DrawableMessageListener() {
			@Override
			public void onTap() {}

			@Override
			public void onTapToMsgEnd() {
				hideMsg();
				// Adds 1 and clamps to 1..3. For example, 1.5 plus a perfect value of 1.0 gives
				// 2.5, then 3.5, which is clamped to 3; a bonus of 0.4 gives 1.4.
				battleBonus = Math.min(3,Math.max(1, battleBonus + 1));
				mgr.setScene(new SceneResult(ctr,mgr,gQuest,battleBonus,gStoneBonus));
			}
		});
	}
	
	private void doGameOver() {
		hideSelector();
		// The stone count is captured once, so the selector label and the decrement both use the
		// same value.
		final int StoneNum = gStatus.getMaterial(SignalMaterial.ST_STONE);
		// With no stones there is no continue offer; the game-over message follows at once.
		if(StoneNum <= 0){
			doGameOverDone(true);
		}else{
			DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(),ctr.System());
			pSelector.addValue(SignalMaterial.ST_STONE.Name()+"使用"+StoneNum+"",new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					// Continuing spends one stone, recovers the characters, refills AP and resets
					// the action. Until this tap, actionIndex sits past case 2, so update() stays
					// idle while the selector is open.
					gStatus.setMaterial(SignalMaterial.ST_STONE, StoneNum - 1);
					pStatus.setStone(gStatus.getMaterial(SignalMaterial.ST_STONE));
					gCtr.recoverCharas();
					pAp.setAp(pAp.getApMax());
					pSkillsSet.setupAp(pAp.getAp());
					aCtr.resetAction();
				}
			});
			pSelector.addValue("不使用",new DrawableSelectorListener() {
				@Override
				public void onTap() {
					hideSelector();
					doGameOverDone(true);
				}
			});
			showSelector(pSelector);
		}
	}
	
	private void doGameInterrupt() {
		ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);
		DrawableSelector pSelector = new DrawableSelector(ctr.Window().R(),ctr.System());
		// Accepting quits without the game-over message; declining only closes the selector.
		pSelector.addValue("接受",new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
				doGameOverDone(false);
			}
		});
		pSelector.addValue("不接受",new DrawableSelectorListener() {
			@Override
			public void onTap() {
				hideSelector();
			}
		});
		showSelector(pSelector);
	}
	
	/**
	 * showMsg false leaves at once; true shows the game-over message first. Both paths pick the
	 * same destination: the online scene for online quests, otherwise the hard or normal map
	 * depending on the saved MAP_HARD flag.
	 */
	private void doGameOverDone(boolean showMsg){
		if(!showMsg){
			if(gQuest.isOnline()){
				mgr.setScene(new SceneOnline(ctr,mgr));
			}else if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD,ctr.Context())){
				mgr.setScene(new SceneMainHard(ctr,mgr));
			}else{
				mgr.setScene(new SceneMainNormal(ctr,mgr));
			}
		}else{
			showMsg(MsgUtil.generateGameOver(ctr.Window().R(),ctr.System()),new DrawableMessageListener() {
				@Override
				public void onTap() {}

				@Override
				public void onTapToMsgEnd() {
					hideMsg();
					if(gQuest.isOnline()){
						mgr.setScene(new SceneOnline(ctr,mgr));
					}else if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD,ctr.Context())){
						mgr.setScene(new SceneMainHard(ctr,mgr));
					}else{
						mgr.setScene(new SceneMainNormal(ctr,mgr));
					}
				}
			});
		}
	}
	
//	--------------- Action ---------------
	private class ActionController{
		private final GameController gameController;
		private boolean inAction = false;
		private boolean inMotion = false;
		private GameDataSkill actionSkill = null;
		private int actionIndex = 0;
		private int enemyIndex = 0;
		public ActionController(GameController inGameController){
			gameController = inGameController;
			// Starts idle; startAction must be called before update() does anything.
			resetAction();
		}
		public void startAction(GameDataSkill inActionSkill){
			inAction = true;
			inMotion = false;
			actionSkill = inActionSkill;
			actionIndex = 0;
			enemyIndex = 0;
		}
		public void resetAction(){
			inAction = false;
			inMotion = false;
			actionSkill = null;
			actionIndex = 0;
			enemyIndex = 0;
		}
		public boolean isInAction(){
			return inAction;
		}
		public void update(){
			if(isInAction() && !inMotion){
				switch(actionIndex){
				case 0:
					// キャラクター攻撃
					inMotion = true;
					// The skill used becomes the previous skill for combo checks, so the panel may
					// now offer combo variants.
					gameController.actChara(actionSkill,new DrawableListener() {
						@Override
						public void onMotionEnd() {
							pSkillsSet.setup(generateComboSkills(actionSkill,gStatus.getSkillsSet()),ctr.System());
							pSkillsSet.setupAp(pAp.getAp());
							actionIndex++;
							inMotion = false;
						}
					});
					break;
				case 1:
					// エネミー攻撃
					inMotion = true;
					// As long as actEnemy returns true, each motion end moves to the next enemy
					// index, and the next frame acts that enemy. A false return skips the motion
					// and moves on to resolution.
					if(!gameController.actEnemy(enemyIndex,new DrawableListener() {
						@Override
						public void onMotionEnd() {
							enemyIndex++;
							inMotion = false;
						}
					})){
						actionIndex++;
						inMotion = false;
					}
					break;
				case 2:
					if(gameController.isNextTurn()){
						// The first resolution takes the overkill value as is; later ones average
						// it with the bonus so far, e.g. -1 becomes 0.8, then (0.8 + 0.4) / 2 =
						// 0.6.
						if(battleBonus < 0){
							battleBonus = gameController.getOverKillValue();
						}else{
							battleBonus = (battleBonus + gameController.getOverKillValue())/2;
						}
						// 成功 次のターンへ
						// 現在位置
						final PointF ZP = new PointF(0, 0);
						final PointF CP = new PointF(pBg.P().x, pBg.P().y);
						// 左右の位置
						final PointF RP = new PointF(pBg.P().x + pBg.W(), pBg.P().y);
						final PointF LP = new PointF(pBg.P().x - pBg.W(), pBg.P().y);
						// 移動開始
						pBg.P(CP);
						// Chained background motions: hold at the current spot, then either clear,
						// or slide right, hold, jump to the left edge and slide back to centre.
						// The next turn begins only when the last slide ends.
						pBg.setMotion(new DrawableConstantMoveMotion(ZP, 40));
						pBg.setListener(new DrawableListener() {
							@Override
							public void onMotionEnd() {
								// turn has not been incremented yet, so with EnemyTurn 3,
								// resolving turn 3 clears the quest.
								if(gQuest.getInfo().EnemyTurn <= turn){
									doGameClear();
								}else{
									// Per-turn AP recovery is capped at max, e.g. AP 7 of 10 plus
									// 5 becomes 10.
									pAp.setAp(Math.min(pAp.getApMax(), pAp.getAp()+gameController.getCharaTurnRecoverAp()));
									pSkillsSet.setupAp(pAp.getAp());
									gameController.turnStartChara();
									pBg.P(CP);
									pBg.setMotion(new DrawableMoveMotion(CP, RP));
									pBg.setListener(new DrawableListener() {
										@Override
										public void onMotionEnd() {
											// 右端
											pBg.P(RP);
											pBg.setMotion(new DrawableConstantMoveMotion(ZP, 20));
											pBg.setListener(new DrawableListener() {
												@Override
												public void onMotionEnd() {
													// 中央へ
													pBg.P(LP);
													pBg.setMotion(new DrawableMoveMotion(LP, CP));
													pBg.setListener(new DrawableListener() {
														@Override
														public void onMotionEnd() {
															// The turn ends only after the slide completes.
															// Until then inAction stays true, so taps are
															// swallowed during the transition.
															gameController.turnEndChara();
															resetAction();
															doGameTurn();
														}
													});
												}
											});
										}
									});
								}
							}
						});
					}else if(gameController.isGameOver()){
						// 失敗
						doGameOver();
					}else{
						// 続く
						resetAction();
					}
					// Runs after every branch. After resetAction this leaves actionIndex at 1, but
					// inAction is false, so update() idles until startAction sets it back to 0.
					actionIndex++;
					break;
				default:
					break;
				}
			}
		}
	}
	
//	--------------- Logic ---------------
	private List<GameDataSkill> generateComboSkills(GameDataSkill p, List<GameDataSkill> src){
		// Builds a new list in the same order as src, with each entry either kept or replaced by
		// its combo variant, given p as the previous skill.
		List<GameDataSkill> dst = new ArrayList<GameDataSkill>();
		for(GameDataSkill s : src){
			dst.add(generateComboSkill(p, s));
		}
		return dst;
	}
	
	private GameDataSkill generateComboSkill(GameDataSkill p, GameDataSkill s){
		// The first matching rule wins, so the order of these checks matters wherever two rules
		// could match the same pair. Replacements keep the target skill's level.
		if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL0004,SignalSkill.SKILLC1)){
			s = GameUtil.generateSkillData(SignalSkill.SKILLC1,s.getLv());
		}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL0012,SignalSkill.SKILLC2)){
			s = GameUtil.generateSkillData(SignalSkill.SKILLC2,s.getLv());
		}else
			if(isComboSkill(p,s,SignalSkill.SKILL1002,SignalSkill.SKILL1001,SignalSkill.SKILLC3)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC3,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL1008,SignalSkill.SKILLC4)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC4,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_STAN,SignalSkill.SKILL1011,SignalSkill.SKILLC5)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC5,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_PAIN,SignalSkill.SKILL1019,SignalSkill.SKILLC6)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC6,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEFUP,SignalSkill.SKILL2003,SignalSkill.SKILLC7)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC7,s.getLv());
			}else if(isComboSkill(p,s,SignalSkill.SKILL2010,false,0.5f,0.2f,0.5f,SignalSkill.SKILLC8)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC8,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEX,SignalSkill.SKILL2012,SignalSkill.SKILLC9)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC9,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DODGE,SignalSkill.SKILL2016,SignalSkill.SKILLC10)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC10,s.getLv());
			}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_POISON,SignalSkill.SKILL2017,SignalSkill.SKILLC11)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC11,s.getLv());
			}else if(isComboSkill(p,s,SignalSkill.SKILL2020,false,0.8f,0.2f,0.2f,SignalSkill.SKILLC12)){
				s = GameUtil.generateSkillData(SignalSkill.SKILLC12,s.getLv());
			}else
				if(isComboSkill(p,s,SignalSkill.SKILL3001,SignalSkill.SKILL3001,SignalSkill.SKILLC13)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC13,s.getLv());
				}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEFDOWN,SignalSkill.SKILL3002,SignalSkill.SKILLC14)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC14,s.getLv());
				}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL3003,SignalSkill.SKILLC15)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC15,s.getLv());
				}else if(isComboSkill(p,s,SignalSkill.SKILL1002,SignalSkill.SKILL3006,SignalSkill.SKILLC16)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC16,s.getLv());
				}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_PAIN,SignalSkill.SKILL3007,SignalSkill.SKILLC17)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC17,s.getLv());
				}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEX,SignalSkill.SKILL3012,SignalSkill.SKILLC18)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC18,s.getLv());
				}else if(isComboSkill(p,s,SignalSkill.SKILL3014,SignalSkill.SKILL3013,SignalSkill.SKILLC19)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC19,s.getLv());
				}else if(isComboSkill(p,s,SignalSkill.SKILL3018,SignalSkill.SKILL0016,SignalSkill.SKILLC20)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC20,s.getLv());
				}else if(isComboSkill(p,s,SignalSkill.SKILL3018,SignalSkill.SKILL3008,SignalSkill.SKILLC21)){
					s = GameUtil.generateSkillData(SignalSkill.SKILLC21,s.getLv());
				}else
					if(isComboSkill(p,s,SignalMaterial.SP_BUF_POISON,SignalSkill.SKILL4002,SignalSkill.SKILLC22) && !isEqualSkill(p.getSignal(), s.getSignal())){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC22,s.getLv());
					}else if(isComboSkill(p,s,SignalSkill.SKILLC19,SignalSkill.SKILL4003,SignalSkill.SKILLC23)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC23,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEX,SignalSkill.SKILL4006,SignalSkill.SKILLC24)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC24,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL4008,SignalSkill.SKILLC25)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC25,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL4009,SignalSkill.SKILLC26)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC26,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DODGE,SignalSkill.SKILL4010,SignalSkill.SKILLC27)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC27,s.getLv());
					}else if(isComboSkill(p,s,SignalSkill.SKILL4014,SignalSkill.SKILL4014,SignalSkill.SKILLC28)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC28,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_PAIN,SignalSkill.SKILL4015,SignalSkill.SKILLC29)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC29,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL4018,SignalSkill.SKILLC30)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC30,s.getLv());
					}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL4020,SignalSkill.SKILLC31)){
						s = GameUtil.generateSkillData(SignalSkill.SKILLC31,s.getLv());
					}else
						if(isComboSkill(p,s,SignalSkill.SKILL5001,true,0.5f,0.1f,0.1f,SignalSkill.SKILLC32) && !isEqualSkill(p.getSignal(), s.getSignal())){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC32,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5002,SignalSkill.SKILL5002,SignalSkill.SKILLC33)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC33,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILLC33,SignalSkill.SKILL5002,SignalSkill.SKILLC34)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC34,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_PAIN,SignalSkill.SKILL5003,SignalSkill.SKILLC35)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC35,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL5004,SignalSkill.SKILLC36)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC36,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5005,SignalSkill.SKILL5005,SignalSkill.SKILLC37)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC37,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILLC37,SignalSkill.SKILL5005,SignalSkill.SKILLC38)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC38,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5006,SignalSkill.SKILL5006,SignalSkill.SKILLC39)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC39,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5008,SignalSkill.SKILL5008.Type().Id(),SignalSkill.SKILLC40) && !isEqualSkill(p.getSignal(), s.getSignal())){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC40,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL5011,SignalSkill.SKILLC41)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC41,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_STR,SignalSkill.SKILL5013,SignalSkill.SKILLC42)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC42,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL5016,SignalSkill.SKILLC43)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC43,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5017,false,0.8f,0.2f,0.2f,SignalSkill.SKILLC44)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC44,s.getLv());
						}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_POISON,SignalSkill.SKILL5018,SignalSkill.SKILLC45) && !isEqualSkill(p.getSignal(), s.getSignal())){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC45,s.getLv());
						}else if(isComboSkill(p,s,SignalSkill.SKILL5020,false,0.2f,0.2f,0.8f,SignalSkill.SKILLC46)){
							s = GameUtil.generateSkillData(SignalSkill.SKILLC46,s.getLv());
						}else
							if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEX,SignalSkill.SKILL6002,SignalSkill.SKILLC47)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC47,s.getLv());
							}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DEX,SignalSkill.SKILL6012,SignalSkill.SKILLC48)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC48,s.getLv());
							}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DMG,SignalSkill.SKILL6013,SignalSkill.SKILLC49)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC49,s.getLv());
							}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_DODGE,SignalSkill.SKILL6016,SignalSkill.SKILLC50)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC50,s.getLv());
							}else if(isComboSkill(p,s,SignalMaterial.SP_BUF_MGC,SignalSkill.SKILL6017,SignalSkill.SKILLC51)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC51,s.getLv());
							}else if(isComboSkill(p,s,SignalSkill.SKILL6007,SignalSkill.SKILL6020,SignalSkill.SKILLC52)){
								s = GameUtil.generateSkillData(SignalSkill.SKILLC52,s.getLv());
							}else
								if(isComboSkill(p,s,SignalMaterial.SP_BUF_RYU,SignalSkill.SKILL7101,SignalSkill.SKILLC53)){
									s = GameUtil.generateSkillData(SignalSkill.SKILLC53,s.getLv());
								}
		return s;
	}
	
	private boolean isComboSkill(GameDataSkill p,GameDataSkill s, SignalSkill pSignal, SignalSkill sSignal, SignalSkill iSignal){
		// Matches when the previous skill is exactly pSignal and the target is sSignal, unless the
		// previous skill is already the combo result iSignal.
		final boolean IS_PREV = (p.getSignalId() == pSignal.Id());	// 直前のスキルが指定スキルか
		final boolean IS_LAST = (s.getSignalId() == sSignal.Id());	// 対象スキルか
		return (p.getSignalId() != iSignal.Id()) && IS_PREV && IS_LAST;
	}
	
	private boolean isComboSkill(GameDataSkill p,GameDataSkill s, SignalMaterial pSignal, SignalSkill sSignal, SignalSkill iSignal){
		// Matches on the special material of the previous skill. A skill with no Sp never matches,
		// and the null check comes before the id comparison.
		final boolean IS_PREV = (!isEqualSkill(p.getSignal(), iSignal) && p.getSignal().Sp() != null && p.getSignal().Sp().Id() == pSignal.Id());	// 直前のスキルのSPが指定SPか
		final boolean IS_LAST = (s.getSignalId() == sSignal.Id());									// 対象スキルか
		return IS_PREV && IS_LAST;
	}
	
	private boolean isComboSkill(GameDataSkill p,GameDataSkill s, SignalSkill sSignal, int type, SignalSkill iSignal){
		// Matches any previous skill whose type id equals type, other than the combo result
		// itself.
		final boolean IS_PREV = (!isEqualSkill(p.getSignal(), iSignal) && (p.getSignal().Type().Id() == type));			// 直前のスキルが指定タイプか
		final boolean IS_LAST = (s.getSignalId() == sSignal.Id());										// 対象スキルか
		return IS_PREV && IS_LAST;
	}
	
	private boolean isComboSkill(GameDataSkill p,GameDataSkill s, SignalSkill sSignal, boolean fm, float e1, float e2, float e3, SignalSkill iSignal){
		// fm true checks the physical elements (cut, pik, blw); false checks the magic ones (fir,
		// wat, wnd). Each element must meet its threshold through isElement.
		final boolean IS_PREV = (!isEqualSkill(p.getSignal(), iSignal) && (fm ? isElementF(p, e1, e2, e3) : isElementM(p, e1, e2, e3)));	// 直前のスキルが指定属性か
		final boolean IS_LAST = (s.getSignalId() == sSignal.Id());											// 対象スキルか
		return IS_PREV && IS_LAST;
	}
	
	// 物理属性
	private boolean isElementF(GameDataSkill p,float cut,float pik,float blw){
		// All three elements must pass; one failure makes the result false.
		boolean isElement = true;
		isElement &= isElement(p.getSignal().Cut(), cut);
		isElement &= isElement(p.getSignal().Pik(), pik);
		isElement &= isElement(p.getSignal().Blw(), blw);
		return isElement;
	}
	
	// 魔法属性
	private boolean isElementM(GameDataSkill p,float fir,float wat,float wnd){
		boolean isElement = true;
		isElement &= isElement(p.getSignal().Fir(), fir);
		isElement &= isElement(p.getSignal().Wat(), wat);
		isElement &= isElement(p.getSignal().Wnd(), wnd);
		return isElement;
	}
	
	/**
	 * A threshold below 0.5 is an upper bound and 0.5 or more is a lower bound. For (0.5, 0.2,
	 * 0.5), cut must be at least 0.5, pik at most 0.2 and blw at least 0.5.
	 */
	private boolean isElement(float pElm, float elm){
		boolean result = true;
		if(elm < 0.5f){
			if(!(pElm <= elm)){
				result = false;
			}
		}else if(!(pElm >= elm)){
			result = false;
		}
		return result;
	}
	
	private boolean isEqualSkill(SignalSkill p,SignalSkill s){
		// Skills are compared by id only.
		return (p.Id() == s.Id());
	}
	
}
