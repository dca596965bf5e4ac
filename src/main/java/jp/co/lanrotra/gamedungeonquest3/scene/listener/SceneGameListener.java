/*
 * Callback interface through which a scene reads the GameStatus and triggers refreshChangeChara.
 */
package jp.co.lanrotra.gamedungeonquest3.scene.listener;

import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;

public interface SceneGameListener
{
    GameStatus getStatus();

    void refreshChangeChara();
}
