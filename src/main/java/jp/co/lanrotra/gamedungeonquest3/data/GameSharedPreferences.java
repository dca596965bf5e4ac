package jp.co.lanrotra.gamedungeonquest3.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ゲーム設定値(SharedPreferences)の保存・読み込み用クラス
 */
public class GameSharedPreferences {
	/** ファイル名 */
	private static final String NAME = "RDEWGVHU";
	
	/**
	 * Keys are built by plain concatenation: prefix, then the enum constant's name, then any
	 * extension. For example saveFlag(HELP_SHOP, 2) stores under NAME + "FLAG" + "HELP_SHOP2".
	 */
	private static final String TAG_FLAG = NAME+"FLAG";
	private static final String TAG_VALUE = NAME+"VALUE";
	/**
	 * Long values have their own prefix, so MYSET is stored as ...VALUEMYSET for int and
	 * ...VALUE_LONGMYSET for long. The two never overwrite each other.
	 */
	private static final String TAG_LONG_VALUE = NAME+"VALUE_LONG";
	
	/**
	 * Stored keys use the constant's name, not its ordinal. Reordering constants keeps saved data,
	 * but renaming one orphans what was saved under the old name.
	 */
	public enum FLAG {
		/** 音楽OFFフラグ */
		MUSIC_OFF,
		/** 効果音OFFフラグ */
		SOUND_OFF,
		/** アニメーションOFFフラグ */
		ANIME_OFF,
		/** ヘルプフラグ 装備 */
		HELP_FORM,
		/** ヘルプフラグ 商店 */
		HELP_SHOP,
		/** ヘルプフラグ オンライン */
		HELP_ONLINE,
		
		/** フィルタフラグ技 */
		FILTER_SKILL,
		/** フィルタフラグ装備 */
		FILTER_EQUIP,
		/** フィルタフラグキャラクター */
		FILTER_CHARA,
		
		/** ”石の商店”を開いたことのあるフラグ */
		SHOP_STONE_EXECUTED,
		
		/** HARDマップ解放フラグ */
		MAP_HARD,
	}
	/**
	 * Each constant may be saved both as int and as long, under separate keys.
	 */
	public enum VALUE {
		/** セット数 */
		MYSET,
		/** ソート技 */
		SORT_SKILL,
		/** ソート装備 */
		SORT_EQUIP,
		/** ソートキャラクター */
		SORT_CHARA,
		/** 閲覧モード技 */
		VIEW_SKILL,
		/** 閲覧モード装備 */
		VIEW_EQUIP,
		/** 閲覧モードキャラ */
		VIEW_CHARA,
		/** 石ボーナス **/
		STONE_BONUS,
		/** 開始時刻 **/
		STONE_BONUS_STIME,
		/** 終了時刻 ***/
		STONE_BONUS_ETIME,
		/** 状況を記憶しておく ***/
		QUEST_MEMORY,
		/** オンラインクエスト **/
		ONLINE_QUEST_NUM,
		/** オンラインクエスト状況 **/
		ONLINE_QUEST_INFO,
		/** オンラインクエスト報酬 **/
		ONLINE_REWARD_NUM,
		/** オンライン報酬状況 **/
		ONLINE_REWARD_INFO,
		/** オンラインプレゼント **/
		ONLINE_PRESENT_NUM,
		/** オンラインプレゼント状況 **/
		ONLINE_PRESENT_INFO,
		SHOP_EXTRA_LOGGING,
	}
	/**
	 * Fixed keys outside the enums, kept in the same preferences file as the enum-based keys.
	 */
	private static final String TAG_ONLINE_USERID = NAME+"ONLINE_USERID";
	private static final String TAG_ONLINE_SAVED = NAME+"ONLINE_SAVED";

