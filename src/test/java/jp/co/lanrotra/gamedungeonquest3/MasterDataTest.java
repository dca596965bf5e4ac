/*
 * Checks the master tables as the game reads them, without starting the Activity. Quests are built
 * through GameQuest and their QuestInfo is compared with the expected enemies, levels, experience
 * and rewards. Skills are built through GameAction and their motions are compared with the
 * SignalSkill row they came from. The story test walks the quest sets in the order stories open
 * them, so it relies on the opens map naming the story that unlocks each set. The skill test
 * builds one AppSystem and GameStatus and reuses the same chara, weapon, buffers and enemy for
 * every skill, so only the skill varies between checks.
 */
package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.brironor.contents.common.system.AppSystem;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.game.GameAction;
import jp.co.lanrotra.gamedungeonquest3.game.GameActionBuf;
import jp.co.lanrotra.gamedungeonquest3.game.GameActionMotion;
import jp.co.lanrotra.gamedungeonquest3.game.GameCharaBuf;
import jp.co.lanrotra.gamedungeonquest3.game.GameEnemy;
import jp.co.lanrotra.gamedungeonquest3.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The master data (SignalQuest, SignalEnemyGroup, SignalSkill) as the game reads it: quests through
 * GameQuest, skills through GameAction.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

	/** "enemyId@level" of each EnemyInfo */
	private static List<String> levels(List<GameQuest.EnemyInfo> infos) {
		// Keeps the input order, so assertions compare enemies in the order the quest lists them;
		// no enemies gives an empty list.
		List<String> list = new ArrayList<String>();
		for (GameQuest.EnemyInfo info : infos)
			list.add(info.Signal.Id() + "@" + info.Level);
		return list;
	}

	@Test
	public void questYieldsEnemiesAtLevelAndRewards() {
		// 火山: enemies group 110 at base 3, boss group 210 at base 4, EXP 30 x (0.5, 2, 0.5), AP heal x1
		GameQuest.QuestInfo normal = new GameQuest(SignalMaterial.Q_EQUIP, 1, true, false).getInfo();
		assertEquals("火山", normal.Name);
		assertEquals(Arrays.asList("10007@3", "10008@3", "10014@3"), levels(normal.Enemys));
		assertEquals(Arrays.asList("10009@4", "10015@4"), levels(normal.Boss));
		// The expected values follow from the row's base of 30: 30 x 0.5 = 15 for chara and skill,
		// and 30 x 2 = 60 for equip.
		assertArrayEquals(new int[] { 15, 60, 15 }, new int[] { normal.ExpChara, normal.ExpEquip, normal.ExpSkill });
		assertSame(SignalMaterial.ST_APHEAL, normal.Reward);
		assertEquals(1, normal.RewardNum);
		assertEquals(5, normal.NextStory);
		SignalMaterial treasure = normal.getTreasure();
		// The check accepts no treasure or either of the two equip materials, so it does not
		// depend on which one getTreasure returns.
		assertTrue(treasure == null || treasure == SignalMaterial.IT_EQ_1 || treasure == SignalMaterial.IT_EQ_2);

		// the hard set shares the row: levels x8, EXP x2, no story
		GameQuest.QuestInfo hard = new GameQuest(SignalMaterial.Q_EQUIP_HARD, 1, true, true).getInfo();
		// An equal Id shows the hard set reads the normal row; levels become 3 x 8 = 24 for
		// enemies and 4 x 8 = 32 for bosses, and EXP doubles to 30, 120, 30.
		assertEquals(normal.Id, hard.Id);
		assertEquals(Arrays.asList("10007@24", "10008@24", "10014@24"), levels(hard.Enemys));
		assertEquals(Arrays.asList("10009@32", "10015@32"), levels(hard.Boss));
		assertArrayEquals(new int[] { 30, 120, 30 }, new int[] { hard.ExpChara, hard.ExpEquip, hard.ExpSkill });
		assertSame(SignalMaterial.ST_APHEAL, hard.Reward);
		// NextStory 0 means this clear opens no story, the case the next test skips with continue.
		assertEquals(0, hard.NextStory);
	}

	@Test
	public void storiesReachedOnceInOrderAndHardSetsResolve() {
		// the sets SceneMain.startStory opens, by story
		Map<Integer, SignalMaterial> opens = new HashMap<Integer, SignalMaterial>();
		opens.put(4, SignalMaterial.Q_EQUIP);
		opens.put(7, SignalMaterial.Q_SKILL);
		opens.put(8, SignalMaterial.Q_CHARA);
		opens.put(10, SignalMaterial.Q_ONLINE);
		// play every opened set level by level; before.get(s) = stories every player has seen before s
		List<SignalMaterial> sets = new ArrayList<SignalMaterial>(Arrays.asList(SignalMaterial.Q_MAIN));
		List<Set<Integer>> seen = new ArrayList<Set<Integer>>();
		seen.add(new HashSet<Integer>());
		Map<Integer, Set<Integer>> before = new HashMap<Integer, Set<Integer>>();
		// The bound is re-read on each pass, so sets appended inside the loop are played too; seen
		// grows in step with sets, so seen.get(ii) is the history at the moment set ii was opened.
		for (int ii = 0; ii < sets.size(); ii++) {
			Set<Integer> done = new HashSet<Integer>(seen.get(ii));
			// A set with no levels would leave the inner loop checking nothing, so the count must
			// be positive.
			assertTrue(sets.get(ii).Name(), SignalQuest.numberOf(sets.get(ii).Id()) > 0);
			for (int lv = 1; lv <= SignalQuest.numberOf(sets.get(ii).Id()); lv++) {
				GameQuest.QuestInfo info = new GameQuest(sets.get(ii), lv, true, false).getInfo();
				// every enemy resolves (levels() reads its id), a regular group is never empty, a boss group only when absent
				assertFalse(info.Name, levels(info.Enemys).isEmpty());
				assertTrue(info.Name, SignalQuest.findBy(sets.get(ii).Id(), lv).Boss() == 0 || !levels(info.Boss).isEmpty());
				int story = info.NextStory;
				if (story == 0)
					continue;
				// Map.put returns the earlier value, so a second level leading to the same story,
				// in this set or any other, fails here.
				assertNull("story " + story + " twice", before.put(story, new HashSet<Integer>(done)));
				done.add(story);
				if (opens.containsKey(story)) {
					sets.add(opens.get(story));
					// The opened set starts from a copy of done, which already holds the story
					// that opened it; for example, Q_EQUIP's history includes 4.
					seen.add(new HashSet<Integer>(done));
				}
			}
		}
		Set<Integer> stories = new HashSet<Integer>();
		for (int story = 2; story <= 13; story++)
			stories.add(story);
		// Exactly stories 2 to 13 must be reached, with none missing and none extra.
		assertEquals(stories, before.keySet());
		// Each line checks one ordering; for example, story 5 comes after story 4, which opens the
		// set that leads to it.
		assertTrue(before.get(3).contains(2));
		assertTrue(before.get(5).contains(4));
		assertTrue(before.get(8).contains(7));
		assertTrue(before.get(9).contains(8));

		// the hard sets (opened by story 13) give the normal rows
		SignalMaterial[][] pairs = { { SignalMaterial.Q_MAIN_HARD, SignalMaterial.Q_MAIN },
				{ SignalMaterial.Q_EQUIP_HARD, SignalMaterial.Q_EQUIP }, { SignalMaterial.Q_SKILL_HARD, SignalMaterial.Q_SKILL },
				{ SignalMaterial.Q_CHARA_HARD, SignalMaterial.Q_CHARA } };
		for (SignalMaterial[] pair : pairs) {
			assertEquals(SignalQuest.numberOf(pair[1].Id()), SignalQuest.numberOf(pair[0].Id()));
			for (int lv = 1; lv <= SignalQuest.numberOf(pair[0].Id()); lv++)
				assertSame(SignalQuest.findBy(pair[1].Id(), lv), SignalQuest.findBy(pair[0].Id(), lv));
		}
	}

	@Test
	public void skillResolvesItsMotionsInBattle() {
		AppSystem system = new AppSystem(RuntimeEnvironment.getApplication(), 480, 800, 480, 800);
		GameStatus status = new GameStatus(system, RuntimeEnvironment.getApplication());
		// as GameChara.act builds it: party chara, its weapon, the skill, the chara buffs and its buffs
		GameDataChara chara = GameUtil.generateCharaData(SignalCharaModel.CHARA1, 5);
		GameDataEquip equip = GameUtil.generateEquipData(SignalEquip.EQUIP0001, 5);
		GameCharaBuf charaBuf = new GameCharaBuf(status);
		GameActionBuf[] none = new GameActionBuf[0];
		// Enemy 10001 at level 5 is the one target for every damage check below.
		GameEnemy enemy = new GameEnemy(system, null, null, SignalEnemy.findByID(10001), 5, 0, 1f, 0);
		Set<SignalMaterial> selfBufs = new HashSet<SignalMaterial>(Arrays.asList(SignalMaterial.SP_BUF_STR,
				SignalMaterial.SP_BUF_DEX, SignalMaterial.SP_BUF_MGC, SignalMaterial.SP_BUF_DMG, SignalMaterial.SP_BUF_PAIN,
				SignalMaterial.SP_BUF_SUCK, SignalMaterial.SP_BUF_RYU, SignalMaterial.SP_BUF_DEFUP, SignalMaterial.SP_BUF_DODGE,
				SignalMaterial.SP_BUF_SPIKE, SignalMaterial.SP_BUF_HEAL, SignalMaterial.SP_BUF_LIFE));
		Set<SignalMaterial> debufs = new HashSet<SignalMaterial>(Arrays.asList(SignalMaterial.SP_BUF_POISON,
				SignalMaterial.SP_BUF_STAN, SignalMaterial.SP_BUF_ATKDOWN, SignalMaterial.SP_BUF_DEFDOWN,
				SignalMaterial.SP_BUF_MDFDOWN));
		// Every SignalSkill value is checked, so a new skill row must meet all the rules below.
		for (SignalSkill skill : SignalSkill.values()) {
			String name = skill.name();
			GameAction action = new GameAction(chara, equip, GameUtil.generateSkillData(skill, 5), charaBuf, none, none);
			GameActionMotion[] motions = action.getMotions();
			assertTrue(name, motions.length >= 1);
			for (int ii = 0; ii < motions.length; ii++) {
				assertNotNull(name, motions[ii]);
				// Motion ii must carry the action, sound and value at index ii of the skill's own
				// arrays, so those arrays need at least as many entries as there are motions.
				assertSame(name, skill.Actions()[ii], motions[ii].Action);
				assertNotNull(name + " has no event frame", motions[ii].Action.EventFrame());
				assertNotNull(name, motions[ii].Effect);
				assertSame(name, skill.Sounds()[ii], motions[ii].Sound);
				// A delta of 0 requires the value to be copied exactly.
				assertEquals(name, skill.Values()[ii], motions[ii].Value, 0f);
			}
			// Integer division by 10000 keeps the leading group of the id; for example, an id of
			// 30012 gives 3.
			if (skill.Id() / 10000 == 3) {
				// enemy skills: only their Sp reaches a chara (GameAction(GameEnemy)), as a debuff it takes
				assertTrue(name, Arrays.asList(SignalMaterial.SP_BUF_POISON, SignalMaterial.SP_BUF_STAN,
						SignalMaterial.SP_BUF_ATKDOWN, SignalMaterial.SP_BUF_PAIN).contains(skill.Sp()));
				continue;
			}
			// a self buff is applied in a -1 motion (or on a self action), a debuff on every enemy hit
			if (selfBufs.contains(skill.Sp()))
				assertTrue(name, !action.isBufAction() || action.isSelfAction());
			if (debufs.contains(skill.Sp()))
				assertTrue(name, action.isBufAction() && !action.isSelfAction());
			for (GameActionMotion motion : motions) {
				// Only motions aimed at enemies are checked: a positive value on an action that is
				// not a self action must give damage above zero.
				if (motion.Value > 0 && !action.isSelfAction())
					assertTrue(name, action.generateActionDamage(enemy, none, motion.Value, motion.Effect, motion.Sound).damage > 0);
			}
		}

		// 蓄力 (self DMG buff, a -1 motion) raises the next 斩击
		GameAction charge = new GameAction(chara, equip, GameUtil.generateSkillData(SignalSkill.SKILL0003, 5), charaBuf, none, none);
		GameActionBuf dmgBuf = new GameActionBuf(SignalMaterial.SP_BUF_DMG);
		// isSet must accept the charge action before setActive arms the buffer from it; the armed
		// buffer is then passed in the buffer array of the next action.
		assertTrue(dmgBuf.isSet(charge));
		dmgBuf.setActive(charge);
		// The same skill at value 1 with no effect or sound, once without buffers and once with
		// the armed one, isolates what the buffer adds to damage.
		long plain = new GameAction(chara, equip, GameUtil.generateSkillData(SignalSkill.SKILL0001, 5), charaBuf, none, none)
				.generateActionDamage(enemy, none, 1f, null, null).damage;
		long charged = new GameAction(chara, equip, GameUtil.generateSkillData(SignalSkill.SKILL0001, 5), charaBuf,
				new GameActionBuf[] { dmgBuf }, none).generateActionDamage(enemy, none, 1f, null, null).damage;
		assertTrue(plain + " -> " + charged, charged > plain);
	}
}
