package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The battle's items and exits (J10 AP item, J11 defeat, J12 retreat) and the stone bonus (J7),
 * played from the map through the quest list of 古塔.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleItemJobsTest {

	/** The 古塔 symbol on the normal map (SceneMainNormal: 48x48 icon at 225,320). */
	private static final float[] SYMBOL_MAIN = {249, 344};
	/** The AP item button (DrawableAp: 120x48 at 360,467). */
	private static final float[] BTN_AP_HEAL = {420, 491};
	/** The stone button of the status (DrawableStatus: 120x40 at 360,60). */
	private static final float[] BTN_STONE = {420, 80};

	@Test
	public void apItemRefillsApAndIsGreyAtZero() throws Exception {
		GameHost host = GameHost.startOnMap();
		try {
			GameStatus st = host.status();
			// Story 2 puts 重斩 (AP 2) into slot 1; one AP item is held. On the top floor no enemy
			// falls to a level-1 chara in two hits, so no wave ends and AP gets no turn recovery.
			st.setSkillSet(1, SignalSkill.SKILL0002.Id());
			st.setSkill(GameUtil.generateSkillData(SignalSkill.SKILL0002, 1));
			st.setMaterial(SignalMaterial.ST_APHEAL, 1);
			st.setMaterial(SignalMaterial.Q_MAIN, 9);
			enterQuest(host, "古塔顶层");
			assertTrue(host.shows("AP10"));
			assertTrue(host.shows("x1"));

			host.tap("重斩");
			assertTrue(host.waitFor("AP8", 120));
			idle(host);
			host.tap(BTN_AP_HEAL[0], BTN_AP_HEAL[1]);
			assertTrue(host.waitFor("不使用", 60));
			host.tap("AP回复使用1");
			assertTrue(host.waitFor("AP10", 60));
			assertEquals(0, st.getMaterial(SignalMaterial.ST_APHEAL));
			assertFalse(host.shows("x1"));

			// At 0 the button is grey: a tap only clicks, no choice opens and AP stays.
			host.tap("重斩");
			assertTrue(host.waitFor("AP8", 120));
			idle(host);
			host.tap(BTN_AP_HEAL[0], BTN_AP_HEAL[1]);
			host.frames(30);
			assertFalse(host.shows("AP回复使用"));
			assertFalse(host.shows("不使用"));
			assertTrue(host.shows("AP8"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void defeatRevivesWithStoneElseGivesUp() throws Exception {
		GameHost host = GameHost.startOnMap();
		try {
			GameStatus st = host.status();
			// A one-chara party (before story 6) against the top floor, with one stone.
			st.setMaterial(SignalMaterial.Q_MAIN, 9);
			st.setMaterial(SignalMaterial.ST_STONE, 1);
			enterQuest(host, "古塔顶层");

			fightUntil(host, "露娜之金使用1");
			assertTrue(host.shows("不使用"));
			host.tap("露娜之金使用1");
			// The revive must not stop the render loop (frames throws if it does).
			host.frames(30);
			assertEquals(0, st.getMaterial(SignalMaterial.ST_STONE));
			assertTrue(host.shows("AP10"));
			assertTrue(host.shows("古塔顶层"));
			assertFalse(host.shows("露娜之金使用"));

			// Revived, the chara fights on; with no stone left the next defeat gives up.
			fightUntil(host, "放弃");
			assertFalse(host.shows("露娜之金使用"));
			host.tap("放弃");
			assertTrue(host.waitFor("世界地图", 120));
			assertEquals(9, st.getMaterial(SignalMaterial.Q_MAIN));
		} finally {
			host.stop();
		}
	}

	@Test
	public void retreatAsksAndLeavesWithoutRewards() throws Exception {
		GameHost host = GameHost.startOnMap();
		try {
			GameStatus st = host.status();
			enterQuest(host, "古塔1层");

			host.back();
			assertTrue(host.waitFor("不接受", 60));
			host.tapExact("不接受");
			assertFalse(host.shows("接受"));
			assertTrue(host.shows("古塔1层"));
			assertTrue(host.shows("斩击"));

			host.back();
			host.tapExact("接受");
			assertTrue(host.waitFor("世界地图", 120));
			assertFalse(host.shows("获得EXP"));
			assertEquals(1, st.getMaterial(SignalMaterial.Q_MAIN));
		} finally {
			host.stop();
		}
	}

	@Test
	public void stoneBonusDoublesTheNextResult() throws Exception {
		GameHost host = GameHost.start();
		try {
			GameStatus st = host.status();
			st.setMaterial(SignalMaterial.ST_STONE, 1);
			host.toMap();
			assertTrue(host.shows("x1"));

			host.tap(BTN_STONE[0], BTN_STONE[1]);
			host.tap("露娜金");
			assertTrue(host.waitFor("报酬2/1时间", 60));
			// The x3 row needs 3 stones: grey, a tap opens nothing.
			host.tap("报酬3/1时间");
			assertFalse(host.shows("露娜宝石"));
			assertEquals(1, st.getMaterial(SignalMaterial.ST_STONE));

			host.tap("报酬2/1时间");
			host.tap("露娜宝石1个还可以使用1个");
			assertEquals(0, st.getMaterial(SignalMaterial.ST_STONE));
			assertEquals(2, GameStoneBonus.getActiveValue(host.activity));
			assertTrue(host.waitFor("报酬2 ", 60));
			assertTrue(host.shows("x0"));

			// A strong chara keeps the battle short.
			st.setChara(GameUtil.generateCharaData(SignalCharaModel.CHARA1, 20));
			enterQuest(host, "古塔1层");
			assertTrue(host.shows("报酬2 "));
			fightUntil(host, "获得EXP");
			String exp = null;
			for (String t : host.holder.textList()) {
				if (t.startsWith("获得EXP")) {
					exp = t;
				}
			}
			// The battle bonus (overkills, perfect) varies from play to play: it is read from the
			// result scene, and the EXP shown must be the quest's EXP times it, times 2.
			float battleBonus = ReflectionHelpers.<Float>getField(host.scene(), "gBattleBonus");
			int base = new GameQuest(SignalMaterial.Q_MAIN, 1, true, false).getInfo().ExpChara;
			assertEquals(exp, (int) (base * battleBonus) * 2, Integer.parseInt(exp.split("\\s+")[1]));
		} finally {
			host.stop();
		}
	}

	/** Opens the 古塔 list from the map and starts the given row. */
	private static void enterQuest(GameHost host, String quest) {
		host.tap(SYMBOL_MAIN[0], SYMBOL_MAIN[1]);
		host.tap(quest);
		assertTrue(host.waitFor("斩击", 120));
		idle(host);
	}

	/** Waits until the battle takes taps again (the pocket is rebuilt at each action's end). */
	private static void idle(GameHost host) {
		host.frames(60);
	}

	/** Taps the basic attack, and through messages, until the text shows. */
	private static void fightUntil(GameHost host, String text) {
		for (int i = 0; i < 60; i++) {
			if (host.shows(text)) {
				return;
			}
			if (host.shows("斩击") && !host.shows("▼")) {
				host.tap("斩击");
			} else {
				host.tap(240, 400);
			}
			host.waitFor(text, 60);
		}
		assertTrue("no " + text + " in " + host.holder.textList(), host.shows(text));
	}
}
