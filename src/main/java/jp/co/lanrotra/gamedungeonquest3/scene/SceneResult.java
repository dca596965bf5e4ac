/*
 * Shows the after-quest result screen. It scales the quest's character, equipment and skill
 * experience by the battle bonus and reward rate, then feeds that experience a little per frame
 * into three lists shown one at a time, raising levels as thresholds are crossed. drawableIndex is
 * the shared cursor: update() feeds the list it selects, draw() renders only that list, and tap()
 * either finishes the current feed or moves the cursor on. Once the cursor passes 2, tap() writes
 * levels, quest progress and treasure into GameStatus and either shows material panels or switches
 * scene; with panels shown, the next tap leaves.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetCharaResult;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetEquipResult;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableDataSetSkillResult;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class SceneResult extends SceneBase {
	private GameIcon gIcon = null;
	private GameStatus gStatus = null;
	private GameQuest gQuest = null;
	private float gBattleBonus = 0.0F;
	/**
	 * At least 1; multiplies every experience total and sets how many treasure rolls the final tap
	 * makes.
	 */
	private int gRewardRate = 0;

	private Drawable pMap = null;
	private DrawableDataSetCharaResult pCharasSet = null;
	private DrawableDataSetEquipResult pEquipsSet = null;
	private DrawableDataSetSkillResult pSkillsSet = null;
	/**
	 * Stays null until the final tap yields at least one material, so a non-null value means the
	 * panels are on screen.
	 */
	private List<DrawableParts> pMaterials = null;

	private List<GameDataChara> dataSetChara = null;
	private List<GameDataEquip> dataSetEquip = null;
	private List<GameDataSkill> dataSetSkill = null;

	/**
	 * Per-frame experience for each list, one thirtieth of its total, so a list fills over roughly
	 * thirty updates unless a tap skips ahead.
	 */
	private float[] expAddUnit = new float[3];
	/**
	 * Fractional accumulator per list; only whole units are paid out, and the remainder is dropped
	 * when they are.
	 */
	private float[] expAdd = new float[3];
	/**
	 * Experience already paid into each list, never above that list's total.
	 */
	private int[] expTotal = new int[3];
	
	/**
	 * 0 shows characters, 1 equipment, 2 skills; 3 means all lists are done.
	 */
	int drawableIndex = 0;

	public SceneResult(SurfaceViewController inCtr, SceneMgrController inMgr, GameQuest inQuest, float battleBonus, int inStoneBonus) {
		super(inCtr, inMgr);

		// シーン間で共通のオブジェクトを生成
		gIcon = new GameIcon();
		// Stores the icon set in the system data cache under GameIcon.KEY so code reading that key
		// gets this instance.
		ctr.System().data().setCache(GameIcon.KEY, gIcon);
		gStatus = new GameStatus(ctr.System(), ctr.Context());

		gQuest = inQuest;
		gBattleBonus = battleBonus;

		// The battle bonus is applied first and truncated, then the rate multiplies the result:
		// ExpChara 105 with bonus 1.5 gives 157, and rate 2 gives 314.
		gQuest.getInfo().ExpChara = (int)(gQuest.getInfo().ExpChara * gBattleBonus);
		gQuest.getInfo().ExpEquip = (int)(gQuest.getInfo().ExpEquip * gBattleBonus);
		gQuest.getInfo().ExpSkill = (int)(gQuest.getInfo().ExpSkill * gBattleBonus);

		// A stone bonus of zero or below still gives rate 1, so experience is not wiped out and
		// one treasure roll remains.
		gRewardRate = Math.max(1, inStoneBonus);
		gQuest.getInfo().ExpChara *= gRewardRate;
		gQuest.getInfo().ExpEquip *= gRewardRate;
		gQuest.getInfo().ExpSkill *= gRewardRate;

		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, ctr.Context())) {
			ctr.setMusicOff(true);
		}
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, ctr.Context())) {
			ctr.setSoundOff(true);
		}

		// 現在ステータスを反映
		dataSetChara = new ArrayList<GameDataChara>();
		dataSetEquip = new ArrayList<GameDataEquip>();
		dataSetSkill = new ArrayList<GameDataSkill>();
		// The new lists hold the entries the status returns; level changes made here are written
		// back through setChara, setEquip and setSkill on the final tap.
		for (GameDataChara d : gStatus.getCharasSet()) {
			dataSetChara.add(d);
		}
		for (GameDataEquip d : gStatus.getEquipsSet()) {
			dataSetEquip.add(d);
		}
		for (GameDataSkill d : gStatus.getSkillsSet()) {
			// Skills equal under equals() are listed once, so each gets experience once.
			if (!dataSetSkill.contains(d)) {
				dataSetSkill.add(d);
			}
		}

		expAddUnit[0] = ((float)gQuest.getInfo().ExpChara / 30.0F);
		expAddUnit[1] = ((float)gQuest.getInfo().ExpEquip / 30.0F);
		expAddUnit[2] = ((float)gQuest.getInfo().ExpSkill / 30.0F);

		pMap = new Drawable(SignalImage.MAP_SUB, ctr.System());
		pMap.P(ctr.Window().CBPos(pMap.R()));
		addDrawable(pMap);

		// Each list is laid out within the map's rectangle and built from the current entries.
		pCharasSet = new DrawableDataSetCharaResult(pMap.R());
		pCharasSet.setup(dataSetChara, ctr.System());
		pEquipsSet = new DrawableDataSetEquipResult(pMap.R());
		pEquipsSet.setup(dataSetEquip, ctr.System());
		pSkillsSet = new DrawableDataSetSkillResult(pMap.R());
		pSkillsSet.setup(dataSetSkill, ctr.System());
	}

	@Override
	public void clear() {
		super.clear();

		// Frees icons and then every material panel, if any were made.
		if (gIcon != null) {
			gIcon.clear();
		}

		if (pMaterials == null) {
			return;
		}
		for (DrawableParts p : pMaterials) {
			p.clear();
		}
	}

	@Override
	public boolean tap(PointF point) {
		// Acts only on taps the base scene did not consume, and always reports the tap as handled.
		if (!super.tap(point)) {
			if (!isFullExp()) {
				// 現在加算中であればスキップ
				ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);
	
				// Sets the step to the whole total, so the next getAddExp pays everything left at
				// once; it caps the payout at the total.
				expAddUnit[drawableIndex] = getMaxExp();
				
			} else {
				// 加算済み
				if (drawableIndex <= 2) {
					// Moves to the next list, or to 3 when the skill list was the last one shown.
					drawableIndex++;

					if (drawableIndex <= 2) {
						// 次の一覧を表示
						ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);
						
					} else {
						// 全て表示済み
						if (gQuest.getLatest()) {
							// 主線クエストであればクリア状態を変更
							gStatus.setMaterial(gQuest.getMaterial(), (gQuest.getLevel() + 1));
							gStatus.setMaterial(SignalMaterial.ST_STORY, gQuest.getInfo().NextStory);
						}

						// ステータスを更新
						for (GameDataChara d : dataSetChara) {
							gStatus.setChara(d);
						}
						for (GameDataEquip d : dataSetEquip) {
							gStatus.setEquip(d);
						}
						for (GameDataSkill d : dataSetSkill) {
							gStatus.setSkill(d);
						}

						List<SignalMaterial> getMaterials = new ArrayList<SignalMaterial>();

						int ii = 0;
						// One treasure roll per reward rate; a null roll adds nothing.
						for (ii = 0; ii < gRewardRate; ii++) {
							SignalMaterial getTreasure = gQuest.getInfo().getTreasure();
							if (getTreasure != null) {
								getMaterials.add(getTreasure);
							}
						}
						// The fixed reward is granted only on the latest quest, RewardNum times.
						if (gQuest.getLatest() && (gQuest.getInfo().Reward != null)) {
							for (ii = 0; ii < gQuest.getInfo().RewardNum; ii++) {
								getMaterials.add(gQuest.getInfo().Reward);
							}
						}

						// Panels are stacked 66 apart so the last sits at y 367; with three
						// materials they start at 235, then 301 and 367.
						PointF materialPos = new PointF(14.0F, 367.0F - (66.0F * (float)(getMaterials.size() - 1)));

						for (SignalMaterial m : getMaterials) {
							// Each list entry adds one to the stored count, so repeated materials
							// are counted once per entry.
							gStatus.setMaterial(m, (gStatus.getMaterial(m) + 1));

							if (pMaterials == null) {
								pMaterials = new ArrayList<DrawableParts>();
							}
							DrawableParts pMaterial = new DrawableParts(SignalImage.LIST_RESULT_MATERIAL, ctr.System());
							Drawable pMaterialIcon = IconUtil.getIcon(m.Model(), ctr.System());
							pMaterialIcon.P(MyCalc.addX(MyCalc.leftCenter(pMaterialIcon.R(), pMaterial.R()), 18.0F));
							DrawableText pMaterialText = TextUtil.generate(pMaterial.R(), ctr.System());
							pMaterialText.setText(m.Name());
							pMaterialText.setTextSize(22);
							pMaterialText.setTextColor(Color.WHITE);
							pMaterialText.setTextAlign(0, 1);
							pMaterialText.setTextOffset(new PointF(46.0F, -3.0F));

							pMaterial.addPartDrawable(pMaterialIcon);
							pMaterial.addPartDrawable(pMaterialText);
							pMaterial.P(materialPos);
							// Each panel slides 66 to the right from its start, from x 14 to 80.
							pMaterial.setMotion(new DrawableMoveMotion(pMaterial.P(), MyCalc.addX(pMaterial.P(), 66.0F)));

							pMaterials.add(pMaterial);

							materialPos = MyCalc.addY(materialPos, 66.0F);
						}

						// With panels shown, the scene stays at index 3 and the next tap takes the
						// leave branch below; with none, it leaves now.
						if (pMaterials != null) {
							ctr.Audio().playSound(SignalAudioSound.SE_LEVELUP);

						} else {
							ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);

							// Online quests return to the online scene; others go to the hard or
							// normal map, per the saved MAP_HARD flag.
							if (gQuest.isOnline()) {
								mgr.setScene(new SceneOnline(ctr, mgr));
							} else {
								if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context())) {
									mgr.setScene(new SceneMainHard(ctr, mgr));
								} else {
									mgr.setScene(new SceneMainNormal(ctr, mgr));
								}
							}
						}
					}
				} else {
					// Reached only when the cursor is already 3, that is, the tap after the
					// material panels appeared.
					ctr.Audio().playSound(SignalAudioSound.SE_BUTTON);
					if (gQuest.isOnline()) {
						mgr.setScene(new SceneOnline(ctr, mgr));
					} else {
						if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context())) {
							mgr.setScene(new SceneMainHard(ctr, mgr));
						} else {
							mgr.setScene(new SceneMainNormal(ctr, mgr));
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public boolean drag(PointF startPoint, PointF endPoint, boolean onStart, boolean onEnd) {
		if (super.drag(startPoint, endPoint, onStart, onEnd)) {

		}
		// Drags are never reported as handled here, whatever the base scene returns.
		return false;
	}

	@Override
	public boolean back() {
		return true;
	}

	@Override
	public void update() {
		super.update();

		// Feeds experience into the current list each frame before the material panels advance
		// their motion.
		updateDataSet();

		if (pMaterials == null) {
			return;
		}
		for (DrawableParts p : pMaterials) {
			p.update();
		}
	}

	/**
	 * Runs the same steps for each of the three lists; only the list matching drawableIndex gets
	 * experience, but every list refreshes its message and drawable each frame.
	 */
	private void updateDataSet() {
		// キャラクター表示の場合
		if (pCharasSet != null) {
			if (drawableIndex == 0) {
				// 加算する経験値を取得
				if (!isFullExp()) {
					int addExp = getAddExp();
					if (addExp > 0) {
						// The list returns one value per entry: below zero means no level was
						// crossed, so the experience is simply added; otherwise it is the
						// experience past the next level.
						int[] overExps = pCharasSet.addExp(addExp);
						boolean isLevelUp = false;
						int ii = 0;
						int overExp = 0;
						for (ii = 0; (ii < overExps.length) && (ii < dataSetChara.size()); ii++) {
							GameDataChara data = dataSetChara.get(ii);
							if (overExps[ii] < 0) {
								data.setExp(data.getExp() + addExp);
								continue;
							}
							// Entries already at their rank's level cap are skipped, and their
							// experience stays the same.
							if (data.getLv() < GameUtil.levelMax(data.getRank())) {
								overExp = overExps[ii];
								int levelUpNum = 1;
								int levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								// Uses up the overflow one level at a time below the cap. With
								// level 3, overflow 50, levelUpExp(4) = 30 and levelUpExp(5) = 40,
								// it leaves 20 after one pass, giving level 5 with 20 experience.
								while ((overExp >= levelUpExp) && ((data.getLv() + levelUpNum) < GameUtil.levelMax(data.getRank()))) {
									overExp -= levelUpExp;
									levelUpNum++;
									levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								}
								data.setLv(data.getLv() + levelUpNum);
								data.setExp(overExp);
								isLevelUp = true;
								ctr.Audio().playSound(SignalAudioSound.SE_LEVELUP);

								pCharasSet.setMsgLevelUp(ii, ctr.System());
							}
						}
						if (isLevelUp) {
							// Rebuilds the list from the updated entries so new levels show.
							pCharasSet.setup(dataSetChara, ctr.System());
						}
					}
				}
			}
			// Shows the list's total and how much of it is still to be paid.
			pCharasSet.setMsgExp(gQuest.getInfo().ExpChara, (gQuest.getInfo().ExpChara - expTotal[0]), ctr.System());
			pCharasSet.update();
		}
		// 装備表示の場合
		if (pEquipsSet != null) {
			if (drawableIndex == 1) {
				// 加算する経験値を取得
				if (!isFullExp()) {
					int addExp = getAddExp();
					if (addExp > 0) {
						int[] overExps = pEquipsSet.addExp(addExp);
						boolean isLevelUp = false;
						int ii = 0;
						for (ii = 0; (ii < overExps.length) && (ii < dataSetEquip.size()); ii++) {
							GameDataEquip data = dataSetEquip.get(ii);
							if (overExps[ii] < 0) {
								data.setExp(data.getExp() + addExp);
								continue;
							}
							if (data.getLv() < GameUtil.levelMax(data.getRank())) {
								int overExp = overExps[ii];
								int levelUpNum = 1;
								int levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								while ((overExp >= levelUpExp) && ((data.getLv() + levelUpNum) < GameUtil.levelMax(data.getRank()))) {
									overExp -= levelUpExp;
									levelUpNum++;
									levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								}
								data.setLv(data.getLv() + levelUpNum);
								data.setExp(overExp);
								isLevelUp = true;
								ctr.Audio().playSound(SignalAudioSound.SE_LEVELUP);

								pEquipsSet.setMsgLevelUp(ii, ctr.System());
							}
						}
						if (isLevelUp) {
							pEquipsSet.setup(dataSetEquip, ctr.System());
						}
					}
				}
			}
			pEquipsSet.setMsgExp(gQuest.getInfo().ExpEquip, (gQuest.getInfo().ExpEquip - expTotal[1]), ctr.System());
			pEquipsSet.update();
		}
		// スキル表示の場合
		if (pSkillsSet != null) {
			if (drawableIndex == 2) {
				// 加算する経験値を取得
				if (!isFullExp()) {
					int addExp = getAddExp();
					if (addExp > 0) {
						int[] overExps = pSkillsSet.addExp(addExp);
						boolean isLevelUp = false;
						int ii = 0;
						for (ii = 0; (ii < overExps.length) && (ii < dataSetSkill.size()); ii++) {
							GameDataSkill data = dataSetSkill.get(ii);
							if (overExps[ii] < 0) {
								data.setExp(data.getExp() + addExp);
								continue;
							}
							if (data.getLv() < GameUtil.levelMax(data.getRank())) {
								int overExp = overExps[ii];
								int levelUpNum = 1;
								int levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								while ((overExp >= levelUpExp) && ((data.getLv() + levelUpNum) < GameUtil.levelMax(data.getRank()))) {
									overExp -= levelUpExp;
									levelUpNum++;
									levelUpExp = GameUtil.levelUpExp(data.getLv() + levelUpNum);
								}
								data.setLv(data.getLv() + levelUpNum);
								data.setExp(overExp);
								isLevelUp = true;
								ctr.Audio().playSound(SignalAudioSound.SE_LEVELUP);

								pSkillsSet.setMsgLevelUp(ii, ctr.System());
							}
						}
						if (isLevelUp) {
							pSkillsSet.setup(dataSetSkill, ctr.System());
						}
					}
				}
			}
			pSkillsSet.setMsgExp(gQuest.getInfo().ExpSkill, (gQuest.getInfo().ExpSkill - expTotal[2]), ctr.System());
			pSkillsSet.update();
		}
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);

		// Only the list the cursor selects is drawn; at index 3 none is.
		if (pCharasSet != null) {
			if (drawableIndex == 0) {
				pCharasSet.draw(c);
			}
		}
		if (pEquipsSet != null) {
			if (drawableIndex == 1) {
				pEquipsSet.draw(c);
			}
		}
		if (pSkillsSet != null) {
			if (drawableIndex == 2) {
				pSkillsSet.draw(c);
			}
		}

		if (pMaterials != null) {
			for (DrawableParts p : pMaterials) {
				p.draw(c);
			}
		}

		// The overlay comes last so it sits above the lists and panels.
		super.drawOverlay(c);
	}

	private boolean isFullExp() {
		// Past the last list, there is nothing more to add.
		if (drawableIndex > 2) {
			return true;
		}
		if (expTotal[drawableIndex] >= getMaxExp()) {
			return true;
		}
		return false;
	}

	private int getAddExp() {
		int addExp = 0;
		if (drawableIndex <= 2) {
			expAdd[drawableIndex] += expAddUnit[drawableIndex];
			// Pays out once at least one whole unit has built up. A step of 3.5 pays 3 on the
			// first frame and drops the 0.5.
			if (!(expAdd[drawableIndex] < 1.0F)) {
				int maxExp = getMaxExp();
				addExp = (int)expAdd[drawableIndex];
				expAdd[drawableIndex] = 0.0F;
				// Caps the payout so the list's running total ends exactly at its total.
				if (expTotal[drawableIndex] + addExp > maxExp) {
					addExp = maxExp - expTotal[drawableIndex];
				}
				expTotal[drawableIndex] += addExp;
			}
		}
		return addExp;
	}

	private int getMaxExp() {
		// Picks the total for the current list, or 0 once the cursor passes 2.
		return (drawableIndex == 0) ? gQuest.getInfo().ExpChara : ((drawableIndex == 1) ? gQuest.getInfo().ExpEquip : drawableIndex == 2 ? gQuest.getInfo().ExpSkill : 0);
	}
}
