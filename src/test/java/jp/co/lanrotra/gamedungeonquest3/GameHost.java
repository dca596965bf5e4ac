package jp.co.lanrotra.gamedungeonquest3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import gameserver.GameServer;

import jp.brironor.contents.common.view.SurfaceViewMain;
import jp.co.lanrotra.gamedungeonquest3.game.GameOnline;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.scene.SceneBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Robolectric host: starts the Activity through its lifecycle, runs the program's own render
 * loop on a canvas it supplies, taps through the view, and writes screens under target/screens.
 */
public class GameHost {

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final SurfaceViewMain view;
	public final ShadowCanvasSurfaceView.CanvasHolder holder;

	private GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = (SurfaceViewMain) content.getChildAt(0);
		holder = ((ShadowCanvasSurfaceView) Shadow.extract(view)).canvasHolder();
		view.surfaceCreated(holder);
	}

	/** Starts the game-server stand-in on loopback and points the game's online calls at it. */
	public static GameServer startServer() throws IOException {
		GameServer server = new GameServer();
		server.start();
		GameOnline.API_LOGIN = server.getLoginUrl();
		GameOnline.API_SAVE = server.getSaveUrl();
		GameOnline.API_LOAD = server.getLoadUrl();
		GameOnline.API_RESTORE = server.getRestoreUrl();
		return server;
	}

	/** Starts the game and waits for its first frames. */
	public static GameHost start() {
		GameHost host = new GameHost();
		host.frames(5);
		return host;
	}

	/** Lets the render loop draw n more frames, running what it posts to the main looper. */
	public GameHost frames(int n) {
		long target = holder.frames() + n;
		holder.allow(n);
		long deadline = System.currentTimeMillis() + 20000;
		while (holder.frames() < target) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("the render loop stopped at frame " + holder.frames());
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Starts the game, taps the title and closes the story it opens: the map with nothing open. */
	public static GameHost startOnMap() {
		GameHost host = start();
		try {
			return host.toMap();
		} catch (RuntimeException | Error e) {
			host.stop();
			throw e;
		}
	}

	/** On the title: taps it, closes any message it opens and waits for the map. */
	public GameHost toMap() {
		await("请点击继续", false, 60);
		tap(240, 400).closeMsg();
		await("世界地图", false, 60);
		return this;
	}

	/** The save's status, read and written through the game's own GameStatus. */
	public GameStatus status() {
		return new GameStatus(view.System(), activity);
	}

	/** The scene shown now (SceneMgr.inScene). */
	public SceneBase scene() {
		return ReflectionHelpers.getField(view.getSceneMgr(), "inScene");
	}

	/** Waits until a text is drawn, up to the given frames. */
	public boolean waitFor(String text, int maxFrames) {
		return waitFor(text, false, maxFrames);
	}

	/** Waits until a text that equals the given one is drawn, up to the given frames. */
	public boolean waitForExact(String text, int maxFrames) {
		return waitFor(text, true, maxFrames);
	}

	private boolean waitFor(String text, boolean exact, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (find(text, exact) != null) {
				return true;
			}
			frames(1);
		}
		return find(text, exact) != null;
	}

	/** Whether the last frame drew a text that contains the given one. */
	public boolean shows(String text) {
		return find(text, false) != null;
	}

	/** Whether the last frame drew a text that equals the given one. */
	public boolean showsExact(String text) {
		return find(text, true) != null;
	}

	private PointF find(String text, boolean exact) {
		Map<String, PointF> texts = holder.texts();
		if (exact) {
			return texts.get(text);
		}
		for (Map.Entry<String, PointF> e : texts.entrySet()) {
			if (e.getKey().contains(text)) {
				return e.getValue();
			}
		}
		return null;
	}

	/** Waits for a drawn text, up to the given frames, and gives its centre; fails if none shows. */
	private PointF await(String text, boolean exact, int maxFrames) {
		if (!waitFor(text, exact, maxFrames)) {
			throw new AssertionError("no text " + text + " in " + holder.textList());
		}
		return find(text, exact);
	}

	/** Touches a point in scene coordinates, as a finger on the view would, and does not wait. */
	public GameHost touch(float x, float y) {
		float wx = x * activity.getResources().getDisplayMetrics().widthPixels / 480f;
		float wy = y * activity.getResources().getDisplayMetrics().heightPixels / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wx, wy, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wx, wy, 0);
		view.onTouchEvent(down);
		view.onTouchEvent(up);
		down.recycle();
		up.recycle();
		return this;
	}

	/** Touches the text drawn last frame that contains the given one, waiting for it, and does not wait after. */
	public GameHost touch(String text) {
		PointF p = await(text, false, 120);
		return touch(p.x, p.y);
	}

	/** Taps at a point in scene coordinates, as a finger on the view would. */
	public GameHost tap(float x, float y) {
		return touch(x, y).frames(30);
	}

	/** Taps the text drawn last frame that contains the given one. */
	public GameHost tap(String text) {
		return touch(text).frames(30);
	}

	/** Taps the text drawn last frame that equals the given one ("接受" is also part of "不接受"). */
	public GameHost tapExact(String text) {
		PointF p = await(text, true, 120);
		return tap(p.x, p.y);
	}

	/** Taps through the open message, page by page, until it closes. */
	public GameHost closeMsg() {
		for (int i = 0; i < 20 && scene().isShowMsg(); i++) {
			waitFor("▼", 120);
			tap(240, 100);
		}
		if (scene().isShowMsg()) {
			throw new AssertionError("a message stays open: " + holder.textList());
		}
		return this;
	}

	/** Presses Back. */
	public GameHost back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return frames(30);
	}

	/** Writes the last frame as target/screens/NAME.png. */
	public File screenshot(String name) throws IOException {
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			holder.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Stops the render loop and ends the Activity. */
	public void stop() {
		view.surfaceDestroyed(holder);
		holder.allow(Integer.MAX_VALUE / 2);
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		controller.pause().stop().destroy();
	}
}
