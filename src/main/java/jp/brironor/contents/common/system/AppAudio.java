package jp.brironor.contents.common.system;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

import jp.brironor.contents.common.signal.ISignalSound;
import jp.brironor.contents.common.system.audio.Music;
import jp.brironor.contents.common.system.audio.Sound;

/**
 * 音・BGMを管理するクラス
 * 
 */
public class AppAudio {

	// メンバ変数
	private AudioManager manager = null;
	private int audioType = 0;
	private SoundPool soundPool = null;
	private HashMap<ISignalSound, Sound> soundMap = null;
	private boolean soundOff = false;
	
	/**
	 * コンストラクタ
	 * 
	 * @param inContext	コンテキスト
	 * @return		なし
	 */
	public AppAudio(Context inContext) {
		manager = (AudioManager) inContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * オーディオ種類を設定する。アプリケーション全体で共通、アクティビティ毎に設定
	 * 
	 * @param inActivity	アクティビティ
	 * @param inAudioType	Activity.setVolumeControlStreamへ渡す引数
	 * @return		なし
	 */
	public void setAudioType(Activity inActivity, int inAudioType) {
		audioType = inAudioType;
		inActivity.setVolumeControlStream(audioType);
	}
	
	/**
	 * 音楽をロード・生成する。
	 * 再生はMusicクラスを介して行う 
	 * 
	 * @param fileName	音楽ファイル名
	 * @param system	アプリケーションシステム
	 * @return Musicクラス
	 */
	public Music loadMusic(String fileName, AppSystem system) throws IOException {
		Music music = new Music(fileName, system);
		music.setLoop(true);
		return music;
	}

	/**
	 * 効果音を登録する。アプリケーション全体で用いる効果音を登録
	 * 
	 * @param soundSignals	登録効果音シグナル情報列
	 * @param system	アプリケーションシステム
	 * @return		なし
	 */
	public void loadSounds(ISignalSound[] soundSignals, AppSystem system) throws IOException {
		// Sounds load only once; later calls are ignored even with a different list.
		if (soundPool != null || soundSignals == null) {
			return;
		}

		int soundNum = soundSignals.length;
		// With more than 100 signals, nothing is loaded and playSound stays silent.
		if (soundNum > 100) {
			return;
		}
		// audioType must be set before this call, because the pool takes its stream type here. Up
		// to one stream per registered sound can play at once.
		soundPool = new SoundPool(soundNum, audioType, 0);
		soundMap = new HashMap<ISignalSound, Sound>();

		int soundId = 0;
		for (int i = 0; i < soundNum; ++i) {
			// SoundPool loads in the background, so a sound played right after registering may not
			// be ready yet.
			soundId = soundPool.load(system.resource().getAssetFileDescriptor(soundSignals[i].Name()), 0);
			soundMap.put(soundSignals[i], new Sound(soundId));
		}
	}

	/**
	 * 効果音のON/OFFを行う（現状再生中の効果音は関係なし）
	 * 
	 * @param inSoundOff	OFFならtrue
	 * @return		なし
	 */
	public void setSoundOff(boolean inSoundOff) {
		// This affects only later playSound calls.
		soundOff = inSoundOff;
	}

	/**
	 * 効果音を再生する。
	 * 登録で指定したシグナルから使用
	 * 
	 * @param signal	登録効果音シグナル
	 * @return		なし
	 */
	public void playSound(ISignalSound signal) {
		if (manager == null || soundPool == null || soundMap == null || soundOff || signal == null) {
			return;
		}
		Sound sound = soundMap.get(signal);
		if (sound != null) {
			sound.play(soundPool, manager.getStreamVolume(audioType));
		}
	}
}
