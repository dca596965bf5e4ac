/*
 * Draws one shop reward, equipment or skill, at a rank chosen by weighted chance. createData maps
 * a draw against the running sum of Rate weights to a rank. It then builds a pool of signals of
 * that rank, adding each Ex item gExBy times when gExIs is set, and picks one. If the player
 * already owns that signal, the owned object from GameStatus.getEquips or getSkills has its rank
 * raised by one and becomes the result; otherwise a new rank-1 item is made. getEquip and getSkill
 * only read that result, so createData must run first.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;

public class GameShop {

	public static final int EX_ACTIVE = 0;
	public static final SignalMaterial[] EX_EQ = { SignalMaterial.IT_EX_1_EQ1, SignalMaterial.IT_EX_1_EQ2 };
	public static final SignalMaterial[] EX_SK = { SignalMaterial.IT_EX_1_SK1, SignalMaterial.IT_EX_1_SK2 };

	private final int Type;
	private final int ItemNeed;
	private final SignalMaterial ItemSignal;
	private final int[] Rate;

	private int gRateMax = 0;
	private boolean gExIs = false;
	private int gExBy = 0;

	private GameDataEquip gEquip = null;
	private GameDataSkill gSkill = null;

	/**
	 * Matches by Id rather than by reference, so any signal whose Id equals an EX_EQ entry counts;
	 * null gives false.
	 */
	public static boolean isExEquip(SignalMaterial aSignal) {
		boolean bIs = false;
		if (aSignal == null) {
			return bIs;
		}
		for (SignalMaterial s : EX_EQ) {
			if (aSignal.Id() == s.Id()) {
				bIs = true;
				break;
			}
		}
		return bIs;
	}

	public static boolean isExSkill(SignalMaterial aSignal) {
		boolean bIs = false;
		if (aSignal == null) {
			return bIs;
		}
		for (SignalMaterial s : EX_SK) {
			if (aSignal.Id() == s.Id()) {
				bIs = true;
				break;
			}
		}
		return bIs;
	}

	/**
	 * Builds fresh rank-1 data for each equip signal whose Ex material is in EX_EQ, independent of
	 * what the player owns.
	 */
	public static List<GameDataEquip> getExEquips() {
		List<GameDataEquip> aEquips = new ArrayList<GameDataEquip>();
		for (SignalEquip s : SignalEquip.values()) {
			if (isExEquip(s.Ex())) {
				aEquips.add(GameUtil.generateEquipData(s, 1));
			}
		}
		return aEquips;
	}

	public static List<GameDataSkill> getExSkills() {
		List<GameDataSkill> aSkills = new ArrayList<GameDataSkill>();
		for (SignalSkill s : SignalSkill.values()) {
			if (isExSkill(s.Ex())) {
				aSkills.add(GameUtil.generateSkillData(s, 1));
			}
		}
		return aSkills;
	}

	/**
	 * The sum of aRate becomes gRateMax, the range a draw is reduced into; Type 0 means equipment
	 * and 1 skill, and any other value makes createData produce nothing.
	 */
	public GameShop(int aType, int aItemNeed, SignalMaterial aItemSignal, int[] aRate, boolean aExIs, int aExBy) {
		Type = aType;
		ItemNeed = aItemNeed;
		ItemSignal = aItemSignal;
		Rate = aRate;
		gRateMax = 0;
		for (int r : Rate) {
			gRateMax += r;
		}
		gExIs = aExIs;
		gExBy = aExBy;

		gEquip = null;
		gSkill = null;
	}

	public void createData(GameStatus aGs, Context aContext) {
		int aRnd = -1;
		// For the stone-priced shop, the first run recorded by the SHOP_STONE_EXECUTED flag uses a
		// number built from the SDK level and build strings instead of a random one, for both the
		// rank and the pick. The flag is saved before drawing, and a negative product falls back
		// to the random path.
		if (SignalMaterial.ST_STONE.Id() == ItemSignal.Id()) {
			if (!GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SHOP_STONE_EXECUTED, aContext)) {
				GameSharedPreferences.saveFlag(GameSharedPreferences.FLAG.SHOP_STONE_EXECUTED, true, aContext);
				aRnd = Build.VERSION.SDK_INT * CalcUtil.StrToCharInt(Build.BRAND + Build.MODEL + Build.DISPLAY);
			}
		}
		gEquip = null;
		gSkill = null;

		// With Rate {60, 30, 10}, a rate of 75 passes 60 (rank becomes 2) and stops under 90,
		// giving rank 2; a rate of 5 stops under 60 at rank 1.
		int rate = aRnd < 0 ? CalcUtil.RndInt(gRateMax) : aRnd % gRateMax;
		int rate2 = 0;
		int rankn = 1;

		for (int i = 0; i < Rate.length; i++) {
			rate2 += Rate[i];
			if (rate < rate2) {
				break;
			} else {
				rankn++;
			}
		}

		if (isEquip()) {
			List<SignalEquip> sig_e = new ArrayList<SignalEquip>();
			for (SignalEquip s : SignalEquip.values()) {
				if (s.Rank() == rankn) {
					// Equipment with an Ex material joins only when gExIs is on and its material
					// is in EX_EQ, and is added gExBy times; with gExBy 3, one Ex item beside four
					// plain ones gets a 3 in 7 chance.
					if (s.Ex() != null) {// 含露娜装备
						if (isExEquip(s.Ex()) && gExIs) {
							for (int i=0;i<gExBy;i++) {
								sig_e.add(s);
							}
						}
					} else {
						sig_e.add(s);
					}
				}
			}
			// An empty pool, such as no signal at the drawn rank, falls back to every equip signal
			// of any rank, Ex ones included once each.
			if (sig_e.size() <= 0) {
				for (SignalEquip s : SignalEquip.values()) {
					sig_e.add(s);
				}
			}
			SignalEquip nSig = sig_e.get(aRnd < 0 ? CalcUtil.RndInt(sig_e.size()) : aRnd % sig_e.size());
			// Raising the rank here edits the object held in GameStatus's cached list; this method
			// does not save it.
			for (GameDataEquip d : aGs.getEquips()) {
				if (d.getSignalId() == nSig.Id()) {
					d.setRank(d.getRank() + 1);
					gEquip = d;
					break;
				}
			}
			if (gEquip == null) {
				gEquip = GameUtil.generateEquipData(nSig, 1);
			}
		} else if (isSkill()) {
			List<SignalSkill> sig_s = new ArrayList<SignalSkill>();
			for (SignalSkill s : SignalSkill.values()) {
				// Combo skills are kept out of the rank pool, though the fallback below can still
				// pick them.
				if (s.Rank() == rankn && !s.Combo()) {
					if (s.Ex() != null) {// 含露娜技能
						if (isExSkill(s.Ex()) && gExIs) {
							for (int i=0;i<gExBy;i++) {
								sig_s.add(s);
							}
						}
					} else {
						sig_s.add(s);
					}
				}
			}
			if (sig_s.size() <= 0) {
				for (SignalSkill s : SignalSkill.values()) {
					sig_s.add(s);
				}
			}
			SignalSkill nSig = sig_s.get(aRnd < 0 ? CalcUtil.RndInt(sig_s.size()) : aRnd % sig_s.size());
			for (GameDataSkill d : aGs.getSkills()) {
				if (d.getSignalId() == nSig.Id()) {
					d.setRank(d.getRank() + 1);
					gSkill = d;
					break;
				}
			}
			if (gSkill == null) {
				gSkill = GameUtil.generateSkillData(nSig, 1);
			}
		}
	}

	public boolean isEquip() {
		return Type == 0;
	}

	public boolean isSkill() {
		return Type == 1;
	}

	public GameDataEquip getEquip() {
		return gEquip;
	}

	public GameDataSkill getSkill() {
		return gSkill;
	}

	public int getItemNeed() {
		return ItemNeed;
	}

	public SignalMaterial getItemSignal() {
		return ItemSignal;
	}

}
