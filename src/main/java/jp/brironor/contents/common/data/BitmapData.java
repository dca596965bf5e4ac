package jp.brironor.contents.common.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import jp.brironor.contents.common.system.AppSystem;

/**
 * 画像データ管理クラス
 */
public class BitmapData {

// メンバ変数
	protected AppSystem mySystem = null;
	
    protected String myName = null;
    protected String myPath = null;
	protected Bitmap bitmap = null;
	protected int width = 0;
	protected int height = 0;
	protected BitmapDrawable bitmapDrawable = null;
    
	//開始・終了

	/**
	 * コンストラクタ
	 * 
	 * @param name		画像ファイル名
	 * @param path		外部ファイルのパス（nullならアセットから読み込む）
	 * @param system	アプリケーションシステム
	 * @return		なし
	 */
	public BitmapData(String name, String path, AppSystem system) {
	    // 初期化
		mySystem = null;
	    myName = null;
	    myPath = null;
	    bitmap = null;
		width = 0;
		height = 0;

	    // On null name or system, every field stays at its default and createBitmap is never
	    // reached.
	    if (name == null || system == null) {
	    	return;
	    }

	    // 初期セット
	    mySystem = system;
	    myName = name;
	    myPath = path;

    	// オプションの作成（サイズのみ取得）
		BitmapFactory.Options options = createOptionsInJustDecodeBounds();

		// 画像の作成
	    bitmap = createBitmap(options);
		// The bounds-only decode fills only outWidth and outHeight and yields no bitmap, so pixels
		// are not held until load().
		width = options.outWidth;
		height = options.outHeight;
	}

	//アクセス関数
	
	/**
	 * 画像横幅を取得する
	 * 
	 * @param  なし
	 * @return		画像横幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 画像縦幅を取得する
	 * 
	 * @param  なし
	 * @return		画像縦幅
	 */
	public int getHeight() {
		return height;
	}

	//動作

	/**
	 * リソース確保などの負荷がかかるオープン処理
	 * （オープン＝表示の前に行う初期生成）
	 * 
	 * @param  なし
	 * @return		なし
	 */
	public void load() {
	    // 本体の読み込み
		if (bitmap == null) {
			// オプションの作成
			BitmapFactory.Options options = createOptions();
			// 画像の作成
		    bitmap = createBitmap(options);
		}
	}

	/**
	 * 確保したリソースの解放などクローズ処理
	 * （クローズ＝終了の前に行う終了処理）
	 * 
	 * @param  なし
	 * @return		なし
	 */
	public void clear() {
	    // テクスチャデータ本体の開放
		if (bitmap != null) {
		    bitmap.recycle();
		    bitmap = null;
		    // The drawable wraps the recycled bitmap, so it is built again from the next load.
		    bitmapDrawable = null;
		}
	}

	/**
	 * 描画処理
	 * 
	 * @param c			キャンバス
	 * @param x			描画x座標
	 * @param y			描画y座標
	 * @param t			透過度（255以上で描画しない）
	 * @param f			乗算する色（0なら指定なし）
	 * @return		なし
	 */
	public void draw(Canvas c, float x, float y, int t, int f) {
		// t is transparency: 0 is opaque, and 255 or more draws nothing. For example, t=64 gives
		// alpha 191.
		if (t >= 255) {
			return;
		}
		// With no transparency and no tint, the bitmap is drawn directly without the drawable.
		if (t <= 0 && f == 0) {
			draw(c, x, y);
		} else if (bitmap != null) {
			// The drawable is built once and reused. Alpha and filter are set or reset on every
			// call, so values from an earlier call do not stay on it.
			if (bitmapDrawable == null) {
				bitmapDrawable = new BitmapDrawable(bitmap);
				bitmapDrawable.setBounds(new Rect(0, 0, width, height));
			}
			// The bounds start at the origin, so translate places the image at x, y.
			c.save();
			c.translate(x, y);
			if (t > 0) {
				bitmapDrawable.setAlpha(Math.max(0, 255 - t));
			} else {
				bitmapDrawable.setAlpha(255);
			}
			if (f != 0) {
				bitmapDrawable.setColorFilter(f, PorterDuff.Mode.MULTIPLY);
			} else {
				bitmapDrawable.clearColorFilter();
			}
			bitmapDrawable.draw(c);
			c.restore();
		}
	}
	public void draw(Canvas c, float x, float y) {
		if (c != null && bitmap != null) {
			c.drawBitmap(bitmap, x, y, null);
		}
	}
	public void draw(Canvas c, Rect src, RectF dst) {
		if (c != null && bitmap != null) {
			c.drawBitmap(bitmap, src, dst, null);
		}
	}

	/**
	 * テクスチャロード時に渡すオプションを生成・返却
	 * 
	 * @param  なし
	 * @return		オプション
	 */
	protected BitmapFactory.Options createOptions() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        return options;
	}
	/**
	 * Only the size is read here and no pixels are decoded.
	 */
	protected BitmapFactory.Options createOptionsInJustDecodeBounds() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
	}

    /**
	 * テクスチャデータ本体（ビットマップ）を生成し返す
	 * 
	 * @param  options	ビットマップ読み込み時のオプション
	 * @return ビットマップのテクスチャデータ
	 */
    protected Bitmap createBitmap(BitmapFactory.Options options) {
    	Bitmap work = null;
    	try {
    		byte b[] = null;
    		if (myPath == null) {
    			// A null path reads from assets. Otherwise path and name are joined as they are,
    			// so path must end with a separator.
    			b = mySystem.resource().getAssetBytes(myName);
    		} else {
    			b = mySystem.externalFile().read(myPath + myName);
    		}
    		work = BitmapFactory.decodeByteArray(b, 0, b.length, options);
    	} catch (Exception e) {
    		mySystem.exceptionStack().stack(e);
    	}
        return work;
    }	
}
