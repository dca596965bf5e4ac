package jp.co.lanrotra.gamedungeonquest3.game;

/**
 * 報酬インタフェース
 */
public interface GameRewardInterface {
	/**
	 * 交換完了
	 */	
    public void onExec();
}
