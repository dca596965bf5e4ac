/*
 * Interface through which a scene reaches its host view: the Android activity and context, a
 * handler for posted work, loading on another thread with a result listener, music and sound
 * control, three adapter slots, and accessors for the app subsystems. The scene calls through this
 * interface and never names the concrete view class.
 */
package jp.brironor.contents.common.view;

import android.app.Activity;
import android.content.Context;

import jp.brironor.contents.common.signal.ISignalSound;
import jp.brironor.contents.common.system.AppAudio;
import jp.brironor.contents.common.system.AppData;
import jp.brironor.contents.common.system.AppExceptionStack;
import jp.brironor.contents.common.system.AppExternalFile;
import jp.brironor.contents.common.system.AppNetwork;
import jp.brironor.contents.common.system.AppResource;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.system.AppWindow;
import jp.brironor.contents.common.view.adapter.GASAdapter;
import jp.brironor.contents.common.view.adapter.GSVAdapter;
import jp.brironor.contents.common.view.adapter.IABAdapter;
import jp.brironor.contents.common.view.loadable.Loadable;
import jp.brironor.contents.common.view.loadable.LoadableListener;

/**
 * シーンから見たビューの操作
 */
public interface SurfaceViewController {

	/**
	 * A null argument matches all three overloads, so a caller clearing a slot must cast null to
	 * the adapter type it means.
	 */
	public void setAdapter(IABAdapter adapter);

	public void setAdapter(GASAdapter adapter);

	public void setAdapter(GSVAdapter adapter);

	public IABAdapter getIabAdapter();

	public GASAdapter getGasAdapter();

	public GSVAdapter getGsvAdapter();

	/** アクティビティ */
	public Activity Activity();

	/** コンテキスト */
	public Context Context();

	/** ハンドラーで実行 */
	public void run(Runnable inRunnable);

	/** 別スレッドでロードを実行 */
	public void load(Loadable inLoadable, LoadableListener inListener);

	/** 音楽の再生 */
	public void playMusic(String inFileName);

	/** 効果音の再生 */
	public void playSound(ISignalSound inSound);

	/** 音楽のオフ設定 */
	public void setMusicOff(boolean inMusicOff);

	/** 効果音のオフ設定 */
	public void setSoundOff(boolean inSoundOff);

	/**
	 * Accessors for the app subsystems; AppData synchronizes every method, so scenes can share
	 * values through it from both the drawing and UI threads.
	 */
	public AppSystem System();

	public AppWindow Window();

	public AppResource Resource();

	public AppNetwork Network();

	public AppData Data();

	public AppExternalFile ExternalFile();

	public AppAudio Audio();

	public AppExceptionStack ExceptionStack();

}
