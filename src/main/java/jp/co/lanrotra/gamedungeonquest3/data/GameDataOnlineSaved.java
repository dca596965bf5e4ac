/*
 * Reads a GameData record as an online-saved marker, keeping the saved value in the lock field
 * rather than a slot. The int constructor starts from an all-zero record and sets only that value.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

public class GameDataOnlineSaved
extends GameData{
	/**
	 * コンストラクタ
	 */
	public GameDataOnlineSaved(){
		super();
	}
	/**
	 * コンストラクタ
	 * @param saved
	 */
	public GameDataOnlineSaved(int saved){
		super();
		setSaved(saved);
	}
	/**
	 * コンストラクタ(コピー)
	 * @param data
	 */
	public GameDataOnlineSaved(GameDataData data){
		super(data);
	}
	
	// ---- toData ---
	public void setSaved(int value){
		setLock(value);
	}
	// ---- fromData ---
	public int getSaved(){
		return getLock();
	}
}
