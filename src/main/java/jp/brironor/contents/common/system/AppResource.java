package jp.brironor.contents.common.system;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * リソースファイルの管理を行う
 * 主にAssetsフォルダ内のリソースファイル管理（バイナリを拾う）
 */
public class AppResource {

	// メンバ変数
	private Resources myResources = null;
	private Map<String, Typeface> myFonts = null;

	//開始・終了
	/**
	 * コンストラクタ
	 * 
	 * @param 	context	コンテキスト
	 * @return		なし
	 */
	public AppResource(Context context) {
		myResources = context.getResources();
	}

	//アクセス関数
	/**
	 * AndroidリソースId機能を使う場合などに使用
	 * 
	 * @param  なし
	 * @return リソース
	 */
	public Resources getResources() {
		return myResources;
	}

	/**
	 *  バイナリ情報として取得
	 *  
	 * @param fileName	リソースファイル名
	 * @return バイナリ
	 */
	public byte[] getAssetBytes(String fileName) throws IOException {
		if (fileName == null) {
			return null;
		}

		InputStream is = null;
		byte[] buffer = null;
		try {
			is = myResources.getAssets().open(fileName);
			// The buffer is sized from available() and filled by a single read.
			buffer = new byte[is.available()];
			is.read(buffer);
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return buffer;
	}

	/**
	 *  文字列として取得
	 *  
	 * @param fileName	リソースファイル名
	 * @return 文字列
	 */
	public String getAssetString(String fileName) throws IOException {
		byte[] buffer = getAssetBytes(fileName);
		// The bytes are decoded with the platform default charset.
		return buffer == null ? null : new String(buffer);
	}
	/**
	 *  ファイルディスクリプタ取得
	 *  
	 * @param fileName	リソースファイル名
	 * @return ファイルディスクリプタ 
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String fileName) throws IOException {
		// openFd works only on assets stored uncompressed in the package.
		return fileName == null ? null : myResources.getAssets().openFd(fileName);
	}
	/**
	 *  フォント取得（一度読み込んだフォントは保持して再利用）
	 *  
	 * @param fontName	フォントファイル名
	 * @return フォント
	 */
	public Typeface getAssetTypeface(String fontName) {
		if (fontName == null) {
			return null;
		}
		// The cache is created on first use and never cleared, so each font file is loaded once
		// per AppResource.
		if (myFonts == null) {
			myFonts = new HashMap<String, Typeface>();
		}
		// The key is the file name as given, so two spellings of the same path load twice.
		if (!myFonts.containsKey(fontName)) {
			myFonts.put(fontName, Typeface.createFromAsset(myResources.getAssets(), fontName));
		}
		return myFonts.get(fontName);
	}
}
