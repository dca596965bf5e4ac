/*
 * Parses a sprite-sheet JSON asset into per-frame sheet rectangles, placement rectangles and
 * anchor offsets, groups the frames into one contiguous range per action signal, and draws one
 * frame of the selected range from a separately decoded bitmap. The constructor does all the
 * parsing; load() decodes the image and clear() recycles it, so load() may run again after
 * clear(). setAction() picks the range that draw() and getFrameLength() use. draw() does nothing
 * until load() has produced a bitmap and setAction() has found a range, and the frame number it
 * takes counts within the selected action.
 */
package jp.brironor.contents.common.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.brironor.contents.common.signal.ISignalAnimationAction;
import jp.brironor.contents.common.signal.ISignalAnimationModel;
import jp.brironor.contents.common.system.AppSystem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON+bitmap形式の画像データ管理クラス
 */
public class BitmapAnimationData {

// 内部クラス
    /**
     * JSONデータから各アクション毎のフレーム位置と枚数を保持する
     * 
     */
	private class ActInfo {
		/**
		 * Index of this action's first frame in the shared per-frame arrays; eFrame is one past
		 * its last frame, so a fresh ActInfo has length 0.
		 */
		private int sFrame;		// アクション開始フレーム
		private int eFrame;		// アクション終了フレーム

		/**
		 * コンストラクタ
		 * 
		 * @param start		開始フレーム番号
		 * @return		なし
		 */
		public ActInfo(int start) {
			sFrame = start;
			eFrame = start;
		}
		/**
		 * フレーム数を進める
		 * 
		 * @return		なし
		 */
		public void count() {
			eFrame++;
		}
		/**
		 * アクション開始フレームを返す
		 * 
		 * @return		アクション開始フレーム
		 */
		public int frameStart() {
			return sFrame;
		}
		/**
		 * アクションのフレーム数を返す
		 * 
		 * @return		アクションフレームの長さ
		 */
		public int frameLength() {
			return eFrame - sFrame;
		}
	}
	
// 定数
	private final String K_FRAMES = "frames";

	/**
	 * Keys read from each frame entry: frame is the rectangle on the sheet, spriteSourceSize the
	 * drawn area inside the original frame, and sourceSize the original frame's width and height.
	 */
	private final String K_FRAME = "frame";
	private final String K_X = "x";
	private final String K_Y = "y";
	private final String K_W = "w";
	private final String K_H = "h";
	
	private final String K_SPRITE_SOURCE_SIZE = "spriteSourceSize";

	private final String K_SOURCE_SIZE = "sourceSize";
	
	
// メンバ変数
	private AppSystem mySystem = null;

	private ISignalAnimationModel model = null;
    private ISignalAnimationAction action = null;
    private ActInfo actionInfo = null;				// 現在のアクションのフレーム情報
    private Bitmap bitmap = null;					// 画像
    private int frameLength = 0;						// フレーム数
    private boolean frameReverce = false;			// trueなら左右反転
    private Rect srcRect[] = null;					// 画像内のフレーム領域
	private Rect dstRect[] = null;					// 罫線からの余白などを考慮しフレーム描画すべき領域
	private Rect srcSize[] = null;					// オリジナルフレームサイズ
	private int offsetX[] = null;					// フレーム毎の位置調整値
	private int offsetY[] = null;
	private Map<String, ActInfo> actInfo = null;	// アクション毎のフレーム情報
    
	//開始・終了

