package jp.brironor.contents.common.system;

import java.util.ArrayList;
import java.util.List;

/**
 * スタックされた例外情報を管理する
 * 
 */
public class AppExceptionStack {
	
	// メンバ変数
	private List<AppException> exceptionList = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param     なし
	 * @return		なし
	 */
	public AppExceptionStack() {
		exceptionList = new ArrayList<AppException>();
	}

	/**
	 * 例外のスタック・トレース表示
	 * 
	 * @param     inE	発生した例外
	 * @return		なし
	 */
	public void stack(Exception inE) {
		// The message is logged as "null" here.
		stack(inE, null);
	}

	/**
	 * 例外のスタック・トレース表示
	 * 
	 * @param     inE	発生した例外
	 * @param     inMessage	任意のメッセージ
	 * @return		なし
	 */
	public void stack(Exception inE, String inMessage) {
		// Each frame logs only its class name and line number. Every stacked exception is also
		// kept in exceptionList for the life of this object.
		AppLog.p("#Exception : " + inE.getMessage() + "/" + inMessage);
		for (StackTraceElement stackTrace : inE.getStackTrace()) {
			AppLog.p("@Stack : " + stackTrace.getClassName() + " line=" + stackTrace.getLineNumber());
		}
		exceptionList.add(new AppException(inE, inMessage));
	}
}
