/*
 * Runs a game-style view that draws scenes on a background render loop and feeds them touch input,
 * accelerometer readings and audio settings. Touch events go through a gesture detector and a drag
 * detector into an EventPool, and the render loop drains that pool once per frame. In each frame
 * it offers drag, then tap, then fling to the SceneMgr, then updates and draws the scene and
 * sleeps to hold the frame rate. surfaceCreated starts the loop thread and surfaceDestroyed stops
 * it through the shared volatile mainThread field. The remaining methods store adapters, control
 * music and sounds, run loaders, and forward to the AppSystem given at construction.
 */
package jp.brironor.contents.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

import jp.brironor.contents.common.signal.ISignalSound;
import jp.brironor.contents.common.system.AppAudio;
import jp.brironor.contents.common.system.AppData;
import jp.brironor.contents.common.system.AppExceptionStack;
import jp.brironor.contents.common.system.AppExternalFile;
import jp.brironor.contents.common.system.AppNetwork;
import jp.brironor.contents.common.system.AppResource;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.system.AppWindow;
import jp.brironor.contents.common.system.audio.Music;
import jp.brironor.contents.common.view.adapter.GASAdapter;
import jp.brironor.contents.common.view.adapter.GSVAdapter;
import jp.brironor.contents.common.view.adapter.IABAdapter;
import jp.brironor.contents.common.view.event.DragDetector;
import jp.brironor.contents.common.view.event.DragEvent;
import jp.brironor.contents.common.view.event.DragListener;
import jp.brironor.contents.common.view.event.Event;
import jp.brironor.contents.common.view.event.EventPool;
import jp.brironor.contents.common.view.loadable.Loadable;
import jp.brironor.contents.common.view.loadable.LoadableListener;
import jp.brironor.contents.common.view.scene.Scene;
import jp.brironor.contents.common.view.scene.SceneMgr;

public class SurfaceViewMain extends SurfaceView implements SensorEventListener, GestureDetector.OnGestureListener, SurfaceHolder.Callback, Runnable, SurfaceViewController, DragListener {
	/**
	 * With the default of 60, run's frame budget is 1000 / 60 = 16 ms, because integer division
	 * drops the remainder.
	 */
	private final int						SCENE_FRAME_RATE_DEFAULT	= 60;	//シーンのデフォルトのフレームレート
	
	private Activity						myActivity	= null;				//アクティビティ
	private Context							myContext	= null;				//コンテキスト
	private AppSystem						mySystem	= null;				//アプリシステム
	private Handler							myHandler	= null;				//ハンドラー
	
	private GestureDetector					gestureDetector		= null;		//ジェスチャー検出用のディテクタ
	private DragDetector					dragDetector		= null;		//ドラッグ用の検出用ディテクタ
	private EventPool						eventPool			= null;		//タッチイベント用のプール

	private SurfaceHolder					surfaceHolder	= null;		//サーフェイスホルダー
	/**
	 * Volatile because the UI thread writes it in the surface callbacks while the render loop
	 * reads it on every iteration to decide whether to continue.
	 */
	private volatile Thread					mainThread		= null;		//メインスレッド

	private SceneMgr						sceneMgr		= null;		//シーン管理
	private int								sceneFrameRate	= 0;		//シーンのフレームレート
	private SensorManager					sensorManager	= null;		//センサーマネージャー
	private List<Sensor>					sensorList		= null;		//センサーリスト

	/**
	 * Holds a copy of an accelerometer reading only inside onSensorChanged; it is reset to null
	 * once the reading has been passed to the scene manager.
	 */
	private float[]							sensorAccelerometerValues	= null;	//加速度センサーの値
	
	private Music							music		= null;		//音楽
	
	/**
	 * Kept so that a track loaded later by playMusic(String) gets the same off setting as the one
	 * set earlier.
	 */
	private boolean							musicOff	= false;	//ミュージックのオフ設定
	private boolean							soundOff	= false;	//サウンドのオフ設定
	
	private IABAdapter						iabAdapter	= null;
	private GASAdapter						gasAdapter	= null;
	private GSVAdapter						gsvAdapter	= null;
	
	/**
	 * Sensors are not registered here; that waits for setOrientationSensor. Music and adapters
	 * stay null until they are set.
	 */
	public SurfaceViewMain(Activity inActivity, Context inContext, Handler inHandler, AppSystem inSystem) {
		super(inContext);
		
		myActivity = inActivity;
		myContext = inContext;
		mySystem = inSystem;
		myHandler = inHandler;
		// Both detectors report back to this view, which queues what they detect into eventPool.
		gestureDetector = new GestureDetector(myContext, this);
		dragDetector = new DragDetector(myContext, this);
		
		eventPool = new EventPool();
		
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// The surface buffer is fixed to the app window's size rather than the view's size, so run
		// maps touch points into that space with adjustEventPos.
		surfaceHolder.setFixedSize((int)mySystem.window().X(), (int)mySystem.window().Y());

		sceneMgr = new SceneMgr();
		sceneFrameRate = SCENE_FRAME_RATE_DEFAULT;
		sensorManager = null;
		sensorList = null;

		sensorAccelerometerValues = null;
		
		music = null;
		musicOff = false;
		soundOff = false;
	}