	/**
	 * コンストラクタ
	 * 
	 * @param inModel	画像データモデル
	 * @param inActions	アクション情報
	 * @param system	アプリケーションシステム
	 * @return		なし
	 */
	public BitmapAnimationData(ISignalAnimationModel inModel, ISignalAnimationAction[] inActions, AppSystem system) {
	    // 初期化
		mySystem = null;
		model = null;
		action = null;
		actionInfo = null;
	    bitmap = null;
	    frameLength = 0;
	    frameReverce = false;
		srcRect = null;
		dstRect = null;
		srcSize = null;
		offsetX = null;
		offsetY = null;
		actInfo = null;
		
	    // Without a model or a system every field stays null or zero, and draw() and
	    // getFrameLength() then yield nothing.
	    if (inModel == null || system == null) {
	    	return;
	    }
	    // 初期セット
	    mySystem = system;
	    model = inModel;

	    // テクスチャデータ取得
	    try {
	    	// JSONのロード
	    	JSONObject jsons = new JSONObject(mySystem.resource().getAssetString(model.Json()));
			JSONObject frames = jsons.getJSONObject(K_FRAMES);
		    // メンバのフレーム数・画像領域・描画領域・フレームサイズを確保し値をセット
			frameLength = frames.length();
		    frameReverce = false;
		    srcRect = new Rect[frameLength];
		    dstRect = new Rect[frameLength];
		    srcSize = new Rect[frameLength];
		    offsetX = new int[frameLength];
		    offsetY = new int[frameLength];
			int cFrame = 0;
		    JSONObject oneFrame;
		    JSONObject info;
		    int key = 0;
		    int x = 0;
			int y = 0;
			int w = 0;
			int h = 0;
			// Each action takes the next free global frame numbers in the order the actions are
			// passed. Its keys are requested from 1 upward until one is absent, so an action's
			// frames must be numbered without gaps. Two actions with the same signal both use up
			// frames, and the later one replaces the earlier in actInfo.
			for (ISignalAnimationAction action: inActions) {
		    	ActInfo ai = new ActInfo(cFrame);
		    	key = 1;
			    // The loop also stops once every array slot is filled or more keys were tried than
			    // the sheet has frames, so the actions together cannot write past the arrays.
			    while (cFrame < frameLength && key <= frameLength && !frames.isNull(action.Key(key))) {
			    	// フレームデータのロード
			    	oneFrame = frames.getJSONObject(action.Key(key));
			    	// テクスチャ上のフレーム領域をセット
			    	info = oneFrame.getJSONObject(K_FRAME);
			    	x = info.getInt(K_X);
			    	y = info.getInt(K_Y);
			    	w = info.getInt(K_W);
			    	h = info.getInt(K_H);
			    	srcRect[cFrame] = new Rect(x, y, x + w, y + h);
			    	// フレーム描画領域をセット
			    	info = oneFrame.getJSONObject(K_SPRITE_SOURCE_SIZE);
			    	x = info.getInt(K_X);
			    	y = info.getInt(K_Y);
			    	w = info.getInt(K_W);
			    	h = info.getInt(K_H);
			    	dstRect[cFrame] = new Rect(x, y, x + w, y + h);
			    	// フレームのオリジナルサイズ
			    	info = oneFrame.getJSONObject(K_SOURCE_SIZE);
			    	w = info.getInt(K_W);
			    	h = info.getInt(K_H);
			    	srcSize[cFrame] = new Rect(0, 0, w, h);
			    	// 位置調整
			    	offsetX[cFrame] = 0 - srcSize[cFrame].width() / 2;
			    	// Anchor: x lands on the centre of the original frame, and y lands BaseLine
			    	// pixels above its bottom. Example: sourceSize 64x80 with BaseLine 10 gives
			    	// offsetX -32 and offsetY -70.
			    	offsetY[cFrame] = 0 - srcSize[cFrame].height() + model.BaseLine();
			    	// 次のフレームへ
			    	cFrame++;
			    	key++;
			    	ai.count();
			    }
			    if (actInfo == null) {
			    	actInfo = new HashMap<String, ActInfo>();
			    }
			    actInfo.put(action.Signal(), ai);
			}
	    } catch(IOException e) {
    		// On a read or parse failure the exception is logged and the arrays keep what was
    		// filled so far. actInfo may stay null, and then setAction() never finds a range.
    		mySystem.exceptionStack().stack(e);
	    } catch(JSONException e) {
    		mySystem.exceptionStack().stack(e);
	    }
	}

