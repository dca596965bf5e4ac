/*
 * Holds a SoundPool sound ID and plays it once at normal rate, with equal left and right volume
 * and priority 0; a null pool makes play do nothing.
 */
package jp.brironor.contents.common.system.audio;

import android.media.SoundPool;

public class Sound{
	private int soundId = 0;
	
	/**
	 * コンストラクタ
	 * 
	 * @param inSoundId
	 */
	public Sound(int inSoundId) {
		this.soundId = inSoundId;
	}

	/**
	 * サウンド再生
	 * 
	 * @param soundPool
	 * @param volume
	 */
	public void play(SoundPool soundPool, float volume) {
		if(null == soundPool) return;
		soundPool.play(this.soundId, volume, volume, 0, 0, 1f);
	}
}
