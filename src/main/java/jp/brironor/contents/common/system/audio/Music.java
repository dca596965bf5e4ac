/*
 * Wraps a MediaPlayer for one asset track. The constructor loads the track and prepares it
 * synchronously, and the control methods forward to the player. dispose stops and releases the
 * player, and after that every method does nothing because each one checks for null.
 */
package jp.brironor.contents.common.system.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import jp.brironor.contents.common.system.AppSystem;

public class Music {
	MediaPlayer mediaPlayer = null;

	/**
	 * @param inFileName
	 * @param inSystem
	 * @throws IOException
	 */
	public Music(String inFileName, AppSystem inSystem) throws IOException {
	    AssetFileDescriptor assetFd = inSystem.resource().getAssetFileDescriptor(inFileName);
		// A missing descriptor is reported as IOException before any player is created.
		if(null == assetFd) {
			throw new IOException("music load failed.");
		}
	    
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
			mediaPlayer.prepare();
		}
		catch (IOException e) {
			// Releases the half-initialised player so its native resources are freed when
			// construction fails.
			mediaPlayer.release();
			throw new IOException("music load failed.");
		}
	}
	
	/**
	 * 再生中判定
	 * 
	 * @return
	 */
	public boolean isPlaying() {
		if(null == mediaPlayer) return false;
		return mediaPlayer.isPlaying();
	}
	
	/**
	 * 音楽ＯＦＦ設定
	 * 
	 * @param inMusicOff
	 */
	public void setMusicOff(boolean inMusicOff) {
		if(null == mediaPlayer) return;
		if(inMusicOff) {
			// Mutes without pausing, so the playback position keeps advancing while silent.
			mediaPlayer.setVolume(0f, 0f);
		}
		else {
			mediaPlayer.setVolume(1f, 1f);
		}
	}
	
	/**
	 * ループ設定
	 * 
	 * @param inFlg
	 */
	public void setLoop(boolean inFlg) {
		if(null != mediaPlayer) {
			mediaPlayer.setLooping(inFlg);
		}
	}

	/**
	 * 再生
	 */
	public void play() {
		if(null != mediaPlayer) {
			mediaPlayer.start();
		}
	}

	/**
	 * 一時停止
	 */
	public void pause() {
		if(null != mediaPlayer) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 巻き戻し
	 */
	public void rewind() {
		if(null != mediaPlayer) {
			// Only moves to the start; whether the track is playing or paused stays as it was.
			mediaPlayer.seekTo(0);
		}
	}

	/**
	 * 開放
	 */
	public void dispose() {
		if(null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
