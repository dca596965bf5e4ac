package jp.co.lanrotra.gamedungeonquest3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface: Robolectric's holder gives no canvas, so this one hands the render loop a
 * canvas over a 480x800 bitmap, keeps the last posted frame, and records the texts drawn on it.
 * After each posted frame the render loop waits until the host allows the next one, so input
 * the host gives between frames is read at the start of the next.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {

	private final CanvasHolder holder = new CanvasHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public CanvasHolder canvasHolder() {
		return holder;
	}

	/** A canvas that records each text with where it was drawn. */
	static class RecordingCanvas extends Canvas {
		final Map<String, PointF> texts = new LinkedHashMap<String, PointF>();

		RecordingCanvas(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			if (!texts.containsKey(text)) {
				float width = paint.measureText(text);
				float left = paint.getTextAlign() == Paint.Align.CENTER ? x - width / 2 : paint.getTextAlign() == Paint.Align.RIGHT ? x - width : x;
				texts.put(text, new PointF(left + width / 2, y - paint.getTextSize() / 3));
			}
			super.drawText(text, x, y, paint);
		}
	}

	/** The holder the render loop draws through. */
	public static class CanvasHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		private Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		private Map<String, PointF> texts = new LinkedHashMap<String, PointF>();
		private long frames = 0;
		private final Semaphore allowed = new Semaphore(0);

		@Override
		public Canvas lockCanvas() {
			return new RecordingCanvas(frame);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				screen = frame.copy(Bitmap.Config.ARGB_8888, false);
				texts = ((RecordingCanvas) canvas).texts;
				frames++;
			}
			allowed.acquireUninterruptibly();
		}

		/** Lets the render loop go on for n more frames. */
		public void allow(int n) {
			allowed.release(n);
		}

		public synchronized long frames() {
			return frames;
		}

		public synchronized Bitmap screen() {
			return screen;
		}

		public synchronized Map<String, PointF> texts() {
			return new LinkedHashMap<String, PointF>(texts);
		}

		public synchronized List<String> textList() {
			return new ArrayList<String>(texts.keySet());
		}
	}
}
