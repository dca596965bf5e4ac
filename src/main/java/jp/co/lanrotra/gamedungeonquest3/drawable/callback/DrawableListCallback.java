/*
 * Receives a selected item as an untyped object, or notice that selection was cancelled.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable.callback;

public interface DrawableListCallback {

    public void onSelected(Object obj);
    public void onSelectedCancel();

}
