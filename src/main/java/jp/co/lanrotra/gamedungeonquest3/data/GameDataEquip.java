/*
 * Reads a GameData record as equipment: the signal id is in slot C0, level in C1, experience in C2
 * and rank in C3. getSignal looks up the SignalEquip for the stored id on its first call and keeps
 * it for later calls.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;

public class GameDataEquip
extends GameData{
	/**
	 * 一度だけの変換用
	 */
	private SignalEquip signal = null;
	/**
	 * コンストラクタ
	 */
	public GameDataEquip(){
		super();
	}
	/**
	 * コンストラクタ(コピー)
	 * @param data
	 */
	public GameDataEquip(GameDataData data){
		super(data);
	}
	
	// ---- toData ---
	public void setSignalId(int value){
		setC0(value);
	}
	public void setLv(int value){
		setC1(value);
	}
	public void setExp(int value){
		setC2(value);
	}
	public void setRank(int value){
		setC3(value);
	}
	// ---- fromData ---
	public int getSignalId(){
		return getC0();
	}
	public int getLv(){
		return getC1();
	}
	public int getExp(){
		return getC2();
	}
	public int getRank(){
		return getC3();
	}
	// ---- fromData Util ---
	public SignalEquip getSignal(){
		// The kept SignalEquip is not cleared when setSignalId changes C0, and a null lookup
		// result is retried on each call.
		if(signal==null){
			signal = SignalEquip.findByID(getSignalId());
		}
		return signal;
	}
}
