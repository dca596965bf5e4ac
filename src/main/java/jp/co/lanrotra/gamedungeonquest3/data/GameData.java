/*
 * Holds one stored record as six ints: an id, a lock value and four generic slots, C0 to C3. They
 * live in an inner Data holder that is reached only through the GameDataData getters and setters.
 * The copy constructor reads every field from any GameDataData and writes it into a fresh holder.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

public class GameData implements GameDataData {
	/**
	 * データ保管クラス
	 */
	protected class Data {
		/** スロット0 */
		public int C0;
		/** スロット1 */
		public int C1;
		/** スロット2 */
		public int C2;
		/** スロット3 */
		public int C3;
		/** データID */
		public int Id;
		/** データロックフラグ */
		public int Lock;
	}
	
	/**
	 * 保管データ
	 */
	protected Data data = null;
	
	/**
	 * コンストラクタ
	 */
	public GameData(){
		super();
		// Every accessor dereferences data, so the holder must exist before any getter or setter
		// runs.
		data = new Data();
	}
	
	/**
	 * コンストラクタ(コピー)
	 * @param data
	 */
	public GameData(GameDataData data){
		super();
		// A new holder is made before the setters write into it, so the copy never reuses the
		// source's holder.
		this.data = new Data();
		setId(data.getId());
		setC0(data.getC0());
		setC1(data.getC1());
		setC2(data.getC2());
		setC3(data.getC3());
		setLock(data.getLock());
	}
	
	@Override
	public void setId(int value){
		data.Id = value;
	}
	@Override
	public void setC0(int value){
		data.C0 = value;
	}
	@Override
	public void setC1(int value){
		data.C1 = value;
	}
	@Override
	public void setC2(int value){
		data.C2 = value;
	}
	@Override
	public void setC3(int value){
		data.C3 = value;
	}
	@Override
	public void setLock(int value){
		data.Lock = value;
	}
	
	@Override
	public int getId(){
		return data.Id;
	}
	@Override
	public int getC0(){
		return data.C0;
	}
	@Override
	public int getC1(){
		return data.C1;
	}
	@Override
	public int getC2(){
		return data.C2;
	}
	@Override
	public int getC3(){
		return data.C3;
	}
	@Override
	public int getLock(){
		return data.Lock;
	}
}
