package jp.brironor.contents.common.signal;

/**
 * 音定義
 */
public interface ISignalSound {

	/** アセットのファイル名 */
	public String Name();

}
