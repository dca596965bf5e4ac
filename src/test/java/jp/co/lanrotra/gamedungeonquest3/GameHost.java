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

import jp.brironor.contents.common.view.SurfaceViewMain;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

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

	/** Starts the game and waits for its first frames. */
	public static GameHost start() {
		GameHost host = new GameHost();
		host.frames(5);
		return host;
	}

	/** Lets the render loop draw n more frames, running what it posts to the main looper. */
	public GameHost frames(int n) {
		long target = holder.frames() + n;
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

	/** Waits until a text is drawn, up to the given frames. */
	public boolean waitFor(String text, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (shows(text)) {
				return true;
			}
			frames(1);
		}
		return shows(text);
	}

	/** Whether the last frame drew a text that contains the given one. */
	public boolean shows(String text) {
		return find(text) != null;
	}

	private PointF find(String text) {
		for (Map.Entry<String, PointF> e : holder.texts().entrySet()) {
			if (e.getKey().contains(text)) {
				return e.getValue();
			}
		}
		return null;
	}

	/** Taps at a point in scene coordinates, as a finger on the view would. */
	public GameHost tap(float x, float y) {
		float wx = x * activity.getResources().getDisplayMetrics().widthPixels / 480f;
		float wy = y * activity.getResources().getDisplayMetrics().heightPixels / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wx, wy, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wx, wy, 0);
		view.onTouchEvent(down);
		view.onTouchEvent(up);
		down.recycle();
		up.recycle();
		return frames(30);
	}

	/** Taps the text drawn last frame that contains the given one. */
	public GameHost tap(String text) {
		if (!waitFor(text, 120)) {
			throw new AssertionError("no text " + text + " in " + holder.textList());
		}
		PointF p = find(text);
		return tap(p.x, p.y);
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
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		controller.pause().stop().destroy();
	}
}
