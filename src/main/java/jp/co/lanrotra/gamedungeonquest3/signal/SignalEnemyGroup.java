/*
 * Enemy group table. Each constant pairs a group ID with a flat int array of (enemy ID, base
 * level) pairs. findByID maps the ID values that SignalQuest keeps in ENEMYS and BOSS back to a
 * constant. The array length is twice the group size: GROUP102 holds six ints, which is three
 * enemies at level 2.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

/**
 * 敵グループ : ID、グループ(GROUP)
 * <p>
 * GROUP は (SignalEnemy の ID, 基本レベル) の組を並べた配列。101～ は通常の敵、201～ はボス。
 * SignalEnemy を直接参照せず ID のまま持ち、GameQuest が解決する。
 */
public enum SignalEnemyGroup {
	// region
	/**
	 * 古塔 (Q_MAIN)
	 */
	GROUP101(101, new int[] { 10001, 1, 10004, 1 }),
	/**
	 * Each array must keep an even length, because the pairs share one flat array and an odd
	 * length would leave an enemy ID without a level.
	 */
	GROUP102(102, new int[] { 10001, 2, 10002, 2, 10004, 2 }),
	GROUP103(103, new int[] { 10010, 3, 10012, 3, 10025, 3 }),
	GROUP104(104, new int[] { 10012, 4, 10025, 4, 10045, 4 }),
	GROUP105(105, new int[] { 10044, 5, 10045, 5, 10043, 5 }),
	GROUP106(106, new int[] { 10031, 6, 10033, 6, 10038, 6 }),
	GROUP107(107, new int[] { 10037, 7, 10041, 7, 10039, 7 }),
	GROUP108(108, new int[] { 10057, 8, 10058, 8, 10061, 8 }),
	GROUP109(109, new int[] { 10063, 9, 10064, 9, 10053, 9 }),
	/**
	 * 火山 (Q_EQUIP)、小道 (Q_SKILL)、山谷 (Q_CHARA)
	 */
	GROUP110(110, new int[] { 10007, 3, 10008, 3, 10014, 3 }),
	GROUP111(111, new int[] { 10016, 4, 10019, 4, 10021, 4 }),
	GROUP112(112, new int[] { 10057, 5, 10059, 5, 10058, 5 }),
	/**
	 * 斗兽场 (Q_ONLINE)
	 */
	GROUP113(113, new int[] { 10078, 1, 10079, 1, 10063, 1 }),
	/**
	 * The arena groups 113 to 115 all give a base level of 1.
	 */
	GROUP114(114, new int[] { 10082, 1, 10083, 1, 10099, 1 }),
	GROUP115(115, new int[] { 10094, 1, 10095, 1, 10096, 1 }),
	// endregion

	// region
	/**
	 * ボス
	 */
	GROUP201(201, new int[] { 10003, 1 }),
	GROUP202(202, new int[] { 10006, 2 }),
	/**
	 * Two bosses at level 3 form this boss group; QUEST1003 sets its BOSS to 203.
	 */
	GROUP203(203, new int[] { 10011, 3, 10013, 3 }),
	GROUP204(204, new int[] { 10046, 5 }),
	GROUP205(205, new int[] { 10047, 6 }),
	GROUP206(206, new int[] { 10034, 7 }),
	GROUP207(207, new int[] { 10036, 8 }),
	GROUP208(208, new int[] { 10062, 9, 10064, 9 }),
	GROUP209(209, new int[] { 10074, 10 }),
	GROUP210(210, new int[] { 10009, 4, 10015, 4 }),
	GROUP211(211, new int[] { 10024, 5 }),
	GROUP212(212, new int[] { 10060, 6 }),
	GROUP213(213, new int[] { 10097, 1 }),
	GROUP214(214, new int[] { 10050, 1 }),
	GROUP215(215, new int[] { 10077, 1 });
	// endregion

	// constants
	/**
	 * ID
	 */
	private final int ID;

	/**
	 * (敵ID, 基本レベル) の組の並び
	 */
	private final int[] GROUP;

	SignalEnemyGroup(final int id, final int[] group) {
		this.ID = id;
		this.GROUP = group;
	}

	/**
	 * IDで検索、見つからない場合は null を返す
	 */
	public static SignalEnemyGroup findByID(final int id) {
		// Linear scan of values(), which copies the array on each call; the first matching ID
		// wins, and an unknown ID such as 116 returns null.
		for (final SignalEnemyGroup value : SignalEnemyGroup.values()) {
			if (value.ID == id)
				return value;
		}
		return null;
	}

	/**
	 * Returns the constant's own array rather than a copy, so callers must only read it.
	 */
	public int[] Group() {
		return GROUP;
	}
}
