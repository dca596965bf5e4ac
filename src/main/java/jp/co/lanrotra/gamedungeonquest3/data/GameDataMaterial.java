/*
 * Reads a GameData record as a material, with the signal id in slot C0 and the Ct value in C1; C2,
 * C3 and the lock value are left as the base record holds them.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

public class GameDataMaterial
extends GameData{
	/**
	 * コンストラクタ
	 */
	public GameDataMaterial(){
		super();
	}
	/**
	 * コンストラクタ(コピー)
	 * @param data
	 */
	public GameDataMaterial(GameDataData data){
		super(data);
	}
	
	// ---- toData ---
	public void setSignalId(int value){
		setC0(value);
	}
	public void setCt(int value){
		setC1(value);
	}
	// ---- fromData ---
	public int getSignalId(){
		return getC0();
	}
	public int getCt(){
		return getC1();
	}
}
