/*
 * Plays the map's start, settings, exit and stone-shop jobs through GameHost, driving the game
 * with taps and text waits and then checking the saved status, preferences or Android shadows.
 * Each test starts its own host and stops it in a finally block, so a failed assertion still ends
 * the render loop. The stone test swaps in an in-process store adapter, so purchases finish inside
 * the tap that starts them.
 */
package jp.co.lanrotra.gamedungeonquest3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.brironor.contents.common.iab.IabHelper;
import jp.brironor.contents.common.iab.IabResult;
import jp.brironor.contents.common.iab.Purchase;
import jp.brironor.contents.common.view.adapter.IABAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The map's jobs as a player starts them: the start (J1), settings (J4), exit (J5) and stones (J6).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Test
	public void start() {
		// Starts at the title rather than the map, so the centre tap here is what seeds the new
		// save; the first chara, equip and skill and a Q_MAIN of 1 are checked on it.
		GameHost host = GameHost.start();
		try {
			assertTrue(host.waitFor("请点击继续", 60));
			host.tap(240, 400);
			assertTrue(host.waitFor("很久以前", 60));
			assertTrue(host.shows("世界地图"));
			GameStatus status = host.status();
			assertEquals(SignalCharaModel.CHARA1.Id(), status.getCharaSet(0).getSignalId());
			assertEquals(SignalEquip.EQUIP0001.Id(), status.getEquipSet(0).getSignalId());
			assertEquals(SignalSkill.SKILL0001.Id(), status.getSkillSet(0).getSignalId());
			assertEquals(1, status.getMaterial(SignalMaterial.ST_INITIAL));
			assertEquals(1, status.getMaterial(SignalMaterial.Q_MAIN));
		} finally {
			host.stop();
		}
	}

	@Test
	public void settings() {
		GameHost host = GameHost.startOnMap();
		try {
			// The player is reached by reflection through the view's music field; Robolectric's
			// shadow records the volumes set on it, so 1f before and 0f on both channels after
			// 'BGM关' show the toggle muted it.
			MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(host.view, "music"), "mediaPlayer");
			assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
			host.tap("选项").tap("BGM关");
			assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MUSIC_OFF, host.activity));
			assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
			assertEquals(0f, shadowOf(player).getRightVolume(), 0f);

			// Sounds are counted through the SoundPool shadow's played list: the taps that turn SE
			// off still play, and after that, opening the options menu adds none.
			SoundPool pool = ReflectionHelpers.getField(host.view.System().audio(), "soundPool");
			List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
			int before = played.size();
			host.tap("选项").tap("SE关");
			assertTrue(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.SOUND_OFF, host.activity));
			assertTrue(played.size() > before);
			before = played.size();
			host.tap("选项");
			// The buttons now read 开, the label for turning each sound back on.
			assertTrue(host.shows("BGM开") && host.shows("SE开"));
			assertEquals(before, played.size());
		} finally {
			host.stop();
		}
	}

	@Test
	public void exit() {
		GameHost host = GameHost.startOnMap();
		try {
			// Back opens the exit dialog; '继续' must close it and leave the activity running, and
			// only '退出' finishes it.
			host.back().tap("继续");
			assertFalse(host.shows("退出"));
			assertFalse(host.activity.isFinishing());
			host.back().tap("退出");
			assertTrue(host.activity.isFinishing());
		} finally {
			host.stop();
		}
	}

	@Test
	public void stones() {
		GameHost host = GameHost.startOnMap();
		try {
			GameStatus status = host.status();
			// With the host's default adapter, buying shows a message but adds no stones.
			openStones(host);
			host.tap("露娜石 03要");
			assertTrue(host.waitFor("购买的露娜之石", 30));
			assertEquals(0, status.getMaterial(SignalMaterial.ST_STONE));
			host.closeMsg();
			host.tap("关闭");

			// From here purchases succeed: 3 stones are added and the consumed SKU is recorded.
			PaidAdapter paid = new PaidAdapter();
			host.view.setAdapter((IABAdapter) paid);
			openStones(host);
			host.tap("露娜石 03要");
			assertTrue(host.waitFor("露娜之石3", 30));
			assertEquals(3, status.getMaterial(SignalMaterial.ST_STONE));
			assertEquals(100, status.getMaterial(SignalMaterial.ST_BUY));
			assertEquals("game_dungeon_quest_3_01", paid.consumed);
			host.closeMsg();
			host.tap("关闭");

			openStones(host);
			// The review row adds one stone (3 to 4), sets ST_REVIEW and starts the store page;
			// after that the row is gone and the count shows x4.
			host.tap("评论就有露娜石GET");
			assertEquals(4, status.getMaterial(SignalMaterial.ST_STONE));
			assertEquals(1, status.getMaterial(SignalMaterial.ST_REVIEW));
			Intent market = shadowOf(host.activity).getNextStartedActivity();
			assertEquals("market://details?id=jp.co.lanrotra.gamedungeonquest3", market.getDataString());
			openStones(host);
			assertFalse(host.shows("评论就有露娜石GET"));
			assertTrue(host.shows("x4"));
		} finally {
			host.stop();
		}
	}

	/** 选项 → 露娜石, with the notice closed. */
	private static void openStones(GameHost host) {
		// Opening the stone list shows a notice first, which has to be closed before its rows can
		// be tapped.
		host.tap("选项").tap("露娜石");
		host.closeMsg();
	}

	/** A store that pays every purchase and consume. */
	private static class PaidAdapter implements IABAdapter {
		/**
		 * SKU of the last consumed purchase; null until consumeIAB runs.
		 */
		String consumed;

		@Override
		public void startIAB() {
		}

		@Override
		public void inventoryIAB(IabHelper.QueryInventoryFinishedListener listener) {
		}

		@Override
		public void purchaseIAB(String id, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener) {
			// Calls the listener before returning, so the game sees the purchase complete inside
			// the same tap.
			listener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase(id));
		}

		@Override
		public void consumeIAB(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
			consumed = purchase.getSku();
			listener.onConsumeFinished(purchase, new IabResult(0, "OK"));
		}
	}
}
