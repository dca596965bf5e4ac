package jp.brironor.contents.common.view.loadable;

import jp.brironor.contents.common.system.AppSystem;

/**
 * 別スレッドでロードする対象
 */
public abstract class Loadable {

	/**
	 * ロードを実行
	 * 
	 * @param system	アプリシステム
	 * @return		成功したらtrue
	 */
	public abstract boolean load(AppSystem system);

}
