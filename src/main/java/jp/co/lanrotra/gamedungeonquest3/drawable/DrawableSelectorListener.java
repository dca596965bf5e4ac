/*
 * Callback run once a selector row's press-and-release animation has finished.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

public interface DrawableSelectorListener {
	void onTap();
}