	/**
	 * フラグを保存する
	 * @param key		キー
	 * @param value		フラグ
	 */
	public static void saveFlag(FLAG key, boolean value, Context context) {
		// Every method reopens the same private preferences file by name. NAME serves as both the
		// file name and the key prefix.
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// commit writes synchronously. Its boolean result is ignored here.
		preferences.edit().putBoolean(TAG_FLAG + key, value).commit();
	}
	/**
	 * フラグを読み込む
	 * @param key		キー
	 * @return	フラグ(当該のフラグが無い場合はfalse)
	 */
	public static boolean loadFlag(FLAG key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(TAG_FLAG + key, false);
	}
	/**
	 * フラグを保存する
	 * @param key		キー
	 * @param keyEx		拡張
	 * @param value		フラグ
	 */
	public static void saveFlag(FLAG key, int keyEx, boolean value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// keyEx is appended with no separator, so the key depends only on the joined text. A
		// negative keyEx such as -1 gives "...HELP_FORM-1".
		preferences.edit().putBoolean(TAG_FLAG + key + keyEx, value).commit();
	}
	/**
	 * フラグを読み込む
	 * @param key		キー
	 * @param keyEx		拡張
	 * @return	フラグ(当該のフラグが無い場合はfalse)
	 */
	public static boolean loadFlag(FLAG key, int keyEx, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(TAG_FLAG + key + keyEx, false);
	}
	/**
	 * 値を保存する
	 * @param key		キー
	 * @param value		値
	 */
	public static void saveValue(VALUE key, int value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		preferences.edit().putInt(TAG_VALUE + key, value).commit();
	}
	/**
	 * 値を読み込む
	 * @param key		キー
	 * @return	値
	 */
	public static int loadValue(VALUE key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// A missing entry reads as 0, so a stored 0 cannot be told apart from an unset value.
		return preferences.getInt(TAG_VALUE + key, 0);
	}
	/**
	 * 値を保存する
	 * @param key		キー
	 * @param keyEx		拡張
	 * @param value		値
	 */
	public static void saveValue(VALUE key, String keyEx, int value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// With no separator, STONE_BONUS with keyEx "_STIME" gives the same key as
		// STONE_BONUS_STIME. An empty keyEx matches the plain overload, and a null keyEx appends
		// the text "null".
		preferences.edit().putInt(TAG_VALUE + key + keyEx, value).commit();
	}
	/**
	 * 値を読み込む
	 * @param key		キー
	 * @param keyEx		拡張
	 * @return	値
	 */
	public static int loadValue(VALUE key, String keyEx, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences.getInt(TAG_VALUE + key + keyEx, 0);
	}
	/**
	 * LONG値を保存する
	 * @param key		キー
	 * @param value		値
	 */
	public static void saveLongValue(VALUE key, long value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		preferences.edit().putLong(TAG_LONG_VALUE + key, value).commit();
	}
	/**
	 * LONG値を読み込む
	 * @param key		キー
	 * @return	値
	 */
	public static long loadLongValue(VALUE key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// A missing entry reads as 0L.
		return preferences.getLong(TAG_LONG_VALUE + key, 0);
	}
	/**
	 * LONG値を保存する
	 * @param key		キー
	 * @param keyEx		拡張
	 * @param value		値
	 */
	public static void saveLongValue(VALUE key, String keyEx, long value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// Same joining rule as the int overload. An empty keyEx shares the key of
		// saveLongValue(key, value).
		preferences.edit().putLong(TAG_LONG_VALUE + key + keyEx, value).commit();
	}
	/**
	 * LONG値を読み込む
	 * @param key		キー
	 * @param keyEx		拡張
	 * @return	値
	 */
	public static long loadLongValue(VALUE key, String keyEx, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences.getLong(TAG_LONG_VALUE + key + keyEx, 0);
	}
	
	/**
	 * OnlineUserIDを保存する
	 * @param value		保存値
	 */
	public static void saveOnlineUserId(String value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		preferences.edit().putString(TAG_ONLINE_USERID, value).commit();
	}
	/**
	 * OnlineUserIDを読み込む
	 * @return	保存値(無い場合は"null")
	 */
	public static String loadOnlineUserId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// With nothing saved, this returns the four-character text "null", not a null reference. A
		// saved id equal to "null" reads the same as none.
		return preferences.getString(TAG_ONLINE_USERID, "null");
	}
	
	/**
	 * OnlineSavedを保存する
	 * @param value		保存値
	 */
	public static void saveOnlineSaved(boolean value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(TAG_ONLINE_SAVED, value).commit();
	}
	/**
	 * OnlineSavedを読み込む
	 * @return	保存値(無い場合はfalse)
	 */
	public static boolean loadOnlineSaved(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(TAG_ONLINE_SAVED, false);
	}
}
