/*
 * Runs the shared engine under Robolectric and checks the rules the game's scenes rely on: when a
 * scene change takes effect, how often motion and animation listeners fire, how the network layer
 * gates and retries posts, how bitmaps, text and effects draw, and when the render loop stops.
 * Most tests draw into small ARGB_8888 bitmaps and read pixels back, often through inked.
 * Timing-sensitive checks run on a bounded thread or a polling loop, so a run that never ends
 * fails instead of hanging. The last test paces the render loop through the shadow surface
 * holder's frame gate.
 */
package jp.brironor.contents.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jp.brironor.contents.common.data.BitmapAnimationData;
import jp.brironor.contents.common.data.BitmapData;
import jp.brironor.contents.common.signal.ISignalAnimationAction;
import jp.brironor.contents.common.signal.ISignalAnimationModel;
import jp.brironor.contents.common.system.AppNetwork;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.system.AppWindow;
import jp.brironor.contents.common.system.http.HttpResponseData;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewMain;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.DrawableTranslate;
import jp.brironor.contents.common.view.drawable.effect.DrawableProgressBarEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlurMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.scene.Scene;
import jp.brironor.contents.common.view.scene.SceneMgr;
import jp.co.lanrotra.gamedungeonquest3.ShadowCanvasSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** A scene that records the input it gets. */
	static class RecordingScene extends Scene {
		/**
		 * Keeps the calls in the order the manager made them, so a test can compare the whole
		 * sequence at once.
		 */
		final List<String> seen = new ArrayList<String>();

		RecordingScene() {
			// Both base constructor arguments are null, and the overrides below only touch seen.
			super(null, null);
		}

		/**
		 * back and tap return true, so the manager's return value shows that a scene took the
		 * input; fling and drag return false and are not recorded.
		 */
		@Override public boolean back() { seen.add("back"); return true; }
		@Override public boolean tap(PointF p) { seen.add("tap"); return true; }
		@Override public boolean fling(PointF p, PointF v) { return false; }
		@Override public boolean drag(PointF s, PointF e, boolean a, boolean b) { return false; }
		@Override public void sensor(float a, float p, float r) {}
		@Override public int fillColor() { return 0; }
		/**
		 * draw and clear are recorded so the test can see when the manager draws a scene and when
		 * it clears the outgoing one.
		 */
		@Override public void draw(Canvas c) { seen.add("draw"); }
		@Override public void clear() { seen.add("clear"); }
	}

	@Test
	public void sceneMgrSwitchesAtTheEndOfDrawAndRoutesInputToTheActiveScene() {
		SceneMgr mgr = new SceneMgr();
		RecordingScene first = new RecordingScene();
		RecordingScene second = new RecordingScene();
		Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

		mgr.setScene(first);
		// Before any draw the set scene is not active yet, so the tap goes nowhere and returns
		// false.
		assertFalse(mgr.tap(new PointF(1, 1)));
		mgr.draw(canvas);
		// The draw that takes the scene up does not draw it, because the switch happens at the end
		// of draw.
		assertTrue(first.seen.isEmpty());
		assertTrue(mgr.tap(new PointF(1, 1)));
		assertTrue(mgr.back());

		// second is only pending here, so the tap and draw below still reach first; that draw ends
		// by clearing first and activating second.
		mgr.setScene(second);
		mgr.tap(new PointF(1, 1));
		mgr.draw(canvas);
		mgr.tap(new PointF(1, 1));
		// Trace: tap and back from the earlier lines, then tap, draw and clear from the first
		// three calls after the switch; only the final tap reaches second.
		assertEquals(List.of("tap", "back", "tap", "draw", "clear"), first.seen);
		assertEquals(List.of("tap"), second.seen);
	}

	@Test
	public void motionEndFiresTheListenerOnce() {
		Drawable drawable = new Drawable(new RectF(0, 0, 10, 10));
		drawable.P(new PointF(0, 0));
		drawable.setMotion(new DrawableMoveMotion(new PointF(0, 0), new PointF(30, 0)));
		AtomicInteger ends = new AtomicInteger();
		drawable.setListener(new DrawableListener() {
			@Override
			public void onMotionEnd() {
				ends.incrementAndGet();
			}
		});
		// 200 updates run well past the end of the 0 to 30 move, so a listener that fired on every
		// update after the end would count more than one.
		for (int i = 0; i < 200; i++) {
			drawable.update();
		}
		assertEquals(1, ends.get());
		assertEquals(30f, drawable.P().x, 0.01f);
	}

	/** The first chara sheet and its four-frame attack, frames 012-015. */
	static class Sheet implements ISignalAnimationModel, ISignalAnimationAction {
		@Override public String Signal() { return "at1"; }
		@Override public String Image() { return "c1.png"; }
		@Override public String Json() { return "c1.json"; }
		@Override public int BaseLine() { return 0; }
		@Override public String Key(int frame) { return frame > 4 ? null : String.format("%03d.png", 11 + frame); }
		@Override public boolean Loop() { return false; }
		@Override public boolean Keep() { return true; }
		@Override public int Speed() { return 2; }
	}

	@Test
	public void animationFiresItsEventFrameAndItsEndOnce() {
		AppSystem system = new AppSystem(RuntimeEnvironment.getApplication(), 480, 800, 480, 800);
		Sheet sheet = new Sheet();
		DrawableAnimation animation = new DrawableAnimation(new PointF(0, 0), null, sheet, sheet, new ISignalAnimationAction[] {sheet}, system);
		assertEquals(4, animation.getBitmapAnimationData().getFrameLength());
		// The second number, 7, is the value onAnimationEvent receives.
		animation.setEventFrame(new int[][] {{2, 7}});
		List<String> seen = new ArrayList<String>();
		animation.setListener(new DrawableAnimationListener() {
			@Override public void onMotionEnd() {}
			// Adding seen.size() records each event's position, so the expected list also checks
			// that the event came before the end.
			@Override public void onAnimationEvent(int value) { seen.add("event" + value + "@" + seen.size()); }
			@Override public void onAnimationEnd() { seen.add("end"); }
		});
		// 40 updates run past the last frame, so a repeated event or end would show up in the
		// list.
		for (int i = 0; i < 40; i++) {
			animation.update();
		}
		assertEquals(List.of("event7@0", "end"), seen);
	}

	@Test
	public void networkIsOffBeforeBeginAndRetriesAFailedRequestOnce() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		// Port 0 lets the system choose a free port; the handler answers 500 on the first call and
		// 200 afterwards, with the body "ok" both times.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "ok".getBytes("UTF-8");
			exchange.sendResponseHeaders(calls.incrementAndGet() == 1 ? 500 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
			AppNetwork network = new AppNetwork();
			// Before begin, post returns null and no request reaches the server.
			assertNull(network.post(url, new HashMap<String, String>()));
			assertEquals(0, calls.get());

			network.begin();
			HttpResponseData data = network.post(url, new HashMap<String, String>());
			assertNotNull(data);
			assertFalse(data.getHttpError());
			assertEquals("ok", new String(data.getResponseData(), "UTF-8"));
			// Two calls mean the 500 was retried exactly once and the second answer was returned.
			assertEquals(2, calls.get());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/** How many pixels of the bitmap something was drawn on. */
	static int inked(Bitmap screen) {
		int count = 0;
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				// A pixel counts when its alpha is not 0, whatever its colour.
				count += Color.alpha(screen.getPixel(x, y)) != 0 ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void bitmapDataSetsAlphaAndTintAfreshAndDrawsAgainAfterReload() {
		AppSystem system = new AppSystem(RuntimeEnvironment.getApplication(), 480, 800, 480, 800);
		BitmapData data = new BitmapData("m_gauntlet_001.png", null, system);
		data.load();
		Bitmap plain = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		data.draw(new Canvas(plain), 0, 0);
		// This untouched pixel at the centre is the reference for the later colour checks.
		int color = plain.getPixel(12, 12);
		Bitmap faded = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		data.draw(new Canvas(faded), 0, 0, 128, 0);
		// The fourth argument is the alpha: 128 comes back as 127 give or take 1.
		assertEquals(127, Color.alpha(faded.getPixel(12, 12)), 1);

		Bitmap tinted = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		data.draw(new Canvas(tinted), 0, 0, 0, Color.BLACK);
		// A black tint gives a fully black, fully opaque pixel.
		assertEquals(Color.BLACK, tinted.getPixel(12, 12));
		Bitmap untinted = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		// A tint of 0 right after the black draw must bring back the plain green, within 2, so the
		// earlier tint must not stick.
		data.draw(new Canvas(untinted), 0, 0, 1, 0);
		assertEquals(Color.green(color), Color.green(untinted.getPixel(12, 12)), 2);

		// After clear and load, the alpha must still apply to the reloaded bitmap.
		data.clear();
		data.load();
		Bitmap reloaded = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		data.draw(new Canvas(reloaded), 0, 0, 128, 0);
		assertEquals(127, Color.alpha(reloaded.getPixel(12, 12)), 1);
	}

	@Test
	public void drawableTranslateScaledToZeroDrawsNothing() {
		AppSystem system = new AppSystem(RuntimeEnvironment.getApplication(), 480, 800, 480, 800);
		DrawableTranslate drawable = new DrawableTranslate("m_gauntlet_001.png", null, system);
		// One update runs before the first draw, so the full-size draw has its state set.
		drawable.update();
		Bitmap full = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(full));
		assertTrue(inked(full) > 0);
		// At scale 0 no pixel may keep any alpha.
		drawable.setScale(0);
		Bitmap vanished = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(vanished));
		assertEquals(0, inked(vanished));
	}

	@Test
	public void drawableTextUpdatesBeforeItsTextAndItsCopyIsDeep() {
		DrawableText text = new DrawableText(new RectF(0, 0, 100, 20));
		// An update before any text is set must not fail, and a text with no content measures 0
		// wide.
		text.update();
		text.setTextSize(12);
		text.setTextAlign(1, 0);
		text.update();
		assertEquals(0, text.getTextWidth());

		text.setText("Hello");
		text.setTextColor(Color.WHITE);
		// The copy is taken after the text and colour are set, so it must measure the same width
		// and draw ink on its own.
		DrawableText copy = new DrawableText(text);
		int width = text.getTextWidth();
		assertTrue(width > 0);
		assertEquals(width, copy.getTextWidth());
		copy.update();
		Bitmap screen = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
		copy.draw(new Canvas(screen));
		assertTrue(inked(screen) > 0);
		// Changing the copy's size must leave the original's width alone, which shows the copy
		// does not share its paint or text state.
		copy.setTextSize(24);
		assertEquals(width, text.getTextWidth());
	}

	@Test
	public void animationKeepsTheDataPassedInAndClearsOnlyTheDataItBuilt() {
		AppSystem system = new AppSystem(RuntimeEnvironment.getApplication(), 480, 800, 480, 800);
		Sheet sheet = new Sheet();
		ISignalAnimationAction[] actions = new ISignalAnimationAction[] {sheet};
		BitmapAnimationData shared = new BitmapAnimationData(sheet, actions, system);
		shared.load();
		DrawableAnimation animation = new DrawableAnimation(new PointF(0, 0), null, sheet, sheet, actions, shared, system);
		// Data passed to the constructor is kept as the same instance, not rebuilt.
		assertSame(shared, animation.getBitmapAnimationData());

		// Swapping the model must not clear the shared data; the draw below checks that it still
		// paints.
		animation.setModel(new Sheet());
		Bitmap screen = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		shared.draw(new Canvas(screen), 0, 32, 64);
		assertTrue(inked(screen) > 0);
		animation.clear();
		assertNull(animation.getBitmapAnimationData());
	}

	@Test
	public void blurMotionEndsBackAtItsStartAndAJumpWithNoFallStillEnds() throws Exception {
		List<PointF> steps = new ArrayList<PointF>();
		// The loop runs on a daemon thread joined for 5 seconds, so a motion that never stops
		// fails the assertion instead of hanging the run.
		Thread blur = new Thread(() -> {
			DrawableBlurMotion motion = new DrawableBlurMotion(new PointF(10, 20), 8, 3);
			while (motion.isMoving()) {
				steps.add(motion.nextPosDiv());
			}
		});
		blur.setDaemon(true);
		blur.start();
		blur.join(5000);
		assertFalse("the blur motion never ends", blur.isAlive());
		assertEquals(new PointF(8, 3), steps.get(0));
		PointF sum = new PointF(0, 0);
		for (PointF step : steps) {
			sum.offset(step.x, step.y);
		}
		// Steps summing to 0 on both axes mean the motion ends where it began.
		assertEquals(0f, sum.x, 0.001f);
		assertEquals(0f, sum.y, 0.001f);

		Drawable drawable = new Drawable(new RectF(0, 50, 10, 60));
		drawable.setMotion(new DrawableJumpMotion(new PointF(0, 50), new PointF(30, 40), 0f));
		// With a fall of 0f, one update already lands on the end point (30,40).
		drawable.update();
		assertEquals(new PointF(30, 40), drawable.P());
	}

	@Test
	public void alignHelpersTakeANullRectAndTheProgressBarReachesEachCorner() {
		RectF area = new RectF(10, 10, 110, 60);
		RectF none = null;
		assertNull(MyCalc.center(none, area));
		assertNull(MyCalc.centerTop(none, area));
		assertNull(MyCalc.centerBottom(none, area));
		assertNull(MyCalc.leftCenter(none, area));
		assertNull(MyCalc.rightCenter(none, area));
		assertNull(MyCalc.leftBottom(none, area));
		assertNull(MyCalc.rightBottom(none, area));

		List<RectF> drawn = new ArrayList<RectF>();
		// This canvas does not paint round rects; it records them, so the test reads the bar's
		// exact rectangle.
		Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				drawn.add(new RectF(rect));
			}
		};
		DrawableProgressBarEffect bar = new DrawableProgressBarEffect();
		// The bar is 20 by 10.
		bar.setRect(new Point(20, 10), 2, 0);
		// position x, position y, then where the bar's left and top should land
		for (int[] corner : new int[][] {{2, 0, 90, 10}, {2, 2, 90, 50}, {0, 2, 10, 50}}) {
			bar.setRectPosition(corner[0], corner[1], new Point(0, 0));
			bar.update(new Drawable(area));
			// Clearing before each draw makes index 0 the rectangle of this corner.
			drawn.clear();
			bar.draw(canvas);
			assertEquals(new RectF(corner[2], corner[3], corner[2] + 20, corner[3] + 10), drawn.get(0));
		}
	}

	@Test
	public void eachWindowScalesTouchesByItsOwnSize() {
		// The touch is scaled by 540/1080, so 300,200 becomes 150,100; equal sizes leave it
		// unchanged.
		assertEquals(new PointF(150, 100), new AppWindow(1080, 1920, 540, 960).adjustEventPos(300, 200));
		assertEquals(new PointF(300, 200), new AppWindow(540, 960, 540, 960).adjustEventPos(300, 200));
	}

	@Test
	public void renderLoopEndsWhenItsSurfaceIsReplaced() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SurfaceViewMain view = new SurfaceViewMain(null, app, new Handler(Looper.getMainLooper()), new AppSystem(app, 480, 800, 480, 800));
		// The shadow holder gates frames: allow(n) lets n more frames through, and frames() counts
		// those drawn.
		ShadowCanvasSurfaceView.CanvasHolder holder = (ShadowCanvasSurfaceView.CanvasHolder) view.getHolder();
		AtomicReference<Thread> drawer = new AtomicReference<Thread>();
		view.setScene(new RecordingScene() {
			// The scene records the thread that draws it, which is the render loop's thread.
			@Override public void draw(Canvas c) { drawer.set(Thread.currentThread()); }
		});
		view.surfaceCreated(holder);
		try {
			// The scene set comes in at the end of the first frame and draws in the second.
			holder.allow(1);
			awaitFrames(holder, 2);

			// The surface is destroyed and created again while the first loop waits on its frame.
			Thread first = drawer.get();
			view.surfaceDestroyed(holder);
			view.surfaceCreated(holder);
			// Many frames are allowed so that the loop waiting on its frame wakes up and can see
			// its surface was replaced.
			holder.allow(1000);
			first.join(2000);
			assertFalse("the first render loop runs beside the new one", first.isAlive());
		} finally {
			// Destroying the surface and allowing a large number of frames lets any loop still
			// waiting run on and exit after the test.
			view.surfaceDestroyed(holder);
			holder.allow(Integer.MAX_VALUE / 2);
		}
	}

	private static void awaitFrames(ShadowCanvasSurfaceView.CanvasHolder holder, long n) throws InterruptedException {
		// Polls every 2 ms for up to 5 seconds and returns quietly on timeout, leaving the
		// caller's assertions to detect missing frames.
		long deadline = System.currentTimeMillis() + 5000;
		while (holder.frames() < n && System.currentTimeMillis() < deadline) {
			Thread.sleep(2);
		}
	}
}
