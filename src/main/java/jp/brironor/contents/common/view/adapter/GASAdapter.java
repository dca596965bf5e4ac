package jp.brironor.contents.common.view.adapter;

/**
 * GAS連携 (呼び出されるメンバは無い)
 */
public interface GASAdapter {

}
