package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataData;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableAp;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneBase;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneGame;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneMainNormal;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneOnline;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneResult;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneSave;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The online jobs (斗兽场: login J21, quests J22, medal rewards J23, presents J24) and the data
 * transfer (选项 → 返回: back up J25, continue J26, restore J27) against the game-server stand-in
 * on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

	/** The centre of the 斗兽场 symbol (SceneMainNormal: a 48-pixel icon at 130,175, its label below). */
	private static final PointF ARENA = new PointF(154, 199);
	/** SceneSave's keypad: 64-pixel keys 0-f from 80,300 four a row, OK at 336,492, DEL at 336,300. */
	private static final String KEYS = "0123456789abcdef";
	private static final PointF KEY_OK = new PointF(368, 524);
	private static final PointF KEY_DEL = new PointF(368, 332);
	/** The OK row of a two-row selector over the whole window (80-pixel rows centred on y 400). */
	private static final PointF SELECTOR_OK = new PointF(240, 360);

	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** J21: 斗兽场 logs in, keeps the issued id and slides the three buttons in; offline it shows 通讯失败 and Back leaves. */
	@Test
	public void login() {
		GameHost host = startOnMap();
		try {
			host.touch(ARENA.x, ARENA.y);
			PointF first = null;
			for (int i = 0; i < 200 && first == null; i++) {
				first = host.frames(1).holder.texts().get("接受主线任务");
			}
			host.frames(60);
			PointF q = host.holder.texts().get("接受主线任务");
			PointF r = host.holder.texts().get("接受奖牌报酬任务");
			PointF p = host.holder.texts().get("接受紧急任务");
			assertNotNull(first);
			assertTrue(first.x < q.x);
			assertEquals(240, q.x, 3);
			assertEquals(q.x, r.x, 0);
			assertEquals(q.x, p.x, 0);
			assertTrue(q.y < r.y && r.y < p.y);
			assertFalse(host.shows("NOW LOADING"));
			String id = GameSharedPreferences.loadOnlineUserId(host.activity);
			assertTrue(id, id.matches("[0-9a-f]{13}"));
			assertTrue(server.hasUser(id));

			host.tap("返回");
			assertTrue(host.waitFor("世界地图", 60));
			server.stop();
			host.tap(ARENA.x, ARENA.y);
			SceneBase online = host.scene();
			assertTrue(online instanceof SceneOnline);
			assertTrue(host.holder.textList().toString(), host.waitFor("通讯失败", 300));
			assertFalse(host.shows("NOW LOADING"));
			assertFalse(host.shows("接受主线任务"));
			host.closeMsg().back();
			assertTrue(host.waitFor("世界地图", 60));
			assertEquals(id, GameSharedPreferences.loadOnlineUserId(host.activity));
		} finally {
			host.stop();
		}
	}

	/** J22: the served quests are listed; one is fought to the end and leads back to the hub, with no progress. */
	@Test
	public void onlineQuest() {
		GameHost host = startOnMap();
		try {
			// A party that clears 斗兽场初级 in a few turns: chara, weapon and attack at their caps, 旋风斩 in slot 2.
			GameStatus status = host.status();
			GameDataChara chara = status.getCharaSet(0);
			chara.setLv(25);
			status.setChara(chara);
			GameDataEquip equip = status.getEquipSet(0);
			equip.setLv(10);
			status.setEquip(equip);
			GameDataSkill attack = status.getSkillSet(0);
			attack.setLv(10);
			status.setSkill(attack);
			status.setSkill(GameUtil.generateSkillData(SignalSkill.SKILL3001, 25));
			status.setSkillSet(1, SignalSkill.SKILL3001.Id());

			host.tap(ARENA.x, ARENA.y).tap("接受主线任务");
			assertTrue(host.waitFor("斗兽场初级", 30));
			assertTrue(host.shows("斗兽场中级") && host.shows("斗兽场高级"));
			host.tap("斗兽场初级");
			assertTrue(host.scene() instanceof SceneGame);
			boolean results = false;
			for (int i = 0; i < 100 && !(host.scene() instanceof SceneOnline); i++) {
				SceneBase scene = host.scene();
				results |= scene instanceof SceneResult;
				if (scene instanceof SceneGame && !scene.isShowMsg() && !scene.isShowSelector()) {
					DrawableAp ap = ReflectionHelpers.getField(scene, "pAp");
					host.tap(ap.getAp() >= SignalSkill.SKILL3001.Ap() ? "旋风斩" : SignalSkill.SKILL0001.Name());
				} else {
					host.tap(240, 100);
				}
			}
			assertTrue(results);
			assertTrue(host.waitFor("接受主线任务", 120));
			assertEquals(1, status.getMaterial(SignalMaterial.Q_ONLINE));
			assertEquals(0, status.getMaterial(SignalMaterial.ST_STORY));
		} finally {
			host.stop();
		}
	}

	/** J23: an affordable reward is granted for its medals; the one above the medals is red and does nothing. */
	@Test
	public void medalRewards() {
		GameHost host = startOnMap();
		try {
			GameStatus status = host.status();
			status.setMaterial(SignalMaterial.IT_ON_2, 2);
			host.tap(ARENA.x, ARENA.y).tap("接受奖牌报酬任务");
			assertTrue(host.waitFor("获得螺纹奖牌 10个", 30));
			assertTrue(red(host, "露娜之金x3"));
			assertFalse(red(host, "铜矿石x3"));

			host.tap("露娜之金x3");
			assertFalse(host.scene().isShowMsg());
			assertEquals(0, status.getMaterial(SignalMaterial.ST_STONE));
			assertEquals(10, status.getMedal());

			host.tap("铜矿石x3");
			assertTrue(host.scene().isShowMsg());
			assertEquals(3, status.getMaterial(SignalMaterial.IT_EQ_1));
			assertEquals(9, status.getMedal());
			assertEquals(1, status.getMaterial(SignalMaterial.ST_ONR_AC01));
			host.closeMsg();
			assertTrue(host.waitFor("获得螺纹奖牌 9个", 30));
			assertFalse(host.shows("铜矿石x3"));
		} finally {
			host.stop();
		}
	}

	/** J24: 接受紧急任务 grants the served presents once; the second tap finds none. */
	@Test
	public void presents() {
		GameHost host = startOnMap();
		try {
			GameStatus status = host.status();
			host.tap(ARENA.x, ARENA.y).tap("接受紧急任务");
			assertTrue(host.waitFor("徽章x5x2入手了!", 30));
			host.closeMsg();
			assertEquals(10, status.getMedal());
			assertEquals(5, status.getMaterial(SignalMaterial.IT_EQ_1));

			host.tap("接受紧急任务");
			assertTrue(host.waitFor("现在还没有办法", 30));
			host.closeMsg();
			assertEquals(10, status.getMedal());
			assertEquals(5, status.getMaterial(SignalMaterial.IT_EQ_1));
		} finally {
			host.stop();
		}
	}

	/** J25, J26: 存档记录 posts every row and shows the id; 继续游戏 clears the flag and returns to the map. */
	@Test
	public void backUpAndContinue() {
		GameHost host = startOnMap();
		try {
			String id = backUp(host);
			assertTrue(host.shows(id));
			assertFalse(host.shows("存档记录") || host.showsExact("继承"));
			assertTrue(server.isSaved(id));
			assertTrue(GameSharedPreferences.loadOnlineSaved(host.activity));
			Context c = host.activity;
			assertStored(id, "chara", GameDatabase.loadGameDataCharas(host.view.System(), c));
			assertStored(id, "equip", GameDatabase.loadGameDataEquips(host.view.System(), c));
			assertStored(id, "skill", GameDatabase.loadGameDataSkills(host.view.System(), c));
			assertStored(id, "material", GameDatabase.loadGameDataMaterials(host.view.System(), c));

			host.tapExact("继续游戏");
			host.tap("OK");
			assertTrue(host.waitFor("世界地图", 60));
			assertTrue(host.scene() instanceof SceneMainNormal);
			assertFalse(server.isSaved(id));
			assertFalse(GameSharedPreferences.loadOnlineSaved(host.activity));
		} finally {
			host.stop();
		}
	}

	/** J27: a fresh save takes the 13-character id (OK grey before; an unknown id fails) and gets the backed-up rows back. */
	@Test
	public void restore() {
		GameHost host = startOnMap();
		String id;
		List<String> charas;
		List<String> materials;
		try {
			GameStatus status = host.status();
			status.setChara(GameUtil.generateCharaData(SignalCharaModel.CHARA2, 7));
			status.setMaterial(SignalMaterial.ST_STONE, 9);
			id = backUp(host);
			charas = rows(GameDatabase.loadGameDataCharas(host.view.System(), host.activity));
			materials = rows(GameDatabase.loadGameDataMaterials(host.view.System(), host.activity));
		} finally {
			host.stop();
		}
		// Another phone: no database rows and no preferences.
		GameDatabase.deleteGameDataChara(host.view.System(), host.activity);
		GameDatabase.deleteGameDataEquip(host.view.System(), host.activity);
		GameDatabase.deleteGameDataSkill(host.view.System(), host.activity);
		GameDatabase.deleteGameDataMaterial(host.view.System(), host.activity);
		host.activity.getSharedPreferences("RDEWGVHU", Context.MODE_PRIVATE).edit().clear().commit();

		host = GameHost.startOnMap();
		try {
			GameStatus status = host.status();
			assertEquals(1, status.getCharas().size());
			host.tap("选项").tap("返回");
			host.tapExact("继承");
			for (char k : id.substring(0, 12).toCharArray()) {
				key(host, k);
			}
			assertTrue(host.shows(id.substring(0, 12)));
			assertFalse(white(host, "OK"));
			host.tap(KEY_OK.x, KEY_OK.y);
			assertFalse(host.scene().isShowSelector());

			// An id the stand-in doesn't know: a failure, and the local rows stay.
			key(host, KEYS.charAt((KEYS.indexOf(id.charAt(12)) + 1) % 16));
			assertTrue(white(host, "OK"));
			host.tap(KEY_OK.x, KEY_OK.y).tap(SELECTOR_OK.x, SELECTOR_OK.y);
			assertTrue(host.waitFor("通讯失败", 120));
			host.closeMsg();
			assertTrue(host.scene() instanceof SceneSave);
			assertEquals(1, host.status().getCharas().size());

			host.tapExact("继承");
			host.tap(KEY_DEL.x, KEY_DEL.y);
			key(host, id.charAt(12));
			assertTrue(host.shows(id));
			host.tap(KEY_OK.x, KEY_OK.y).tap(SELECTOR_OK.x, SELECTOR_OK.y);
			assertTrue(host.waitFor("世界地图", 120));
			assertTrue(host.scene() instanceof SceneMainNormal);
			assertEquals(charas, rows(GameDatabase.loadGameDataCharas(host.view.System(), host.activity)));
			assertEquals(materials, rows(GameDatabase.loadGameDataMaterials(host.view.System(), host.activity)));
			assertEquals(9, status.getMaterial(SignalMaterial.ST_STONE));
			assertFalse(GameSharedPreferences.loadOnlineSaved(host.activity));
		} finally {
			host.stop();
		}
	}

	/** Logs in at 斗兽场, then backs up through 选项 → 返回 → 存档记录 → OK; returns the id shown. */
	private String backUp(GameHost host) {
		host.tap(ARENA.x, ARENA.y);
		assertTrue(host.waitFor("接受主线任务", 120));
		String id = GameSharedPreferences.loadOnlineUserId(host.activity);
		host.tap("返回").tap("选项").tap("返回");
		assertTrue(host.scene() instanceof SceneSave);
		host.tap("存档记录").tap("OK");
		assertTrue(host.waitFor("你的在线ID", 120));
		return id;
	}

	/** Every local row is held by the stand-in under the id, field for field. */
	private void assertStored(String id, String type, List<? extends GameDataData> local) {
		assertEquals(type, local.size(), server.countRows(id, type));
		for (GameDataData d : local) {
			int[] row = server.getRow(id, type, d.getId());
			assertNotNull(type + " " + d.getId(), row);
			assertEquals(type + " " + d.getId(), d.getC0() + "," + d.getC1() + "," + d.getC2() + "," + d.getC3() + "," + d.getLock(),
					row[0] + "," + row[1] + "," + row[2] + "," + row[3] + "," + row[4]);
		}
	}

	private static List<String> rows(List<? extends GameDataData> data) {
		List<String> rows = new ArrayList<String>();
		for (GameDataData d : data) {
			rows.add(d.getId() + ":" + d.getC0() + "," + d.getC1() + "," + d.getC2() + "," + d.getC3() + "," + d.getLock());
		}
		return rows;
	}

	/** Seeds 斗兽场 (story 10's Q_ONLINE) and its help as read, taps the title and closes story 1. */
	private static GameHost startOnMap() {
		GameHost host = GameHost.start();
		host.status().setMaterial(SignalMaterial.Q_ONLINE, 1);
		GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.HELP_ONLINE, true, host.activity);
		return host.toMap();
	}

	/** Taps a key of SceneSave's keypad. */
	private static void key(GameHost host, char k) {
		int i = KEYS.indexOf(k);
		host.tap(80 + i % 4 * 64 + 32, 300 + i / 4 * 64 + 32);
	}

	/** Whether the drawn text has red pixels (Color.RED) around its centre. */
	private static boolean red(GameHost host, String text) {
		return pixels(host, text, 0xffff0000);
	}

	/** Whether the drawn text has white pixels around its centre. */
	private static boolean white(GameHost host, String text) {
		return pixels(host, text, 0xffffffff);
	}

	private static boolean pixels(GameHost host, String text, int color) {
		PointF p = host.holder.texts().get(text);
		Bitmap screen = host.holder.screen();
		for (int x = (int) p.x - 10; x <= p.x + 10; x++) {
			for (int y = (int) p.y - 5; y <= p.y + 5; y++) {
				if (screen.getPixel(x, y) == color) {
					return true;
				}
			}
		}
		return false;
	}

	/** J23: claiming the only reward of page 2 shows page 1 again instead of closing the list. */
	@Test
	public void claimingTheLastRewardOfPage2ShowsPage1() {
		GameHost host = startOnMap();
		try {
			GameStatus status = host.status();
			status.setMedal(10);
			host.tap(ARENA.x, ARENA.y);
			assertTrue(host.waitFor("接受奖牌报酬任务", 120));
			// eight 铜矿石x3 rewards for a medal each, stored as the login stores them: seven on page 1, one on page 2
			String[] keys = { "id", "no", "category", "value", "num", "need", "remain_time" };
			for (int i = 0; i < 8; i++) {
				int[] reward = { 60001 + i, 1, 1, SignalMaterial.IT_EQ_1.Id(), 3, 1, 259200 };
				for (int k = 0; k < keys.length; k++) {
					GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, i + keys[k], reward[k], host.activity);
				}
			}
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, 8, host.activity);
			host.tap("接受奖牌报酬任务").tap("→");
			assertTrue(host.waitFor("2/2", 30));

			host.tap("铜矿石x3");
			host.closeMsg();
			assertEquals(3, status.getMaterial(SignalMaterial.IT_EQ_1));
			assertTrue(host.waitFor("获得螺纹奖牌 9个", 30));
			assertTrue(host.shows("铜矿石x3") && host.shows("关闭"));
		} finally {
			host.stop();
		}
	}
}
