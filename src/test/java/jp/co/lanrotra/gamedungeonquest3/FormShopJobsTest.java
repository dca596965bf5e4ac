package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameData;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Formation (J14-J18, menu 状态) and shops (J19 商店, J20 移动商店), played through the Activity
 * over a save seeded with the game's own classes before the title is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class FormShopJobsTest {

	// SceneForm's parts (DrawableDataSet* pos() and image sizes)
	private static final PointF MYSET_1 = new PointF(67, 220);
	private static final PointF MYSET_4 = new PointF(412, 220);
	private static final PointF CHARA_0 = new PointF(120, 360);
	private static final PointF EQUIP_1 = new PointF(360, 500);
	private static final PointF EQUIP_0 = new PointF(120, 500);
	private static final PointF SKILL_0 = new PointF(120, 580);
	private static final PointF SKILL_2 = new PointF(120, 660);
	private static final PointF SKILL_4 = new PointF(120, 740);
	// DrawableShop's parts
	private static final PointF TYPE_SKILL = new PointF(360, 189);

	@Test
	public void formation() throws Exception {
		GameHost host = GameHost.start();
		try {
			GameStatus g = seedSave(host, new SignalCharaModel[] { SignalCharaModel.CHARA1, SignalCharaModel.CHARA2, SignalCharaModel.CHARA3 },
					new SignalEquip[] { SignalEquip.EQUIP0001, SignalEquip.EQUIP0004, SignalEquip.EQUIP0003 },
					SignalSkill.SKILL0001, SignalSkill.SKILL0002, SignalSkill.SKILL0004);
			// sets 0-3 as story 6 leaves them; set 3 leads with the third chara
			for (int ii = 0; ii < 4; ii++) {
				GameUtil.initialMyset(g, ii);
			}
			g.setCharaSet(0, SignalCharaModel.CHARA3.Id());
			setNo(g, 0);
			g.setSkillSet(1, SignalSkill.SKILL0002.Id());
			String warrior = SignalCharaModel.CHARA1.Caption(), ranger = SignalCharaModel.CHARA2.Caption(), knight = SignalCharaModel.CHARA3.Caption();

			toMap(host);
			tapExact(host, "状态");
			assertTrue(host.waitFor(warrior + " LV", 60));
			closeMsgs(host);

			// J14: myset 4 switches all three sets, myset 1 switches back
			press(host, MYSET_4);
			assertEquals(3, g.getCharaSetNo());
			assertEquals(3, g.getEquipSetNo());
			assertEquals(3, g.getSkillSetNo());
			assertTrue(host.waitFor(knight + " LV", 10));
			press(host, MYSET_1);
			assertEquals(0, g.getSkillSetNo());
			assertTrue(host.waitFor(warrior + " LV", 10));
			assertFalse(host.shows(knight + " LV"));

			// J15: the first slot lists the other charas; picking the one in the second swaps them
			press(host, CHARA_0);
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(shows(host, ranger) && shows(host, knight));
			tapExact(host, ranger);
			assertEquals(ids(SignalCharaModel.CHARA2.Id(), SignalCharaModel.CHARA1.Id()), signalIds(fresh(host).getCharasSet()));
			assertFalse(host.shows("关闭"));

			// J16: an equip not in the set goes into the tapped slot
			press(host, EQUIP_0);
			tapExact(host, SignalEquip.EQUIP0003.Name());
			assertEquals(ids(SignalEquip.EQUIP0003.Id(), SignalEquip.EQUIP0004.Id()), signalIds(fresh(host).getEquipsSet()));

			// J17: the first slot lists only skills with AP 0 (the held one shows as self) ...
			press(host, SKILL_0);
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(host.shows("AP 0"));
			assertFalse(shows(host, SignalSkill.SKILL0004.Name()));
			tapExact(host, "关闭");
			// ... the first empty slot takes any skill, a slot past it opens nothing
			press(host, SKILL_2);
			tapExact(host, SignalSkill.SKILL0004.Name());
			assertEquals(ids(SignalSkill.SKILL0001.Id(), SignalSkill.SKILL0002.Id(), SignalSkill.SKILL0004.Id()), signalIds(fresh(host).getSkillsSet()));
			press(host, SKILL_4);
			assertFalse(host.shows("关闭"));

			// J18: sort, view and filter buttons of a list are saved
			press(host, EQUIP_1);
			tapExact(host, "队长↓");
			tapExact(host, "基本");
			tapExact(host, "力量");
			assertTrue(host.shows("队长↑"));
			assertEquals(1, GameSharedPreferences.loadValue(VALUE.SORT_EQUIP, host.activity));
			assertEquals(1, GameSharedPreferences.loadValue(VALUE.VIEW_EQUIP, host.activity));
			assertTrue(GameSharedPreferences.loadFlag(FLAG.FILTER_EQUIP, 0, host.activity));
			tapExact(host, "关闭");

			// 返回 and Back lead to the map; the list keeps its settings on the next visit
			tapExact(host, "返回");
			assertTrue(host.waitFor("世界地图", 60));
			tapExact(host, "状态");
			press(host, EQUIP_1);
			assertTrue(host.waitFor("队长↑", 30));
			tapExact(host, "关闭");
			host.back();
			assertTrue(host.waitFor("世界地图", 60));
		} finally {
			host.stop();
		}
	}

	@Test
	public void shopDraw() throws Exception {
		GameHost host = GameHost.start();
		try {
			// every equip owned and no skill: an equip draw ranks up, a skill draw is new
			GameStatus g = seedSave(host, new SignalCharaModel[] { SignalCharaModel.CHARA1 }, SignalEquip.values());
			g.setMaterial(SignalMaterial.IT_EQ_1, 3);
			g.setMaterial(SignalMaterial.IT_SK_1, 3);
			int ranks = rankSum(g.getEquips());
			toShop(host);

			tapExact(host, "铜矿石装备使用掉");
			assertTrue(host.waitFor("最大等级UP!", 30));
			g = fresh(host);
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EQ_1));
			assertEquals(ranks + 1, rankSum(g.getEquips()));
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_G1));
			closeMsgs(host);

			// below 3 the execute button is grey and only clicks
			tapExact(host, "铜矿石");
			assertFalse(host.waitFor("▼", 20));
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EQ_1));
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_G1));

			press(host, TYPE_SKILL);
			tapExact(host, "神秘物质技能使用掉");
			assertTrue(host.waitFor("入手了!", 30));
			g = fresh(host);
			assertEquals(0, g.getMaterial(SignalMaterial.IT_SK_1));
			assertEquals(1, g.getSkills().size());
			closeMsgs(host);
			host.back();
			assertTrue(host.waitFor("世界地图", 60));
		} finally {
			host.stop();
		}
	}

	@Test
	public void extraShop() throws Exception {
		GameHost host = GameHost.start();
		try {
			GameStatus g = seedSave(host, new SignalCharaModel[] { SignalCharaModel.CHARA1 }, new SignalEquip[0]);
			g.setMaterial(SignalMaterial.IT_EX_1_EQ1, 3);
			toShop(host);

			tapExact(host, "获取");
			assertTrue(host.waitFor("移动商店", 60));
			tapExact(host, SignalMaterial.IT_EX_1_EQ1.Name() + "装备使用掉");
			assertTrue(host.waitFor("入手了!", 30));
			g = fresh(host);
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EX_1_EQ1));
			assertEquals(1, g.getEquips().size());
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_GX1));
			closeMsgs(host);

			// 全部 lists the equips the extra materials can give
			tapExact(host, "全部");
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(shows(host, SignalEquip.EQUIP4101.Name()) && shows(host, SignalEquip.EQUIP7101.Name()));
			tapExact(host, "关闭");

			tapExact(host, "返回");
			assertTrue(waitExact(host, "商店"));
			assertFalse(host.shows("移动商店"));
		} finally {
			host.stop();
		}
	}

	/** On the title, seeds a started save (ST_INITIAL 1, no story) that owns the given data. */
	private static GameStatus seedSave(GameHost host, SignalCharaModel[] charas, SignalEquip[] equips, SignalSkill... skills) {
		assertTrue(host.waitFor("请点击继续", 60));
		GameStatus g = fresh(host);
		for (SignalCharaModel c : charas) {
			g.setChara(GameUtil.generateCharaData(c, 1));
		}
		for (SignalEquip e : equips) {
			g.setEquip(GameUtil.generateEquipData(e, 1));
		}
		for (SignalSkill s : skills) {
			g.setSkill(GameUtil.generateSkillData(s, 1));
		}
		g.setCharaSet(0, charas[0].Id());
		g.setMaterial(SignalMaterial.ST_INITIAL, 1);
		return g;
	}

	private static void setNo(GameStatus g, int no) {
		g.setCharaSetNo(no);
		g.setEquipSetNo(no);
		g.setSkillSetNo(no);
	}

	/** From the title through the map's 属性 to 商店, past its first help. */
	private static void toShop(GameHost host) {
		toMap(host);
		tapExact(host, "属性");
		assertTrue(waitExact(host, "商店"));
		closeMsgs(host);
	}

	private static int rankSum(List<GameDataEquip> l) {
		int r = 0;
		for (GameDataEquip d : l) {
			r += d.getRank();
		}
		return r;
	}

	private static GameHost toMap(GameHost host) {
		press(host, new PointF(240, 400));
		assertTrue(host.waitFor("世界地图", 60));
		return host;
	}

	/** Taps a point as GameHost.tap does, waiting only for the press motion (about 8 frames). */
	private static void press(GameHost host, PointF p) {
		float sx = host.activity.getResources().getDisplayMetrics().widthPixels / 480f;
		float sy = host.activity.getResources().getDisplayMetrics().heightPixels / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x * sx, p.y * sy, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x * sx, p.y * sy, 0);
		host.view.onTouchEvent(down);
		host.view.onTouchEvent(up);
		down.recycle();
		up.recycle();
		host.frames(12);
	}

	/** Taps through an open message until it closes. */
	private static void closeMsgs(GameHost host) {
		while (host.waitFor("▼", 40)) {
			press(host, new PointF(240, 700));
		}
	}

	private static GameStatus fresh(GameHost host) {
		return new GameStatus(host.view.System(), host.activity);
	}

	private static boolean shows(GameHost host, String text) {
		return host.holder.texts().containsKey(text);
	}

	/** Waits up to 60 frames for a text that equals the given one. */
	private static boolean waitExact(GameHost host, String text) {
		for (int ii = 0; ii < 60 && !shows(host, text); ii++) {
			host.frames(1);
		}
		return shows(host, text);
	}

	/** Taps the text drawn last frame that equals the given one. */
	private static void tapExact(GameHost host, String text) {
		waitExact(host, text);
		PointF p = host.holder.texts().get(text);
		if (p == null) {
			throw new AssertionError("no text " + text + " in " + host.holder.textList());
		}
		press(host, p);
	}

	private static List<Integer> ids(int... ids) {
		List<Integer> r = new ArrayList<Integer>();
		for (int id : ids) {
			r.add(id);
		}
		return r;
	}

	/** Signal ids (slot 0 of every stored row) of a set. */
	private static List<Integer> signalIds(List<? extends GameData> l) {
		List<Integer> r = new ArrayList<Integer>();
		for (GameData d : l) {
			r.add(d.getC0());
		}
		return r;
	}
}
