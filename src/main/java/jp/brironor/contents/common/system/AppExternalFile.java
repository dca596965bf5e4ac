/*
 * Reads and writes files by full path string under an app-specific storage root. getRootPath()
 * prefers the app's external files directory and falls back to internal storage when that is
 * unavailable. Callers join the root with their own sub-paths, create directories with makePath(),
 * then call writeBinary() or read().
 */
package jp.brironor.contents.common.system;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 外部ストレージファイルの読み書きを行う
 */
public class AppExternalFile {

	// メンバ変数
	private Context myContext = null;

	//開始・終了
	/**
	 * コンストラクタ
	 * 
	 * @param     context	コンテキスト
	 * @return		なし
	 */
	public AppExternalFile(Context context) {
		myContext = context;
	}

	//動作
	/**
	 * ファイルが書き出されるルートパスを返す。
	 * アプリケーション毎にユニークなパスとなる
	 * 外部ストレージが使えない場合は内部のファイルディレクトリを返す
	 * 
	 * @return		ルートパス
	 */
	public String getRootPath() {
		File file = myContext.getExternalFilesDir(null);
		if (file == null) {
			file = myContext.getFilesDir();
		}
		return file.getPath();
	}

	/**
	 * 指定パスまでのディレクトリをすべて作成する
	 * パスの最後にファイルは含めない
	 * 
	 * @param     path
	 * @return		なし
	 */
	public void makePath(String path) throws IOException {
		if (path == null) {
			return;
		}
		// Each segment is appended after a slash, so the path is always built from the filesystem
		// root. Example: "/a/b" gives "/", then "//a" (which File treats as "/a"), then "//a/b".
		String[] spritPaths = path.split("/");
		String makePath = "";
		for (String spritPath : spritPaths) {
			makePath += "/" + spritPath;
			File makeFile = new File(makePath);
			if (!makeFile.exists()) {
				makeFile.mkdir();
			}
		}
		File pathDir = new File(path);
		if (pathDir.exists()) {
			// The .nomedia marker tells the Android media scanner to skip this directory. It is
			// written only once, and only if the directory now exists.
			File nomedia = new File(pathDir, ".nomedia");
			if (!nomedia.exists()) {
				FileWriter fr = new FileWriter(nomedia);
				fr.append("hidden");
				fr.close();
			}
		}
	}

	/**
	 * 指定のパス・ファイルが存在するかを調べる
	 * 
	 * @param     strPath
	 * @return		存在するならtrue
	 */
	public boolean exists(String strPath) {
		return new File(strPath).exists();
	}

	/**
	 * 指定パスにデータ書き出しを行う
	 * パスの最後にファイルも含める
	 * 
	 * @param     strPath
	 * @param     inData
	 * @return		なし
	 */
	public void writeBinary(String strPath, final byte[] inData) throws IOException {
		if (strPath == null || inData == null || inData.length <= 0) {
			return;
		}

		FileOutputStream fo = null;
		BufferedOutputStream bo = null;
		try {
			fo = new FileOutputStream(new File(strPath));
			bo = new BufferedOutputStream(fo);
			bo.write(inData);
			bo.flush();
			bo.close();
			// Setting bo to null after a successful close keeps the finally block from closing it
			// again; fo is still closed there.
			bo = null;
		} finally {
			if (fo != null) {
				fo.close();
			}
			if (bo != null) {
				bo.close();
			}
		}
		return;
	}

	/**
	 * 指定パスのファイルを読み込み返す
	 * パスの最後にファイルも含まれている
	 * 
	 * @param     strPath
	 * @return		読み込んだデータ
	 */
	public byte[] read(String strPath) throws IOException {
		if (strPath == null) {
			return null;
		}

		FileInputStream fis = null;
		DataInputStream dis = null;
		byte[] buffer = null;
		try {
			fis = new FileInputStream(strPath);
			dis = new DataInputStream(fis);
			// The buffer is sized from available() and filled by one read() call. A missing file
			// makes the FileInputStream constructor throw.
			buffer = new byte[dis.available()];
			dis.read(buffer);
			dis.close();
			dis = null;
		} finally {
			if (dis != null) {
				dis.close();
			}
			if (fis != null) {
				fis.close();
			}
		}
		return buffer;
	}
}
