package jp.co.lanrotra.gamedungeonquest3;

import gameserver.GameServer;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the game under Robolectric as a player starts it, with the
 * game-server stand-in on loopback, writing a screen under target/screens after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameServer server = GameHost.startServer();
		try {
			GameHost host = GameHost.start();
			host.waitFor("请点击继续", 60);
			System.out.println("title: " + host.screenshot("1-title"));
			host.tap(240, 400).waitFor("世界地图", 60);
			System.out.println("map: " + host.screenshot("2-map"));
			// 斗兽场 opens with story 10; this save is given it, and the map is entered again to show
			// it, then the player logs in there.
			host.status().setMaterial(SignalMaterial.Q_ONLINE, 1);
			host.closeMsg().tap("状态").back().waitFor("世界地图", 60);
			host.tap(154, 199).closeMsg().waitFor("接受主线任务", 60);
			System.out.println("online: " + host.frames(60).screenshot("3-online"));
			host.stop();
		} finally {
			server.stop();
		}
	}
}