	/**
	 * Empties the scene manager and disposes the current track if there is one.
	 */
	public void clear() {
		if (sceneMgr != null) {
			sceneMgr.clear();
		}
		if (music != null) {
			music.dispose();
		}
	}

	public SceneMgr getSceneMgr() {
		return sceneMgr;
	}

	public void setScene(Scene inScene) {
		if (sceneMgr != null) {
			sceneMgr.setScene(inScene);
		}
	}

	/**
	 * The rate must be positive, because run divides 1000 by it. A zero makes run throw
	 * ArithmeticException, which is stacked and ends the loop. Any rate above 1000 gives a budget
	 * of 0 ms, so the loop never sleeps.
	 */
	public void setSceneFrameRate(int inSceneFrameRate) {
		sceneFrameRate = inSceneFrameRate;
	}

	/**
	 * The audio type is set first. Sounds load only when a list is given, and an IOException is
	 * recorded on the exception stack instead of being thrown.
	 */
	public void setAudio(int inAudioType, ISignalSound[] inAudioSoundList) {
		mySystem.audio().setAudioType(myActivity, inAudioType);
		if (inAudioSoundList != null) {
			try {
				mySystem.audio().loadSounds(inAudioSoundList, mySystem);
			} catch (IOException e) {
				mySystem.exceptionStack().stack(e);
			}
		}
	}

