package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameData;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences.FLAG;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences.VALUE;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataEquip;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableListDataSkill;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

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

			host.toMap();
			host.tapExact("状态");
			assertTrue(host.waitFor(warrior + " LV", 60));
			host.closeMsg();

			// J14: myset 4 switches all three sets, myset 1 switches back
			host.tap(MYSET_4.x, MYSET_4.y);
			assertEquals(3, g.getCharaSetNo());
			assertEquals(3, g.getEquipSetNo());
			assertEquals(3, g.getSkillSetNo());
			assertTrue(host.waitFor(knight + " LV", 10));
			host.tap(MYSET_1.x, MYSET_1.y);
			assertEquals(0, g.getSkillSetNo());
			assertTrue(host.waitFor(warrior + " LV", 10));
			assertFalse(host.shows(knight + " LV"));

			// J15: the first slot lists the other charas; picking the one in the second swaps them
			host.tap(CHARA_0.x, CHARA_0.y);
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(host.showsExact(ranger) && host.showsExact(knight));
			host.tapExact(ranger);
			assertEquals(ids(SignalCharaModel.CHARA2.Id(), SignalCharaModel.CHARA1.Id()), signalIds(host.status().getCharasSet()));
			assertFalse(host.shows("关闭"));

			// J16: an equip not in the set goes into the tapped slot
			host.tap(EQUIP_0.x, EQUIP_0.y);
			host.tapExact(SignalEquip.EQUIP0003.Name());
			assertEquals(ids(SignalEquip.EQUIP0003.Id(), SignalEquip.EQUIP0004.Id()), signalIds(host.status().getEquipsSet()));

			// J17: the first slot lists only skills with AP 0 (the held one shows as self) ...
			host.tap(SKILL_0.x, SKILL_0.y);
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(host.shows("AP 0"));
			assertFalse(host.showsExact(SignalSkill.SKILL0004.Name()));
			host.tapExact("关闭");
			// ... the first empty slot takes any skill, a slot past it opens nothing
			host.tap(SKILL_2.x, SKILL_2.y);
			host.tapExact(SignalSkill.SKILL0004.Name());
			assertEquals(ids(SignalSkill.SKILL0001.Id(), SignalSkill.SKILL0002.Id(), SignalSkill.SKILL0004.Id()), signalIds(host.status().getSkillsSet()));
			host.tap(SKILL_4.x, SKILL_4.y);
			assertFalse(host.shows("关闭"));

			// J18: sort, view and filter buttons of a list are saved
			host.tap(EQUIP_1.x, EQUIP_1.y);
			host.tapExact("队长↓");
			host.tapExact("基本");
			host.tapExact("力量");
			assertTrue(host.shows("队长↑"));
			assertEquals(1, GameSharedPreferences.loadValue(VALUE.SORT_EQUIP, host.activity));
			assertEquals(1, GameSharedPreferences.loadValue(VALUE.VIEW_EQUIP, host.activity));
			assertTrue(GameSharedPreferences.loadFlag(FLAG.FILTER_EQUIP, 0, host.activity));
			host.tapExact("关闭");

			// 返回 and Back lead to the map; the list keeps its settings on the next visit
			host.tapExact("返回");
			assertTrue(host.waitFor("世界地图", 60));
			host.tapExact("状态");
			host.tap(EQUIP_1.x, EQUIP_1.y);
			assertTrue(host.waitFor("队长↑", 30));
			host.tapExact("关闭");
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

			host.tapExact("铜矿石装备使用掉");
			assertTrue(host.waitFor("最大等级UP!", 30));
			g = host.status();
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EQ_1));
			assertEquals(ranks + 1, rankSum(g.getEquips()));
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_G1));
			host.closeMsg();

			// below 3 the execute button is grey and only clicks
			host.tapExact("铜矿石");
			assertFalse(host.waitFor("▼", 20));
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EQ_1));
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_G1));

			host.tap(TYPE_SKILL.x, TYPE_SKILL.y);
			host.tapExact("神秘物质技能使用掉");
			assertTrue(host.waitFor("入手了!", 30));
			g = host.status();
			assertEquals(0, g.getMaterial(SignalMaterial.IT_SK_1));
			assertEquals(1, g.getSkills().size());
			host.closeMsg();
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

			host.tapExact("获取");
			assertTrue(host.waitFor("移动商店", 60));
			host.tapExact(SignalMaterial.IT_EX_1_EQ1.Name() + "装备使用掉");
			assertTrue(host.waitFor("入手了!", 30));
			g = host.status();
			assertEquals(0, g.getMaterial(SignalMaterial.IT_EX_1_EQ1));
			assertEquals(1, g.getEquips().size());
			assertEquals(1, g.getMaterial(SignalMaterial.LOG_GX1));
			host.closeMsg();

			// 全部 lists the equips the extra materials can give
			host.tapExact("全部");
			assertTrue(host.waitFor("关闭", 30));
			assertTrue(host.showsExact(SignalEquip.EQUIP4101.Name()) && host.showsExact(SignalEquip.EQUIP7101.Name()));
			host.tapExact("关闭");

			host.tapExact("返回");
			assertTrue(host.waitForExact("商店", 60));
			assertFalse(host.shows("移动商店"));
		} finally {
			host.stop();
		}
	}

	/** On the title, seeds a started save (ST_INITIAL 1, no story) that owns the given data. */
	private static GameStatus seedSave(GameHost host, SignalCharaModel[] charas, SignalEquip[] equips, SignalSkill... skills) {
		assertTrue(host.waitFor("请点击继续", 60));
		GameStatus g = host.status();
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
		host.toMap();
		host.tapExact("属性");
		assertTrue(host.waitForExact("商店", 60));
		host.closeMsg();
	}

	private static int rankSum(List<GameDataEquip> l) {
		int r = 0;
		for (GameDataEquip d : l) {
			r += d.getRank();
		}
		return r;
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

	/** J16, J17: the equip and skill lists shown again for a save that now holds none drop the old rows. */
	@Test
	public void listsOfASaveWithoutEquipsOrSkillsShowNoOldRows() throws Exception {
		GameHost host = GameHost.start();
		try {
			seedSave(host, new SignalCharaModel[] { SignalCharaModel.CHARA1 }, new SignalEquip[] { SignalEquip.EQUIP0004 }, SignalSkill.SKILL0004);
			host.toMap();
			host.tapExact("状态");
			assertTrue(host.waitFor("返回", 60));
			host.closeMsg();
			DrawableListDataEquip equips = ReflectionHelpers.getField(host.scene(), "pListEquip");
			DrawableListDataSkill skills = ReflectionHelpers.getField(host.scene(), "pListSkill");
			equips.showList(host.status(), null, null);
			skills.showList(host.status(), null, false, null);
			host.frames(2);
			assertTrue(host.showsExact(SignalEquip.EQUIP0004.Name()) && host.showsExact(SignalSkill.SKILL0004.Name()));

			jp.co.lanrotra.gamedungeonquest3.data.GameDatabase.deleteGameDataEquip(host.view.System(), host.activity);
			jp.co.lanrotra.gamedungeonquest3.data.GameDatabase.deleteGameDataSkill(host.view.System(), host.activity);
			equips.showList(host.status(), null, null);
			skills.showList(host.status(), null, false, null);
			host.frames(2);
			assertFalse(host.showsExact(SignalEquip.EQUIP0004.Name()));
			assertFalse(host.showsExact(SignalSkill.SKILL0004.Name()));
			assertTrue(host.shows("关闭"));
		} finally {
			host.stop();
		}
	}
}
