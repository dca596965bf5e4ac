package jp.brironor.contents.common.signal;

/**
 * アニメーションのモデル定義
 */
public interface ISignalAnimationModel {

	/** モデルキー */
	public String Signal();

	/** シート画像のアセット名 */
	public String Image();

	/** シートJSONのアセット名 */
	public String Json();

	/** 基準線 */
	public int BaseLine();

}