	/**
	 * The SensorManager is fetched once and cached. This view is then registered, at the fastest
	 * delay, for every accelerometer in the full sensor list.
	 */
	public void setOrientationSensor() {
		if (sensorManager == null) {
			sensorManager = (SensorManager)myActivity.getSystemService(Context.SENSOR_SERVICE);
		}
		if (sensorManager != null) {   
			sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
			for (Sensor sensor:sensorList) {
				if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
				}
			}
		}
	}

	/**
	 * Removes this listener from every sensor it was registered for.
	 */
	public void clearOrientationSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Does nothing when no music is loaded or the music is already paused.
	 */
	public void pauseMusic() {
		if (music != null) {
			if (music.isPlaying()) {
				music.pause();
			}
		}
	}

	/**
	 * Does nothing when no music is loaded or the music is already playing.
	 */
	public void playMusic() {
		if (music != null) {
			if (music.isPlaying() == false) {
				music.play();
			}
		}
	}
	
	@Override
	public void setAdapter(IABAdapter adapter) {
		iabAdapter = adapter;
	}
	@Override
	public void setAdapter(GASAdapter adapter) {
		gasAdapter = adapter;
	}
	@Override
	public void setAdapter(GSVAdapter adapter) {
		gsvAdapter = adapter;
	}
	
	@Override
	public IABAdapter getIabAdapter() {
		return iabAdapter;
	}

	@Override
	public GASAdapter getGasAdapter() {
		return gasAdapter;
	}

	@Override
	public GSVAdapter getGsvAdapter() {
		return gsvAdapter;
	}
	
	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new render thread is started each time the surface is created; a loop left from an
		// earlier surface sees it is no longer mainThread and ends.
		mainThread = new Thread(this);
		mainThread.start();
	}

	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the field is the only stop signal: the loop finishes its current frame and then
		// exits. The thread is not joined here.
		mainThread = null;
	}

	/**
	 * @see android.view.KeyEvent.Callback#onKeyDown(int, KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the scene manager, whose result tells Android whether the key was
		// consumed. Other keys return false so default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sceneMgr != null) {
				return sceneMgr.back();
			}
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Both detectors see every event. Returning true keeps the rest of the gesture stream
		// coming to this view.
		gestureDetector.onTouchEvent(e);
		dragDetector.onTouchEvent(e);
		return true;
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onDown(MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	/**
	 * @see android.view.GestureDetector.OnGestureListener#onFling(MotionEvent, MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Stores both events and the velocity so run can pass the fling to the scene on the next
		// frame.
		eventPool.in(e1, e2, velocityX, velocityY);
		return true;
	}
	/**
	 * @see android.view.GestureDetector.OnGestureListener#onLongPress(MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {}
	/**
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(MotionEvent, MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	/**
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent e) {}
	/**
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A completed single tap is queued here and later read through getTapEvent in run.
		eventPool.in(e);
		return true;
	}
	/**
	 * @see jp.brironor.contents.common.view.event.DragListener#onDrag(DragEvent)
	 */
	@Override
	public void onDrag(DragEvent e) {
		// Drag events come from DragDetector rather than the gesture detector and are queued the
		// same way.
		eventPool.in(e);

	}

	/**
	 * @see android.hardware.SensorEventListener#onAccuracyChanged(Sensor, int)
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	/**
	 * @see android.hardware.SensorEventListener#onSensorChanged(SensorEvent)
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings flagged as unreliable are ignored entirely.
		if (event.accuracy != SensorManager.SENSOR_STATUS_UNRELIABLE) {
		    switch(event.sensor.getType()) {
				case Sensor.TYPE_ACCELEROMETER:
				    // The values are cloned because the framework may reuse the event's array
				    // after this callback returns.
				    sensorAccelerometerValues = event.values.clone();
					break;
				default:
		    }
	        // The field is non-null only when this event came from an accelerometer. Its x, y and
	        // z go to the scene, and the reset means later events from other sensor types forward
	        // nothing.
	        if (sensorAccelerometerValues != null) {
	    		sceneMgr.sensor(event.values[0], event.values[1], event.values[2]);
		        sensorAccelerometerValues = null;
	        }
		}
	}

	/**
	 * @see jp.brironor.contents.common.view.SurfaceViewController#Activity()
	 */
	@Override
	public Activity Activity() {
		return myActivity;
	}
	/**
	 * コンテキスト
	 */
	@Override
	public Context Context() {
		return myContext;
	}
	/**
	 * スレッドを実行
	 * 
	 * @param inRunnable
	 */
	@Override
	public void run(Runnable inRunnable) {
		// The runnable runs on whatever thread the handler's looper belongs to, not on the render
		// thread.
		myHandler.post(inRunnable);
	}
	/**
	 * 別スレッドでロードを実行
	 * 
	 * @param inLoadable		ロード対象
	 * @param inListener		リスナー
	 */
	@Override
	public void load(Loadable inLoadable, LoadableListener inListener) {
		// The handler thread only starts a new worker thread, so the load itself and its listener
		// callbacks run on that worker and not on the UI or render thread.
		myHandler.post(new LoadThread(inLoadable, inListener));
	}
	/**
	 * Carries one load request from the handler post to the worker thread it starts.
	 */
	private class LoadThread implements Runnable {
		private final Loadable			loadable	;
		private final LoadableListener	listener	;
		
		public LoadThread(Loadable inLoadable, LoadableListener inListener) {
			loadable	= inLoadable;
			listener	= inListener;
		}
		@Override
		public void run() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A null loadable does nothing and triggers no callback. A null listener just
					// skips the callback.
					if (loadable != null) {
						// The boolean returned by load decides whether onLoadSuccess or
						// onLoadFailed is called.
						if (loadable.load(mySystem)) {
							if (listener != null) {
								listener.onLoadSuccess();
							}
						} else {
							if (listener != null) {
								listener.onLoadFailed();
							}
						}
					}
				}
			}).start();
		}
	};
	/**
	 * 音楽の再生
	 * 
	 * @param inFileName		ファイル名
	 */
	@Override
	public void playMusic(String inFileName) {
		// The previous track is disposed before the new one loads. On an IOException the error is
		// stacked and nothing plays.
		if (music != null) {
			music.dispose();
		}
		try {
			music = mySystem.audio().loadMusic(inFileName, mySystem);
			// The stored off flag is applied before play, so a muted setting also covers newly
			// started tracks.
			music.setMusicOff(musicOff);
			music.play();
		} catch (IOException e) {
			mySystem.exceptionStack().stack(e);
		}
	}
	/**
	 * サウンドの再生
	 * 
	 * @param inSound		サウンド
	 */
	@Override
	public void playSound(ISignalSound inSound) {
		mySystem.audio().playSound(inSound);
	}
	/**
	 * 音楽のオフ設定
	 * 
	 * @param inMusicOff	オフ設定
	 */
	@Override
	public void setMusicOff(boolean inMusicOff) {
		// Stored for tracks loaded later and applied at once to the current track.
		musicOff = inMusicOff;
		if (music != null) {
			music.setMusicOff(musicOff);
		}
	}
	/**
	 * サウンドのオフ設定
	 * 
	 * @param inSoundOff	オフ設定
	 */
	@Override
	public void setSoundOff(boolean inSoundOff) {
		soundOff = inSoundOff;
		// The flag goes to the shared audio system, which playSound also uses, so the setting
		// applies to every later sound.
		mySystem.audio().setSoundOff(soundOff);
	}
	/**
	 * システム
	 * 
	 * @return システム
	 */
	@Override
	public AppSystem System() {
		return mySystem;
	}
	/**
	 * 画面
	 * 
	 * @return 画面
	 */
	@Override
	public AppWindow Window() {
		// Like the accessors around it, this forwards to the AppSystem given at construction.
		return mySystem.window();
	}
	/**
	 * リソース
	 * 
	 * @return リソース
	 */
	@Override
	public AppResource Resource() {
		return mySystem.resource();
	}
	/**
	 * ネットワーク
	 * 
	 * @return ネットワーク
	 */
	@Override
	public AppNetwork Network() {
		return mySystem.network();
	}
	/**
	 * データ
	 * 
	 * @return データ
	 */
	@Override
	public AppData Data() {
		return mySystem.data();
	}
	/**
	 * 外部ファイル
	 * 
	 * @return 外部ファイル
	 */
	@Override
	public AppExternalFile ExternalFile() {
		return mySystem.externalFile();
	}
	/**
	 * 音声
	 * 
	 * @return 音声
	 */
	@Override
	public AppAudio Audio() {
		return mySystem.audio();
	}
	/**
	 * 例外スタック
	 * 
	 * @return 例外スタック
	 */
	@Override
	public AppExceptionStack ExceptionStack() {
		return mySystem.exceptionStack();
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Any exception, including an InterruptedException from sleep, leaves the loop. The thread
		// then ends until surfaceCreated starts a new one.
		try {
	        // The loop ends once surfaceDestroyed clears mainThread or surfaceCreated replaces it; the
	        // frame already in progress still finishes.
	        while (mainThread == Thread.currentThread()) {
	        	// Time at the start of the frame, used to subtract the frame's work time from the
	        	// sleep.
	        	long nowTime = SystemClock.uptimeMillis();
	        	// This frame reads and clears only the events taken here; input queued meanwhile stays
	        	// in the pool for the next frame.
	        	EventPool eventPool = this.eventPool.take();
	        	
	        	//ドラッグ
	    		Event dragEvent = eventPool.getDragEvent();
	    		if (dragEvent != null) {
	    			// Drag points are converted from view coordinates into the fixed window space
	    			// set in the constructor.
	    			PointF startPoint = mySystem.window().adjustEventPos(dragEvent.dragStartPoint());
	    			PointF endPoint = mySystem.window().adjustEventPos(dragEvent.dragEndPoint());
	            	boolean start = dragEvent.dragStart();
	            	boolean end = dragEvent.dragEnd();
	        		// When the scene handles the drag, clearing the taken pool drops the tap and
	        		// fling from the same frame, so one frame delivers at most one handled
	        		// gesture.
	        		if (sceneMgr.drag(startPoint, endPoint, start, end)) {
		        		eventPool.clear();
	        		}
	            	
	            }
	        	//タップ
	        	Event tapEvent = eventPool.getTapEvent();
	        	if (tapEvent != null) {
	        		PointF tapPoint = mySystem.window().adjustEventPos(tapEvent.tapPoint());
	        		// A handled tap likewise suppresses any fling taken in this frame.
	        		if (sceneMgr.tap(tapPoint)) {
	        			eventPool.clear();
	        		}
	            }
	        	//フリング
	        	Event flingEvent = eventPool.getFlingEvent();
	        	if (flingEvent != null) {
	        		PointF point = mySystem.window().adjustEventPos(flingEvent.flingPoint());
	        		// Only the position is converted. The velocity goes to the scene in view
	        		// units.
	        		PointF velocity = flingEvent.flingVelocity();
	        		if (sceneMgr.fling(point, velocity)) {
		        		eventPool.clear();
	        		}
	            }
	        	//イベントクリア
	        	eventPool.clear();
	    		
	        	//シーンの更新
	    		sceneMgr.update();
	        	// lockCanvas can return null when the surface is unavailable. The scene was still
	        	// updated for this frame but is not drawn.
	        	Canvas canvas = surfaceHolder.lockCanvas();
	        	if (canvas != null) {
	        		// Filling with the scene's color first means nothing from the previous frame
	        		// shows through.
	        		canvas.drawColor(sceneMgr.fillColor());
	            	sceneMgr.draw(canvas);
	    			surfaceHolder.unlockCanvasAndPost(canvas);
	        	}
	            // 指定したフレームレートを維持
        		long sleepTime = 1000 / sceneFrameRate - (SystemClock.uptimeMillis() - nowTime);
        		// At 60 fps the budget is 16 ms. A 10 ms frame sleeps 6 ms, while a 20 ms frame
        		// gives -4, skips the sleep, and the lost time is not made up.
        		if (sleepTime > 0) {
        			Thread.sleep(sleepTime);
        		}
	        }
		} catch (Exception e) {
			// The failure is recorded rather than rethrown, and rendering stays stopped.
			mySystem.exceptionStack().stack(e);
		}
	}
}
