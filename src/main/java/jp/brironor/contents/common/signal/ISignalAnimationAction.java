package jp.brironor.contents.common.signal;

/**
 * アニメーションの動作定義
 * 　　フレーム番号は1から、JSONに無いキーで動作は終わる
 */
public interface ISignalAnimationAction {

	/** アニメーションデータ内の動作キー */
	public String Signal();

	/** 指定フレームの画像キー */
	public String Key(int inFrame);

	/** ループするか */
	public boolean Loop();

	/** 最終フレームを保持するか */
	public boolean Keep();

	/** 1フレームの更新回数 */
	public int Speed();

}
