package jp.brironor.contents.common.signal;

/**
 * 画像定義
 */
public interface ISignalImage {

	/** アセットのファイル名(拡張子付き) */
	public String Name();

}
