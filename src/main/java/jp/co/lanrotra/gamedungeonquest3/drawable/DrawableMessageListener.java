package jp.co.lanrotra.gamedungeonquest3.drawable;

/**
 * Callbacks from DrawableMessage.tap(); neither fires before a BR line is reached.
 */
public interface DrawableMessageListener {

	// メッセージ表示中のタップ　＝＞次のメッセージ表示
	void onTap();
	// メッセージが全て表示され、次のメッセージがない状態でのタップ　＝＞該当メッセージの表示を終了
	void onTapToMsgEnd();

}
