/*
 * Declares read and write access to the six int fields of a stored record, the id, the lock value
 * and slots C0 to C3, which GameData implements and copies from.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

public interface GameDataData{
	// ---- fromData ---
		public int getC0();
		public int getC1();
		public int getC2();
		public int getC3();
		public int getId();
		public int getLock();
		
		// ---- toData ---
		public void setC0(int value);
		public void setC1(int value);
		public void setC2(int value);
		public void setC3(int value);
		public void setId(int value);
		public void setLock(int value);
}
