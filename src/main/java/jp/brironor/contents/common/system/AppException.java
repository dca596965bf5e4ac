package jp.brironor.contents.common.system;

/**
 * 
 *例外クラスの1つをラップするデータクラス
 */
public class AppException {

	// メンバ
	private Exception e = null;
	private String message = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param  inE	発生した例外クラス
	 * @param  inMessage	任意のメッセージ
	 * @return		なし
	 */
	public AppException(Exception inE, String inMessage) {
		// message is null when stacked through stack(Exception).
		e = inE;
		message = inMessage;
	}
}
