/*
 * Gives access to the player's saved state. Materials are read and written through GameDatabase on
 * every call, while characters, equipment and skills are loaded once into cached lists. Each kind
 * also has a set list (the x fields), built from the ids MysetUtil stores and resolved against the
 * cached list. Saving an item drops both caches for its kind, and changing a set or set number
 * drops only the set list, so the next getter reloads. Getters hand out the cached lists
 * themselves, so callers' edits stay visible until a reload.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.MysetUtil;
import jp.brironor.contents.common.system.AppSystem;

public class GameStatus {

	private AppSystem mySystem = null;
	private Context myContext = null;

	private int nVersion = 0;

	private List<GameDataChara> mCharas = null;
	private List<GameDataChara> xCharas = null;
	private List<GameDataEquip> mEquips = null;
	private List<GameDataEquip> xEquips = null;
	private List<GameDataSkill> mSkills = null;
	private List<GameDataSkill> xSkills = null;

	public GameStatus(final AppSystem aApp, final Context aContext) {
		mySystem = aApp;
		myContext = aContext;
	}

	public void setupVersion(int aVer) {
		nVersion = aVer;
	}

	public int getVersion() {
		return nVersion;
	}

	/**
	 * Creates a record with the signal's Id when none exists, then overwrites its count with aCt
	 * rather than adding to it.
	 */
	public void setMaterial(SignalMaterial aSignal, int aCt) {
		GameDataMaterial d = GameDatabase.loadGameDataMaterial(aSignal.Id(), mySystem, myContext);
		if (d == null) {
			d = new GameDataMaterial();
			d.setSignalId(aSignal.Id());
		}
		d.setCt(aCt);
		GameDatabase.saveGameDataMaterial(d, mySystem, myContext);
	}

	/**
	 * A material with no saved record counts as zero.
	 */
	public int getMaterial(SignalMaterial aSignal) {
		GameDataMaterial d = GameDatabase.loadGameDataMaterial(aSignal.Id(), mySystem, myContext);
		if (d == null) {
			return 0;
		} else {
			return d.getCt();
		}
	}

	/**
	 * Weights each coin material by its face value: 2 of IT_ON_1 and 1 of IT_ON_4 give 2 + 30 =
	 * 32.
	 */
	public int getMedal() {
		int aM001 = getMaterial(SignalMaterial.IT_ON_1);
		int aM005 = getMaterial(SignalMaterial.IT_ON_2);
		int aM010 = getMaterial(SignalMaterial.IT_ON_3);
		int aM030 = getMaterial(SignalMaterial.IT_ON_4);
		int aM120 = getMaterial(SignalMaterial.IT_ON_5);
		int aMNum = 0;
		aMNum += aM001 * 1;
		aMNum += aM005 * 5;
		aMNum += aM010 * 10;
		aMNum += aM030 * 30;
		aMNum += aM120 * 120;
		return aMNum;
	}

	/**
	 * Puts the whole total into IT_ON_1 and zeroes the rest, so getMedal afterwards returns
	 * exactly aNum; spending 5 from 32 is setMedal(27), leaving 27 single coins.
	 */
	public void setMedal(int aNum) {
		setMaterial(SignalMaterial.IT_ON_1, aNum);
		setMaterial(SignalMaterial.IT_ON_2, 0);
		setMaterial(SignalMaterial.IT_ON_3, 0);
		setMaterial(SignalMaterial.IT_ON_4, 0);
		setMaterial(SignalMaterial.IT_ON_5, 0);
	}

	/**
	 * Only the set list is reset, because a set change leaves the saved items, and so the owned
	 * list, as they were.
	 */
	public void setCharaSetNo(int aNo) {
		MysetUtil.saveCharaSetNo(aNo, myContext);
		xCharas = null;
	}

	public void setEquipSetNo(int aNo) {
		MysetUtil.saveEquipSetNo(aNo, myContext);
		xEquips = null;
	}

	public void setSkillSetNo(int aNo) {
		MysetUtil.saveSkillSetNo(aNo, myContext);
		xSkills = null;
	}

	public void setCharaSet(int aIdx, int mId) {
		MysetUtil.saveCharaSet(aIdx, mId, myContext);
		xCharas = null;
	}

	public void setEquipSet(int aIdx, int mId) {
		MysetUtil.saveEquipSet(aIdx, mId, myContext);
		xEquips = null;
	}

	public void setSkillSet(int aIdx, int mId) {
		MysetUtil.saveSkillSet(aIdx, mId, myContext);
		xSkills = null;
	}

	/**
	 * Both caches are cleared because the set list holds objects taken from the owned list, which
	 * would be stale after a save.
	 */
	public void setChara(GameDataChara aData) {
		GameDatabase.saveGameDataChara(aData, mySystem, myContext);
		mCharas = null;
		xCharas = null;
	}

	public void setEquip(GameDataEquip aData) {
		GameDatabase.saveGameDataEquip(aData, mySystem, myContext);
		mEquips = null;
		xEquips = null;
	}

	public void setSkill(GameDataSkill aData) {
		GameDatabase.saveGameDataSkill(aData, mySystem, myContext);
		mSkills = null;
		xSkills = null;
	}

	public int getCharaSetNo() {
		return MysetUtil.loadCharaSetNo(myContext);
	}

	public int getEquipSetNo() {
		return MysetUtil.loadEquipSetNo(myContext);
	}

	public int getSkillSetNo() {
		return MysetUtil.loadSkillSetNo(myContext);
	}

	/**
	 * An index at or past the resolved set size returns null, which also happens when saved ids no
	 * longer match any owned item.
	 */
	public GameDataChara getCharaSet(int aIdx) {
		List<GameDataChara> dx = getCharasSet();
		return aIdx < dx.size() ? dx.get(aIdx) : null;
	}

	public GameDataEquip getEquipSet(int aIdx) {
		List<GameDataEquip> dx = getEquipsSet();
		return aIdx < dx.size() ? dx.get(aIdx) : null;
	}

	public GameDataSkill getSkillSet(int aIdx) {
		List<GameDataSkill> dx = getSkillsSet();
		return aIdx < dx.size() ? dx.get(aIdx) : null;
	}

	public List<GameDataChara> getCharasSet() {
		if (xCharas == null) {
			loadCharasSet();
		}
		return xCharas;
	}

	public List<GameDataEquip> getEquipsSet() {
		if (xEquips == null) {
			loadEquipsSet();
		}
		return xEquips;
	}

	public List<GameDataSkill> getSkillsSet() {
		if (xSkills == null) {
			loadSkillsSet();
		}
		return xSkills;
	}

	public List<GameDataChara> getCharas() {
		if (mCharas == null) {
			loadCharas();
		}
		return mCharas;
	}

	public List<GameDataEquip> getEquips() {
		if (mEquips == null) {
			loadEquips();
		}
		return mEquips;
	}

	public List<GameDataSkill> getSkills() {
		if (mSkills == null) {
			loadSkills();
		}
		return mSkills;
	}

	/**
	 * Loads the owned list first if needed, then follows the saved id order; each id takes the
	 * first owned item with that signal id, and ids with no match are dropped rather than left as
	 * gaps.
	 */
	private void loadCharasSet() {
		if (mCharas == null) {
			loadCharas();
		}
		xCharas = new ArrayList<GameDataChara>();
		for (int mId : MysetUtil.loadCharaSet(myContext)) {
			for (GameDataChara m : mCharas) {
				if (mId == m.getSignalId()) {
					xCharas.add(m);
					break;
				}
			}
		}
	}

	private void loadEquipsSet() {
		if (mEquips == null) {
			loadEquips();
		}
		xEquips = new ArrayList<GameDataEquip>();
		for (int mId : MysetUtil.loadEquipSet(myContext)) {
			for (GameDataEquip m : mEquips) {
				if (mId == m.getSignalId()) {
					xEquips.add(m);
					break;
				}
			}
		}
	}

	private void loadSkillsSet() {
		if (mSkills == null) {
			loadSkills();
		}
		xSkills = new ArrayList<GameDataSkill>();
		for (int mId : MysetUtil.loadSkillSet(myContext)) {
			for (GameDataSkill m : mSkills) {
				if (mId == m.getSignalId()) {
					xSkills.add(m);
					break;
				}
			}
		}
	}

	/**
	 * A null result from the database becomes an empty list, so the getters never return null.
	 */
	private void loadCharas() {
		mCharas = GameDatabase.loadGameDataCharas(mySystem, myContext);
		if (mCharas == null) {
			mCharas = new ArrayList<GameDataChara>();
		}
	}

	private void loadEquips() {
		mEquips = GameDatabase.loadGameDataEquips(mySystem, myContext);
		if (mEquips == null) {
			mEquips = new ArrayList<GameDataEquip>();
		}
	}

	private void loadSkills() {
		mSkills = GameDatabase.loadGameDataSkills(mySystem, myContext);
		if (mSkills == null) {
			mSkills = new ArrayList<GameDataSkill>();
		}
	}

}
