package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.brironor.contents.common.view.drawable.Drawable;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListQuest;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The quest loop played through the scenes: the quest list (J8), a battle (J9), the results and
 * the story they move on (J13, J2), and the hard map (J3). The render loop runs unpaced
 * (SurfaceViewMain.setSceneFrameRate), so a battle takes seconds; every step still counts frames.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestJobsTest {

	// Map symbols are 48x48 images at the points SceneMainNormal/Hard give (labels hang below).
	private static final PointF SYMBOL_MAIN = new PointF(249, 344);
	private static final PointF SYMBOL_HARD = new PointF(209, 644);
	// Skill slots are 240x80 from (0,540), two a row; the portrait is at (390,130); the first
	// enemy's sprite ends at (232,380).
	private static final PointF SLOT0 = new PointF(120, 580);
	private static final PointF SLOT1 = new PointF(360, 580);
	private static final PointF SLOT2 = new PointF(120, 660);
	private static final PointF PORTRAIT = new PointF(430, 170);
	private static final PointF ENEMY0 = new PointF(225, 370);

	@Test
	public void questListShowsTheUnlockedLevelsAndARowStartsTheBattle() throws Exception {
		GameHost host = newSave();
		try {
			host.status().setMaterial(SignalMaterial.Q_MAIN, 7);
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM" + SignalMaterial.Q_MAIN.Id(), 1, host.view.Context());

			tap(host, SYMBOL_MAIN);
			assertTrue(host.waitFor("古塔7层", 60));
			for (String text : new String[] { "古塔6层", "古塔5层", "古塔4层", "古塔3层", " NEW ", "关闭", "最近完成的任务" }) {
				assertTrue(text + " in " + host.holder.textList(), host.shows(text));
			}
			assertFalse(host.shows("古塔8层"));
			// Level 1 is on page 2: here only the memory row draws its name.
			assertFalse(host.shows("古塔2层"));
			assertTrue(host.shows("古塔1层"));

			host.tap("→");
			assertTrue(host.waitFor("2/2", 60));
			assertTrue(host.shows("古塔2层"));
			assertFalse(host.shows("古塔7层"));
			assertFalse(host.shows(" NEW "));
			host.tap("←");
			assertTrue(host.waitFor("古塔7层", 60));

			host.tap("古塔5层");
			assertTrue(host.holder.textList().toString(), host.waitFor("1/4", 120));
			assertTrue(host.shows("古塔5层"));
			assertEquals(5, GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.QUEST_MEMORY, "QM" + SignalMaterial.Q_MAIN.Id(), host.view.Context()));
		} finally {
			host.stop();
		}
	}

	@Test
	public void battleIsWonBySkillsWithEnemyInfoCharaSwapAndAPRefusal() throws Exception {
		GameHost host = newSave();
		try {
			// What stories 6 and 3 give: a second chara with its weapon, and 横扫 (AP3) in slot 1.
			GameStatus st = host.status();
			GameDataChara chara = GameUtil.generateCharaData(SignalCharaModel.CHARA2, 1);
			GameDataEquip equip = GameUtil.generateEquipData(SignalEquip.EQUIP0004, 1);
			GameDataSkill skill = GameUtil.generateSkillData(SignalSkill.SKILL0013, 1);
			st.setChara(chara);
			st.setEquip(equip);
			st.setSkill(skill);
			st.setCharaSet(1, chara.getSignalId());
			st.setEquipSet(1, equip.getSignalId());
			st.setSkillSet(1, skill.getSignalId());

			tap(host, SYMBOL_MAIN);
			host.tap("古塔1层");
			assertTrue(host.waitFor("1/3", 120));
			assertEquals(10, ap(host));
			assertTrue(host.shows("AP3"));

			// An enemy tap opens its info; the next tap only closes it.
			tap(host, ENEMY0);
			int[] hp = hp(host);
			assertEquals(hp[1], hp[0]);
			tap(host, new PointF(240, 300));
			assertNull(textStarting(host, "HP "));

			// The portrait swaps the active chara, and back.
			int first = portrait(host);
			tap(host, PORTRAIT);
			assertNotEquals(first, portrait(host));
			tap(host, PORTRAIT);
			assertEquals(first, portrait(host));

			// 横扫 while AP lasts: AP goes down and the damage lands on the first enemy. The frames
			// after each use let the action and any change of wave (which gives AP back) end.
			for (int i = 0; i < 6 && ap(host) >= 3; i++) {
				int before = ap(host);
				tap(host, SLOT1);
				assertTrue(ap(host) < before);
				host.frames(100);
				if (i == 0) {
					tap(host, ENEMY0);
					assertTrue(hp(host)[0] < hp[0]);
					tap(host, ENEMY0);
				}
				host.frames(100);
			}
			// With less AP than it costs, a tap only clicks.
			int left = ap(host);
			assertTrue(left < 3);
			tap(host, SLOT1);
			host.frames(100);
			assertEquals(left, ap(host));

			// 斩击 (AP0) through the waves and the boss.
			assertEquals("3/3", fight(host, false));
		} finally {
			host.stop();
		}
	}

	@Test
	public void resultsRaiseLevelsUnlockTheNextLevelAndMoveTheStory() throws Exception {
		GameHost host = newSave();
		try {
			// The first chara trained (seeded) to one EXP short of LV16, so that the later levels
			// of 古塔 are won for sure.
			GameStatus st = host.status();
			GameDataChara hero = st.getCharaSet(0);
			hero.setLv(15);
			hero.setExp(GameUtil.levelUpExp(15) - 1);
			st.setChara(hero);

			List<String> story = clearLatest(host, "古塔1层", 2, false);
			assertTrue(story.toString(), story.contains("重斩入手了!"));
			st = host.status();
			assertEquals(16, st.getCharaSet(0).getLv());
			GameDataEquip sword = st.getEquipSet(0);
			GameDataSkill slash = st.getSkillSet(0);
			assertTrue(sword.getLv() > 1 || sword.getExp() > 0);
			assertTrue(slash.getLv() > 1 || slash.getExp() > 0);
			assertEquals(SignalSkill.SKILL0002.Id(), st.getSkillSet(1).getSignalId());
			assertEquals(0, st.getMaterial(SignalMaterial.ST_STORY));

			story = clearLatest(host, "古塔2层", 3, false);
			assertTrue(story.toString(), story.contains("横扫入手了!"));
			st = host.status();
			assertEquals(SignalSkill.SKILL0013.Id(), st.getSkillSet(2).getSignalId());
			GameDataEquip used = st.getEquipSet(0);
			assertTrue(used.getLv() > sword.getLv() || used.getExp() > sword.getExp());

			// 古塔3层 gives AP+1 on its first clear.
			int apPlus = st.getMaterial(SignalMaterial.ST_APPLUS);
			story = clearLatest(host, "古塔3层", 4, true);
			assertTrue(story.toString(), story.contains(SignalMaterial.Q_EQUIP.Name() + "是个危险的地方"));
			st = host.status();
			assertEquals(apPlus + 1, st.getMaterial(SignalMaterial.ST_APPLUS));
			assertEquals(1, st.getMaterial(SignalMaterial.Q_EQUIP));
			assertTrue(host.shows(SignalMaterial.Q_EQUIP.Name()));
		} finally {
			host.stop();
		}
	}

	@Test
	public void afterStory13TheHardMapPlaysTheNormalRowsAt8TimesTheLevel() throws Exception {
		GameHost host = newSave();
		try {
			// Story 13 shows when the map comes back (here from the form screen).
			host.status().setMaterial(SignalMaterial.ST_STORY, 13);
			host.tap("状态");
			host.back();
			closeMessages(host);
			assertEquals(1, host.status().getMaterial(SignalMaterial.Q_MAIN_HARD));

			tap(host, SYMBOL_HARD);
			assertTrue(host.waitFor(SignalMaterial.Q_MAIN_HARD.Name(), 60));
			assertTrue(host.shows(SignalMaterial.Q_NORMAL.Name()));
			assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, host.view.Context()));

			tap(host, SYMBOL_MAIN);
			assertTrue(host.waitFor("古塔1层", 60));
			assertTrue(host.shows(" NEW "));
			host.tap("古塔1层");
			assertTrue(host.waitFor("1/3", 120));
			// The enemy info names a level-1 enemy of the row at LV8.
			tap(host, ENEMY0);
			String name = null;
			for (String t : host.holder.textList()) {
				if (t.matches("\\S+ LV\\d+")) {
					name = t;
				}
			}
			assertTrue(host.holder.textList().toString(), name != null && name.endsWith(" LV8"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void enemyInfoShowsTheWaterResistanceUnderTheWaterLabel() throws Exception {
		GameHost host = newSave();
		try {
			tap(host, SYMBOL_MAIN);
			host.tap("古塔1层");
			assertTrue(host.waitFor("1/3", 120));
			tap(host, ENEMY0);
			SignalEnemy enemy = null;
			for (SignalEnemy e : SignalEnemy.values()) {
				if (host.showsExact(e.Caption() + " LV1")) {
					enemy = e;
				}
			}
			assertNotNull(host.holder.textList().toString(), enemy);
			assertTrue(host.holder.textList().toString(), host.showsExact(String.format("水 %3d%%", (int) (enemy.Wat() * 100))));
			assertNull(textStarting(host, "暗 "));
		} finally {
			host.stop();
		}
	}

	@Test
	public void aBarTitledAfterItsUpdateDrawsUntilTheNextUpdatePlacesTheTitle() {
		DrawableProgressLongBarEffect bar = new DrawableProgressLongBarEffect();
		Drawable target = new Drawable(new RectF(10, 10, 138, 34));
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		bar.update(target);
		bar.setTitle("HP", 16, 2, Color.WHITE, Color.BLACK);
		bar.draw(canvas);
		bar.update(target);
		bar.draw(canvas);
	}

	// -------- helpers --------

	/** Starts the game on a fresh save: the title tap seeds it and story 1 is read. */
	private static GameHost newSave() {
		GameHost host = GameHost.start();
		host.view.setSceneFrameRate(1000);
		return host.toMap();
	}

	/**
	 * Plays the latest level of 古塔 from the map back to the map: the list row, the battle, the
	 * three result pages and the material rows if any. Checks the progress saved and any treasure
	 * shown; returns the texts of the story then shown.
	 */
	private static List<String> clearLatest(GameHost host, String quest, int nextStory, boolean sweep) {
		SignalMaterial[] prizes = { SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1, SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2, SignalMaterial.ST_APPLUS };
		GameStatus st = host.status();
		int level = st.getMaterial(SignalMaterial.Q_MAIN);
		int[] held = new int[prizes.length];
		for (int i = 0; i < prizes.length; i++) {
			held[i] = st.getMaterial(prizes[i]);
		}

		tap(host, SYMBOL_MAIN);
		assertTrue(host.waitFor(quest, 60));
		assertTrue(host.shows(" NEW "));
		host.tap(quest);
		assertTrue(host.waitFor("1/", 120));
		fight(host, sweep);

		// Charas, equips, skills: each page's bar fills from the whole gain to none left.
		assertTrue(host.waitFor("clear", 120));
		host.touch("▼");
		String full = null;
		for (int page = 0; page < 3; page++) {
			String exp = null;
			for (int i = 0; i < 60 && (exp == null || exp.equals(full)); i++) {
				host.frames(1);
				exp = textStarting(host, "获得EXP");
			}
			String[] gain = exp.split("\\s+");
			assertTrue(page + " " + host.holder.textList(), Integer.parseInt(gain[2]) > 0);
			assertTrue(host.waitFor("获得EXP " + gain[1] + " 0", 300));
			full = textStarting(host, "获得EXP");
			host.touch(240, 400);
		}

		// Treasure and reward rows keep the results up until the next tap.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 60 && rows.isEmpty() && !host.shows("世界地图"); i++) {
			host.frames(1);
			for (SignalMaterial prize : prizes) {
				if (host.shows(prize.Name())) {
					rows = host.holder.textList();
				}
			}
		}
		if (!rows.isEmpty()) {
			assertEquals(nextStory, host.status().getMaterial(SignalMaterial.ST_STORY));
			host.tap(240, 400);
		}
		List<String> story = closeMessages(host);
		assertTrue(host.waitFor("世界地图", 60));
		st = host.status();
		assertEquals(level + 1, st.getMaterial(SignalMaterial.Q_MAIN));
		for (int i = 0; i < prizes.length; i++) {
			assertEquals(prizes[i].Name(), held[i] + (rows.contains(prizes[i].Name()) ? 1 : 0), st.getMaterial(prizes[i]));
		}
		return story;
	}

	/**
	 * Taps skill slots until the clear message shows: 斩击, or 横扫 (slot 2) while AP lasts when
	 * sweep. Returns the last wave seen.
	 */
	private static String fight(GameHost host, boolean sweep) {
		String wave = null;
		for (int i = 0; i < 200 && !host.shows("clear"); i++) {
			tap(host, sweep && ap(host) >= 3 ? SLOT2 : SLOT0);
			for (String t : host.holder.textList()) {
				if (t.matches("\\d+/\\d+")) {
					wave = t;
				}
			}
		}
		assertTrue(host.holder.textList().toString(), host.shows("clear"));
		return wave;
	}

	/** Pages through the messages shown; returns their texts. */
	private static List<String> closeMessages(GameHost host) {
		List<String> texts = new ArrayList<String>();
		while (host.waitFor("▼", 120)) {
			texts.addAll(host.holder.textList());
			host.tap("▼");
		}
		return texts;
	}

	private static void tap(GameHost host, PointF p) {
		host.tap(p.x, p.y);
	}

	/** The AP bar's value: the "AP<n>" text drawn above the skill slots. */
	private static int ap(GameHost host) {
		for (Map.Entry<String, PointF> e : host.holder.texts().entrySet()) {
			if (e.getKey().matches("AP\\d+") && e.getValue().y < 540) {
				return Integer.parseInt(e.getKey().substring(2));
			}
		}
		throw new AssertionError("no AP bar in " + host.holder.textList());
	}

	/** The enemy info's "HP now/max". */
	private static int[] hp(GameHost host) {
		String text = textStarting(host, "HP ");
		assertNotNull(host.holder.textList().toString(), text);
		String[] v = text.substring(3).split("/");
		return new int[] { Integer.parseInt(v[0]), Integer.parseInt(v[1]) };
	}

	private static int portrait(GameHost host) {
		return host.holder.screen().getPixel((int) PORTRAIT.x, (int) PORTRAIT.y);
	}

	private static String textStarting(GameHost host, String prefix) {
		for (String t : host.holder.textList()) {
			if (t.startsWith(prefix)) {
				return t;
			}
		}
		return null;
	}

	/** J8: a material list opened after the online list was left on page 2 lists that material. */
	@Test
	public void materialListAfterTheOnlineListOnPage2ListsTheMaterial() throws Exception {
		GameHost host = newSave();
		try {
			// six online quests as the stand-in would store them: five on page 1, one on page 2
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, 6, host.activity);
			for (int i = 0; i < 6; i++) {
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, i + "quest_level", i % 3 + 1, host.activity);
			}
			DrawableListQuest list = ReflectionHelpers.getField(host.scene(), "pListQuest");
			list.showListForOnline(host.activity);
			host.tap("→");
			assertTrue(host.waitFor("2/2", 60));

			list.showList(SignalMaterial.Q_MAIN, false, host.status(), host.activity);
			assertTrue(host.waitFor("古塔1层", 10));
			assertFalse(host.shows("斗兽场"));
		} finally {
			host.stop();
		}
	}
}
