package jp.brironor.contents.common.view.adapter;

/**
 * GSV連携 (呼び出されるメンバは無い)
 */
public interface GSVAdapter {

}
