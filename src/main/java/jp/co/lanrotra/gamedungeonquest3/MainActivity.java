/*
 * Launches the game. It builds an AppSystem from the device's pixel size and a fixed 480x800 scene
 * size, wraps it in the game view, wires up audio and in-app billing, and picks the first scene
 * from a saved flag. Later lifecycle callbacks pass the back key, music pause and resume, and
 * teardown on to the view. The billing methods hand their work to the IabHelper created in
 * onCreate.
 */
package jp.co.lanrotra.gamedungeonquest3;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneMainHard;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneMainNormal;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.brironor.contents.common.iab.IabHelper;
import jp.brironor.contents.common.iab.Purchase;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewMain;
import jp.brironor.contents.common.view.adapter.IABAdapter;
import jp.brironor.contents.common.view.scene.SceneMgr;

/**
 * 起動アクティビティ
 * 　　480x800の縦画面でシステムとビューを生成し、マップのシーンから始める
 */
public class MainActivity extends Activity implements IABAdapter {

	/** シーンの幅pixcel */
	private static final int SCENE_X = 480;
	/** シーンの高さpixcel */
	private static final int SCENE_Y = 800;

	/** ゲームビュー */
	private SurfaceViewMain view = null;
	/** 課金処理 */
	private IabHelper iabHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトルもアクションバーも無いのでビューはウィンドウ全体の大きさになる
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// AppSystem receives both the device's real pixel size and the fixed SCENE_X by SCENE_Y
		// size, and the view below is built around that system.
		AppSystem system = new AppSystem(this, metrics.widthPixels, metrics.heightPixels, SCENE_X, SCENE_Y);
		// The Handler is bound to the main looper, so any work the view posts through it runs on
		// the UI thread.
		view = new SurfaceViewMain(this, this, new Handler(Looper.getMainLooper()), system);
		setContentView(view);

		view.setAudio(AudioManager.STREAM_MUSIC, SignalAudioSound.values());
		// The billing methods below use iabHelper, which only startIAB assigns, so they can be
		// used only once onCreate has run this far.
		view.setAdapter((IABAdapter) this);
		startIAB();

		// 最初のシーンもマップの種類で選ぶ
		SceneMgr mgr = view.getSceneMgr();
		// The MAP_HARD flag read from saved preferences picks the hard or the normal main scene;
		// both receive the view and its scene manager.
		if (GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, this)) {
			view.setScene(new SceneMainHard(view, mgr));
		} else {
			view.setScene(new SceneMainNormal(view, mgr));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// backキーはシーンが答える
		if (keyCode == KeyEvent.KEYCODE_BACK && view.onKeyDown(keyCode, event)) {
			return true;
		}
		// Only KEYCODE_BACK is offered to the view, because && skips view.onKeyDown for every
		// other key; the default handling runs when the view does not take the key.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.playMusic();
	}

	@Override
	protected void onDestroy() {
		// The view is cleared first, while the activity is still valid, and the framework teardown
		// runs after it.
		view.clear();
		super.onDestroy();
	}

	@Override
	public void startIAB() {
		// Each call replaces iabHelper with a new helper bound to this activity; onCreate calls it
		// once.
		iabHelper = new IabHelper(this);
	}

	@Override
	public void inventoryIAB(IabHelper.QueryInventoryFinishedListener inQueryInventoryFinishedListener) {
		iabHelper.queryInventoryAsync(inQueryInventoryFinishedListener);
	}

	@Override
	public void purchaseIAB(String inId, int inRequestcode, IabHelper.OnIabPurchaseFinishedListener inOnIabPurchaseFinishedListener) {
		// The purchase flow starts from this activity with the caller's request code and listener;
		// iabHelper must already exist.
		iabHelper.launchPurchaseFlow(this, inId, inRequestcode, inOnIabPurchaseFinishedListener);
	}

	@Override
	public void consumeIAB(Purchase inPurchase, IabHelper.OnConsumeFinishedListener inOnConsumeFinishedListener) {
		iabHelper.consumeAsync(inPurchase, inOnConsumeFinishedListener);
	}
}