	/**
	 * 画像に対して表示アクションの指定を行う
	 * コンストラクタでの指定アクションの中から指定
	 * 
	 * @param inAction	表示アクション
	 * @return		なし
	 */
	public void setAction(ISignalAnimationAction inAction) {
		action = inAction;
		if (action != null && actInfo != null) {
			// A signal missing from the constructor's list makes get() return null, so draw()
			// stops drawing until a known action is set.
			actionInfo = actInfo.get(action.Signal());
		}
	}
	/**
	 * アクションのループ情報を返す
	 * 
	 * @return		ループするならtrue
	 */
	public boolean isLoop() {
		return action == null ? false : action.Loop();
	}
	/**
	 * アクションの終了後処理情報を返す
	 * 
	 * @return		アクションのKeep設定
	 */
	public boolean isKeep() {
		return action == null ? false : action.Keep();
	}
	/**
	 * フレーム数の取得
	 * 
	 * @return		フレーム数
	 */
	public int getFrameLength() {
		return actionInfo == null ? 0 : actionInfo.frameLength();
	}
	/**
	 * フレームの反転設定
	 * 
	 * @param inFrameReverce 反転指定するならtrue
	 * @return		なし
	 */
	public void setFrameReverce(boolean inFrameReverce) {
		frameReverce = inFrameReverce;
	}
	/**
	 * フレームのスピード取得
	 * 
	 * @return		フレームスピード
	 */
	public int getFrameSpeed() {
		return action == null ? 1 : action.Speed();
	}
	
	//動作

	/**
	 * 負荷がかかるオープン処理
	 * 
	 * @param  なし
	 * @return		なし
	 */
	public void load() {
	    // テクスチャデータ本体の読み込み
		if (bitmap == null) {
		    // テクスチャオプションの作成
			BitmapFactory.Options options = createOptions();
		    // テクスチャ（ビットマップ）の作成
		    bitmap = createBitmap(options);
		}
	}
	
	/**
	 * クローズ処理
	 * 
	 * @param  なし
	 * @return		なし
	 */
	public void clear() {
	    // テクスチャデータ本体の開放
		if (bitmap != null) {
		    bitmap.recycle();
		    bitmap = null;
		}
	}
	
	/**
	 * 描画処理
	 * 
	 * @param c			キャンバス
	 * @param f			表示フレーム
	 * @param x			描画x座標
	 * @param y			描画y座標
	 * @return		なし
	 */
	public void draw(Canvas c, int f, float x, float y) {
		// f counts from 0 within the current action; values at or past the action's length draw
		// nothing.
		if (c == null || bitmap == null || actionInfo == null || f >= actionInfo.frameLength()) {
			return;
		}
		int i = f + actionInfo.frameStart();
		Rect src = new Rect(srcRect[i]);
		Rect dst = new Rect(dstRect[i]);
		// Continuing the anchor example with drawing point (100, 200) and spriteSourceSize (4, 6,
		// 50, 70) gives left 4 + 68 = 72, right 54 + 68 = 122, top 6 + 130 = 136 and bottom 76 +
		// 130 = 206. The float sums are truncated to int.
		dst.left = (int)(dst.left + (offsetX[i] + x));
		dst.right = (int)(dst.right + (offsetX[i] + x));
		dst.top = (int)(dst.top + (offsetY[i] + y));
		dst.bottom = (int)(dst.bottom + (offsetY[i] + y));
		
		if (frameReverce) {
			c.save();
			// Mirrors about the vertical line through x, the centre of the original frame, so the
			// flipped frame stays in place. save() and restore() keep the mirror from affecting
			// later drawing on the canvas.
			c.scale(-1.0f, 1.0f, x, y);
		}
		c.drawBitmap(bitmap, src, dst, null);
		if (frameReverce) {
			c.restore();
		}
	}

	/**
	 * テクスチャロード時に渡すオプションを生成・返却
	 * 
	 * @param なし
	 * @return		オプション
	 */
	private BitmapFactory.Options createOptions() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        return options;
	}
	
    /**
	 * テクスチャデータ本体（ビットマップ）を生成し返す
	 * 
	 * @param  options	ビットマップ読み込み時のオプション
	 * @return ビットマップのテクスチャデータ
	 */
    private Bitmap createBitmap(BitmapFactory.Options options) {
    	Bitmap work = null;
    	try {
    		byte b[] = mySystem.resource().getAssetBytes(model.Image());
    		work = BitmapFactory.decodeByteArray(b, 0, b.length, options);
    	} catch (Exception e) {
    		// Failures are logged and null is returned, so bitmap stays null and the next load()
    		// tries again.
    		mySystem.exceptionStack().stack(e);
    	}
        return work;
    }	
}
