package jp.brironor.contents.common.system;

import android.content.Context;

/**
 * コンテンツロジック層で使用するコンポーネントの初期化・保持とアクセス提供
 * 　　・ウィンドウ管理
 * 　　・リソースファイル管理
 * 　　・マスターデータ管理
 * 　　・外部ファイルのI/O
 * 　　・音・BGM管理
 * 　　・ネットワーク処理
 * 　　・例外処理
 */
public class AppSystem {

	//メンバ変数
	private AppWindow window = null;
	private AppResource resource = null;
	private AppNetwork network = null;
	private AppData data = null;
	private AppExternalFile externalFile = null;
	private AppAudio audio = null;
	private AppExceptionStack exceptionStack = null;

	/**
	 * コンストラクタ
	 * 指定サイズでウィンドウや各クラスの生成を行う
	 * このとき通信は開始されないので、AppNetwork.begin()で開始する必要あり
	 * 
	 * @param  context	画面コンテキスト
	 * @param  windowPixcelX	ウィンドウの幅pixcel
	 * @param  windowPixcelY	ウィンドウの高さpixcel
	 * @param  scenePixcelX	指定1シーンの幅pixcel
	 * @param  scenePixcelY	指定1シーンの高さpixcel
	 */
	public AppSystem(Context context, float windowPixcelX, float windowPixcelY,
							  	      float scenePixcelX, float scenePixcelY) {
		// ウィンドウを生成
		window = new AppWindow(windowPixcelX, windowPixcelY, scenePixcelX, scenePixcelY);
		// 各サブクラスを生成  ネットワークは後でbegin()
		resource = new AppResource(context);
		// The network is created without begin(), so get() and post() return null until
		// network().begin() is called.
		network = new AppNetwork();
		data = new AppData();
		externalFile = new AppExternalFile(context);
		audio = new AppAudio(context);
		// Each component is created exactly once here, so every getter returns the same non-null
		// instance for the life of this AppSystem.
		exceptionStack = new AppExceptionStack();
	}

	/**
	 * ウィンドウクラスを返す
	 * 
	 * @param  なし
	 * @return  ウィンドウ
	 */
	public AppWindow window() {
		// The window is sized from the window and scene pixel values given to the constructor.
		return window;
	}
	
	/**
	 * リソースファイルクラスを返す
	 * 
	 * @param  なし
	 * @return  リソース
	 */
	public AppResource resource() {
		return resource;
	}
	
	/**
	 * ネットワーククラスを返す
	 * 
	 * @param  なし
	 * @return  ネットワーク
	 */
	public AppNetwork network() {
		return network;
	}
	
	/**
	 * マスターデータクラスを返す
	 * 
	 * @param  なし
	 * @return  マスターデータ
	 */
	public AppData data() {
		return data;
	}

	/**
	 * 外部ファイルクラスを返す
	 * 
	 * @param  なし
	 * @return  外部ファイル
	 */
	public AppExternalFile externalFile() {
		return externalFile;
	}

	/**
	 * オーディオクラスを返す
	 * 
	 * @param  なし
	 * @return  オーディオ
	 */
	public AppAudio audio() {
		return audio;
	}

	/**
	 * 例外管理クラスを返す
	 * 
	 * @param  なし
	 * @return  例外管理
	 */
	public AppExceptionStack exceptionStack() {
		return exceptionStack;
	}
}
