/*
 * Counts update calls and fires whenever count plus slowCount calls have passed. slowCount drops
 * by one on each firing until it reaches 0, so firings start slow and then settle at once every
 * count calls. enable is true only right after the update that fired.
 */
package jp.brironor.contents.common.util;

public class MyCounter {
	private int  count			= 0;	// カウンタ本数
	private int  slowCount		= 0;	// カウンタ本数 (スローカウント加算)
	private int	 currentCount	= 0;	// 現在のカウント
	private boolean enableCount	= false;
	
	/**
	 * コンストラクタ
	 * 
	 * @param inCount
	 */
	public MyCounter(int inCount) {
		super();
		setCount(inCount);
	}
	
	/**
	 * コンストラクタ
	 */
	public MyCounter() {
		this(1);
	}
	
	/**
	 * カウント本数設定
	 * 
	 * @param inCount
	 */
	public void setCount(int inCount) {
		this.count = Math.max(1, inCount);
	}
	
	public void setSlowCount(int inSlowCount) {
		this.slowCount = Math.max(0, inSlowCount);
	}
	
	/**
	 * カウンタ進行
	 */
	public void update() {
		currentCount++;
		// Example: count 3 with slowCount 2 fires on the 5th call, then 4 calls later, then every
		// 3 calls.
		if((this.count + this.slowCount) <= currentCount) {
			this.setSlowCount(this.slowCount - 1);
			currentCount = 0;
			enableCount = true;
		}
		else {
			enableCount = false;
		}
	}
	
	/**
	 * カウンタ成立時のみTRUE返却
	 * 
	 * @return
	 */
	public boolean enable() {
		return enableCount;
	}
}
