/*
 * Exchanges game data with the game server over HTTP POST, as a Loadable task whose load method
 * does all the work. Each constructor picks one of four endpoints (login, auto save, saved-info
 * post or restore) and keeps only the data that mode needs. load then branches on that endpoint.
 * Login posts status counters and stores the reply's user ID, quest, reward and present lists in
 * shared preferences. Auto save posts each save record and then the saved info, and restore
 * replaces the four local database tables from a server backup before posting the saved info.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataData;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataOnlineSaved;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.brironor.contents.common.system.AppLog;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.system.http.HttpResponseData;
import jp.brironor.contents.common.view.loadable.Loadable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * オンラインデータの読み書きクラス
 */
public class GameOnline extends Loadable {

	/** POST送信先URL ログインURL */
	public static String API_LOGIN = "https://game-server.example/dq3/api_login.php";
	/** POST送信先URL 保存URL */
	public static String API_SAVE = "https://game-server.example/dq3/api_set_data.php";
	/** POST送信先URL 読込URL */
	public static String API_LOAD = "https://game-server.example/dq3/api_set_data.php?type=saved";
	/** POST送信先URL 復旧URL */
	public static String API_RESTORE = "https://game-server.example/dq3/api_restore.php";

	/** アプリケーションシステム */
	private AppSystem mySystem = null;
	/** コンテキスト */
	private Context myContext = null;
	
	/** POST送信先URL */
	private String myApi = null;

	/** ユーザ識別ID */
	private String userId = null;
	/** 利用制限 */
	private int blu = 0;
	/** バージョン検査 */
	private int ver = 0;
	
	/** ステータス */
	private GameStatus gStatus = null;
	/** キャラクタ配列 */
	private List<GameDataChara> gCharas = null;
	/** 装備配列 */
	private List<GameDataEquip> gEquips = null;
	/** 技能配列 */
	private List<GameDataSkill> gSkills = null;
	/** 素材・金配列 */
	private List<GameDataMaterial> gMaterials = null;
	/** セーブ情報 */
	private GameDataOnlineSaved gOnlineSaved = null;
	/** 復旧ID */
	private String gRestoreId = null;
	
	/**
	 * コンストラクタ
	 * @param	api			POST送信先URL
	 * @param	mySystem	アプリケーションシステム
	 * @param	myContext	コンテキスト
	 */
	public GameOnline(String api, AppSystem mySystem, Context myContext) {
		// Every specialised constructor chains here, so the system, context and endpoint are
		// always set, whichever mode the instance is built for.
		this.mySystem = mySystem;
		this.myContext = myContext;
		this.myApi = api;
		
		// The stored user ID is read once, at construction, and is sent as user_id by login, auto
		// save and saved-info posts; a login reply can replace it.
		this.userId = GameSharedPreferences.loadOnlineUserId(this.myContext);
	}
	
	/**
	 * コンストラクタ ログイン
	 * @param	gStatus		ステータス
	 * @param	mySystem	アプリケーションシステム
	 * @param	myContext	コンテキスト
	 */
	public GameOnline(GameStatus gStatus, AppSystem mySystem, Context myContext) {
		// Choosing API_LOGIN is what makes load take the login branch, which reads gStatus; the
		// other data fields stay null.
		this(GameOnline.API_LOGIN, mySystem, myContext);
		
		this.gStatus = gStatus;
	}
	
	/**
	 * コンストラクタ 自動セーブ
	 * @param	gCharas			キャラクタ配列
	 * @param	gEquips			装備配列
	 * @param	gSkills			技能配列
	 * @param	gMaterials		素材・金配列
	 * @param	gOnlineSaved	セーブ情報
	 * @param	mySystem		アプリケーションシステム
	 * @param	myContext		コンテキスト
	 */
	public GameOnline(List<GameDataChara> gCharas, List<GameDataEquip> gEquips, List<GameDataSkill> gSkills, List<GameDataMaterial> gMaterials, GameDataOnlineSaved gOnlineSaved, AppSystem mySystem, Context myContext) {
		// Choosing API_SAVE selects the auto-save branch; any of the four lists may be null and is
		// then skipped, but gOnlineSaved is always posted.
		this(GameOnline.API_SAVE, mySystem, myContext);
		
		this.gCharas = gCharas;
		this.gEquips = gEquips;
		this.gSkills = gSkills;
		this.gMaterials = gMaterials;
		this.gOnlineSaved = gOnlineSaved;
	}
	
	/**
	 * コンストラクタ セーブ情報保存
	 * @param	gOnlineSaved	セーブ情報
	 * @param	mySystem		アプリケーションシステム
	 * @param	myContext		コンテキスト
	 */
	public GameOnline(GameDataOnlineSaved gOnlineSaved, AppSystem mySystem, Context myContext) {
		// Choosing API_LOAD selects the branch that posts only gOnlineSaved, once, to this
		// endpoint.
		this(GameOnline.API_LOAD, mySystem, myContext);
		
		this.gOnlineSaved = gOnlineSaved;
	}
	
	/**
	 * コンストラクタ 復旧
	 * @param	gStatus			ステータス
	 * @param	gRestoreId		復旧ID
	 * @param	gOnlineSaved	セーブ情報
	 * @param	mySystem		アプリケーションシステム
	 * @param	myContext		コンテキスト
	 */
	public GameOnline(GameStatus gStatus, String gRestoreId, GameDataOnlineSaved gOnlineSaved, AppSystem mySystem, Context myContext) {
		// Choosing API_RESTORE selects the restore branch, which needs gRestoreId for the request,
		// gStatus for resetting the MySet slots, and gOnlineSaved for the final post.
		this(GameOnline.API_RESTORE, mySystem, myContext);
		
		this.gStatus = gStatus;
		this.gRestoreId = gRestoreId;
		this.gOnlineSaved = gOnlineSaved;
	}
	
	/**
	 * ユーザ識別ID 取得
	 * @return	ユーザ識別ID
	 */
	public String getUserId() {
		//戻り値を返す
		return this.userId;
	}
	
	/**
	 * 利用制限 取得
	 * @return	利用制限
	 */
	public int getBlu() {
		//戻り値を返す
		return this.blu;
	}
	
	/**
	 * バージョン検査 取得
	 * @return	バージョン検査
	 */
	public int getVer() {
		//戻り値を返す
		return this.ver;
	}

	/**
	 * Returns true when the selected branch finishes, and false when restore reports failure or
	 * any step throws; the exception is handed to the system's exception stack. If myApi matches
	 * none of the four constants, nothing is posted and true is returned. The finally block ends
	 * the network session on every path, including the early return in the restore branch.
	 */
	@Override
	public boolean load(AppSystem mySystem) {
		try {
			//マルチスレッド設定
			this.mySystem.network().begin();

			//POST送信するデータを取得
			if (GameOnline.API_LOGIN.equals(this.myApi)) {
				//ログイン

				//ステータスをPOST送信して、応答データを取得
				HttpResponseData responseData = this.mySystem.network().post(
					this.myApi,
					createPostData(this.userId, this.gStatus)
				);

				//応答データから必要な情報を設定
				parseResponseData(responseData);
				
			} else if (GameOnline.API_SAVE.equals(this.myApi)) {
				//自動セーブ

				//キャラクタデータをPOST送信
				if (this.gCharas != null) {
					// Each record is sent as its own POST, with ?type=chara appended to the
					// endpoint, and the responses are not read. A list of three characters
					// therefore makes three requests before equipment is sent.
					for (GameDataData gData : this.gCharas) {
						this.mySystem.network().post(
							this.myApi + "?type=chara",
							createPostData(this.userId, gData)
						);
					}
				}
				
				//装備データをPOST送信
				if (this.gEquips != null) {
					// Same pattern as the character loop, with ?type=equip; an exception here
					// stops the remaining posts, and load returns false.
					for (GameDataData gData : this.gEquips) {
						this.mySystem.network().post(
							this.myApi + "?type=equip",
							createPostData(this.userId, gData)
						);
					}
				}
				
				//技能データをPOST送信
				if (this.gSkills != null) {
					// Skill records go one POST each with ?type=skill, after all character and
					// equipment posts.
					for (GameDataData gData : this.gSkills) {
						this.mySystem.network().post(
							this.myApi + "?type=skill",
							createPostData(this.userId, gData)
						);
					}
				}
				
				//素材・金データをPOST送信
				if (this.gMaterials != null) {
					// Material and gold records go last among the lists, with ?type=material,
					// before the saved-info post.
					for (GameDataData gData : this.gMaterials) {
						this.mySystem.network().post(
							this.myApi + "?type=material",
							createPostData(this.userId, gData)
						);
					}
				}
				
				//セーブ情報をPOST送信
				this.mySystem.network().post(
					this.myApi + "?type=saved",
					createPostData(this.userId, this.gOnlineSaved)
				);
				
			} else if (GameOnline.API_LOAD.equals(this.myApi)) {
				//セーブ情報保存
				
				//セーブ情報をPOST送信
				this.mySystem.network().post(
					this.myApi,
					createPostData(this.userId, this.gOnlineSaved)
				);
				
			} else if (GameOnline.API_RESTORE.equals(this.myApi)) {
				//復旧
				
				//POST送信して、応答データを取得
				HttpResponseData responseData = this.mySystem.network().post(
					this.myApi,
					createPostData(this.gRestoreId)
				);
				
				//応答データから必要な情報を設定 (復旧失敗なら読込失敗)
				if (parseResponseDataAndRestore(responseData) == false) {
					// A failed restore returns before the saved-info post, so the server is only
					// told about the restore when every table was rebuilt.
					return false;
				}
				
				//セーブ情報をPOST送信
				this.mySystem.network().post(
					GameOnline.API_SAVE + "?type=saved",
					createPostData(this.gRestoreId, this.gOnlineSaved)
				);
				
			}
			
		} catch (Exception e) {
			//スタックトレース
			this.mySystem.exceptionStack().stack(e);
			
			//読込失敗
			return false;

		} finally {
			//マルチスレッド解除
			this.mySystem.network().end();
		}
		
		//読込成功
		return true;
	}
	
	/**
	 * ログインデータ作成
	 * @param	inUserId	ユーザ識別ID
	 * @param	gStatus		ステータス
	 * @return	POST用データ
	 */
	private Map<String, String> createPostData(String inUserId, GameStatus gStatus) {
		//メソッドローカル変数の定義と初期化
		Map<String, String> postData = new HashMap<String, String>();
		
		//POST送信するデータ作成
		postData.put("user_id",	inUserId);
		// Every value is sent as a decimal string; the server reads these keys by name, so
		// renaming a key changes the request format.
		postData.put("ver",		String.format("%d",		gStatus.getVersion()));
		// Two counters are joined into one number, with the second zero-padded to four digits: for
		// example, a first value of 1 and a second of 23 give "10023", and 0 and 5 give "00005". A
		// second value above 9999 is written in full, without padding.
		postData.put("prg",		String.format("%d%04d",	gStatus.getMaterial(SignalMaterial.Q_MAIN_HARD), gStatus.getMaterial(SignalMaterial.Q_MAIN)));
		postData.put("app",		String.format("%d",		gStatus.getMaterial(SignalMaterial.ST_APPLUS)));
		postData.put("stn",		String.format("%d",		gStatus.getMaterial(SignalMaterial.ST_STONE)));
		postData.put("buy",		String.format("%d",		gStatus.getMaterial(SignalMaterial.ST_BUY)));
		postData.put("aph",		String.format("%d",		gStatus.getMaterial(SignalMaterial.ST_APHEAL)));
		postData.put("mdl",		String.format("%d",		gStatus.getMedal()));
		postData.put("lg1",		String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_G1)));
		postData.put("lg2",		String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_G2)));
		postData.put("lg3",		String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_G3)));
		postData.put("lg4",		String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_G4)));
		postData.put("lg5",		String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_G5)));
		postData.put("lgx1",	String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_GX1)));
		postData.put("lgx2",	String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_GX2)));
		postData.put("lgsn",	String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_GSN)));
		postData.put("lgsx",	String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_GSX)));
		postData.put("lmdl",	String.format("%d",		gStatus.getMaterial(SignalMaterial.LOG_MDL)));
		
		//戻り値を返す
		return postData;
	}
	
	/**
	 * セーブデータ作成
	 * @param	inUserId	ユーザ識別ID
	 * @param	gData		セーブデータ
	 * @return	POST用データ
	 */
	private Map<String, String> createPostData(String inUserId, GameDataData gData) {
		//メソッドローカル変数の定義と初期化
		Map<String, String> postData = new HashMap<String, String>();
		
		//POST送信するデータ作成
		postData.put("user_id",	inUserId);
		// The generic save record is flattened into id, c0 to c3 and lock, so the same builder
		// serves characters, equipment, skills, materials and the saved info.
		postData.put("id",		String.format("%d", gData.getId()));
		postData.put("c0",		String.format("%d", gData.getC0()));
		postData.put("c1",		String.format("%d", gData.getC1()));
		postData.put("c2",		String.format("%d", gData.getC2()));
		postData.put("c3",		String.format("%d", gData.getC3()));
		postData.put("lock",	String.format("%d", gData.getLock()));
		
		//戻り値を返す
		return postData;
	}
	
	/**
	 * 復旧要求データ作成
	 * @param	inUserId		ユーザ識別ID
	 * @return	POST用データ
	 */
	private Map<String, String> createPostData(String inUserId) {
		//メソッドローカル変数の定義と初期化
		Map<String, String> postData = new HashMap<String, String>();
		
		//POST送信するデータ作成
		postData.put("user_id",	inUserId);
		
		//戻り値を返す
		return postData;
	}

	/**
	 * 応答データを解析して設定
	 * @param	data	応答データ
	 * @throws	Exception
	 */
	private void parseResponseData(HttpResponseData data) throws Exception {
		//JSONオブジェクトを作成
		JSONObject jsonData = new JSONObject(new String(data.getResponseData()));
		
		//ユーザ識別ID
		if (jsonData.isNull("user_id") == false) {
			// Only a non-null user_id in the reply replaces the current one, and it is persisted
			// so the next instance constructed reads it.
			this.userId = jsonData.getString("user_id");
			
			//ユーザ識別IDを保存
			GameSharedPreferences.saveOnlineUserId(this.userId, this.myContext);
		}
		
		//利用制限
		if (jsonData.isNull("blu") == false) {
			// blu and ver keep their initial 0 when the reply omits them, so callers reading
			// getBlu or getVer after a failed login see 0.
			this.blu = jsonData.getInt("blu");
		}
		
		//バージョン検査
		if (jsonData.isNull("ver") == false) {
			// Set only from the reply; nothing here compares it with the version that was sent.
			this.ver = jsonData.getInt("ver");
		}
		
		//クエストデータ設定
		if (jsonData.isNull("quest") == false) {
			// Each element must have all three integer fields; a missing one throws, the exception
			// propagates to load, and entries already written for earlier indexes stay in
			// preferences.
			JSONArray questList = jsonData.getJSONArray("quest");
			for (int ii = 0; ii < questList.length(); ii++) {
				JSONObject questData = questList.getJSONObject(ii);
				int jQuestLevel		= questData.getInt("quest_level");
				int jEnemyLevel		= questData.getInt("enemy_level");
				int jRemainTime		= questData.getInt("remain_time");
				// Keys are the index followed by the field name, so the first quest is stored
				// under "0quest_level", "0enemy_level" and "0remain_time".
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, ii+"quest_level", jQuestLevel, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, ii+"enemy_level", jEnemyLevel, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO, ii+"remain_time", jRemainTime, this.myContext);
			}
			// The count is written after the entries. Indexed entries from an earlier, longer
			// reply are not removed; only the count changes.
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, questList.length(), this.myContext);
		} else {
			// An absent or null quest list resets the count to 0 without deleting older indexed
			// entries.
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, 0, this.myContext);
		}
		
		//報酬データ設定
		if (jsonData.isNull("reward") == false) {
			// Reward entries need all seven integer fields, and they are stored under
			// index-prefixed keys the same way as quests.
			JSONArray rewardList = jsonData.getJSONArray("reward");
			for (int ii = 0; ii < rewardList.length(); ii++) {
				JSONObject rewardData = rewardList.getJSONObject(ii);
				int jId				= rewardData.getInt("id");
				int jNo				= rewardData.getInt("no");
				int jCategory		= rewardData.getInt("category");
				int jValue			= rewardData.getInt("value");
				int jNum			= rewardData.getInt("num");
				int jNeed			= rewardData.getInt("need");
				int jRemainTime		= rewardData.getInt("remain_time");
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"id", jId, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"no", jNo, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"category", jCategory, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"value", jValue, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"num", jNum, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"need", jNeed, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO, ii+"remain_time", jRemainTime, this.myContext);
			}
			// The reward count is written after its entries, or set to 0 when the list is absent.
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, rewardList.length(), this.myContext);
		} else {
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, 0, this.myContext);
		}
		
		//プレゼントデータ設定
		if (jsonData.isNull("present") == false) {
			// Present entries carry value, num and key, stored under index-prefixed keys such as
			// "0key".
			JSONArray presentList = jsonData.getJSONArray("present");
			for (int ii = 0; ii < presentList.length(); ii++) {
				JSONObject presentData = presentList.getJSONObject(ii);
				int jValue			= presentData.getInt("value");
				int jNum			= presentData.getInt("num");
				int jKey			= presentData.getInt("key");
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii+"value", jValue, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii+"num", jNum, this.myContext);
				GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO, ii+"key", jKey, this.myContext);
			}
			// The present count follows the same rule: it is written after the entries, or 0 when
			// the list is absent.
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM, presentList.length(), this.myContext);
		} else {
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM, 0, this.myContext);
		}
		
		//メッセージ(デバッグログで)
		if (jsonData.isNull("log") == false) {
			// The server's log text is only printed to the app log, with a leading colon.
			AppLog.p(":" + jsonData.getString("log"));
		}
	}
	
	/**
	 * 応答データを解析して設定
	 * @param	data	応答データ
	 * @return				復旧が成功したかどうか
	 * @throws	Exception
	 */
	private boolean parseResponseDataAndRestore(HttpResponseData data) throws Exception {
		//JSONオブジェクトを作成
		JSONObject jsonData = new JSONObject(new String(data.getResponseData()));
		
		//成否判定
		int jCode = jsonData.getInt("code");
		// A negative code means failure, and the method returns false before any local table is
		// touched; a code of 0 or more counts as success.
		if (jCode >= 0) {
			//全データが揃っているか確認
			if (jsonData.isNull("chara") || jsonData.isNull("equip") || jsonData.isNull("skill") || jsonData.isNull("material")) {
				// All four arrays are checked before any deletion, so a backup that lacks one
				// array leaves local data as it was.
				return false;
			}
			
			//キャラクタデータ設定
			if (restoreCharas(jsonData.getJSONArray("chara")) == false) {
				// The tables are rebuilt in order: characters, equipment, skills, materials. If a
				// later step throws, the tables already rebuilt keep their restored contents.
				return false;
			}
			
			//装備データ設定
			if (restoreEquips(jsonData.getJSONArray("equip")) == false) {
				return false;
			}
			
			//技能データ設定
			if (restoreSkills(jsonData.getJSONArray("skill")) == false) {
				return false;
			}
			
			//素材・金データ設定
			if (restoreMaterials(jsonData.getJSONArray("material")) == false) {
				return false;
			}
			
		} else {
			return false;
		}
		
		//MySet復旧
		for (int ii = 3; ii >= 0; ii--) {
			// Runs GameUtil.initialMyset on gStatus for indexes 3, 2, 1 and 0, in that order, only
			// after all four tables have been rebuilt.
			GameUtil.initialMyset(this.gStatus, ii);
		}
		
		//復旧成功
		return true;
	}
	
	/**
	 * キャラクタデータ復旧
	 * @param	jArry	JSONオブジェクト配列
	 * @return			true:復旧成功,false:復旧失敗
	 * @throws			Exception
	 */
	private boolean restoreCharas(JSONArray jArry) throws Exception {
		//ローカルDBのキャラクタデータを全削除
		GameDatabase.deleteGameDataChara(this.mySystem, this.myContext);
		
		// The local table is cleared first, so the result holds exactly the rows in the array. An
		// empty array leaves the table empty, and a duplicate id is passed to saveGameDataChara as
		// it comes.
		for (int i = 0; i < jArry.length(); i++) {
			//JSONObjectに変換
			JSONObject jData = jArry.getJSONObject(i);
			
			//JSONObjectからインスタンスを生成
			GameDataChara saveData = new GameDataChara();
			saveData.setId(jData.getInt("id"));
			saveData.setC0(jData.getInt("c0"));
			saveData.setC1(jData.getInt("c1"));
			saveData.setC2(jData.getInt("c2"));
			saveData.setC3(jData.getInt("c3"));
			saveData.setLock(jData.getInt("lock"));
			
			//ローカルDBに保存
			GameDatabase.saveGameDataChara(saveData, this.mySystem, this.myContext);
		}
		
		// Nothing in this method returns false; a malformed element instead throws from getInt,
		// and load catches it and returns false.
		return true;
	}
	
	/**
	 * 装備データ復旧
	 * @param	jArry	JSONオブジェクト配列
	 * @return			true:復旧成功,false:復旧失敗
	 * @throws			Exception
	 */
	private boolean restoreEquips(JSONArray jArry) throws Exception {
		//ローカルDBの装備データを全削除
		GameDatabase.deleteGameDataEquip(this.mySystem, this.myContext);
		
		// Equipment is rebuilt the same way: clear the table, then save one GameDataEquip per
		// array element.
		for (int i = 0; i < jArry.length(); i++) {
			//JSONObjectに変換
			JSONObject jData = jArry.getJSONObject(i);
			
			//JSONObjectからインスタンスを生成
			GameDataEquip saveData = new GameDataEquip();
			saveData.setId(jData.getInt("id"));
			saveData.setC0(jData.getInt("c0"));
			saveData.setC1(jData.getInt("c1"));
			saveData.setC2(jData.getInt("c2"));
			saveData.setC3(jData.getInt("c3"));
			saveData.setLock(jData.getInt("lock"));
			
			//ローカルDBに保存
			GameDatabase.saveGameDataEquip(saveData, this.mySystem, this.myContext);
		}
		
		// Always returns true; failures come from exceptions, as for characters.
		return true;
	}
	
	/**
	 * 技能データ復旧
	 * @param	jArry	JSONオブジェクト配列
	 * @return			true:復旧成功,false:復旧失敗
	 * @throws			Exception
	 */
	private boolean restoreSkills(JSONArray jArry) throws Exception {
		//ローカルDBの技能データを全削除
		GameDatabase.deleteGameDataSkill(this.mySystem, this.myContext);
		
		// Skills follow the same clear-then-insert order, with the same six integer fields
		// required in each element.
		for (int i = 0; i < jArry.length(); i++) {
			//JSONObjectに変換
			JSONObject jData = jArry.getJSONObject(i);
			
			//JSONObjectからインスタンスを生成
			GameDataSkill saveData = new GameDataSkill();
			saveData.setId(jData.getInt("id"));
			saveData.setC0(jData.getInt("c0"));
			saveData.setC1(jData.getInt("c1"));
			saveData.setC2(jData.getInt("c2"));
			saveData.setC3(jData.getInt("c3"));
			saveData.setLock(jData.getInt("lock"));
			
			//ローカルDBに保存
			GameDatabase.saveGameDataSkill(saveData, this.mySystem, this.myContext);
		}
		
		// Always returns true; a missing field throws from getInt instead.
		return true;
	}
	
	/**
	 * 素材・金データ復旧
	 * @param	jArry	JSONオブジェクト配列
	 * @return			true:復旧成功,false:復旧失敗
	 * @throws			Exception
	 */
	private boolean restoreMaterials(JSONArray jArry) throws Exception {
		//ローカルDBの素材・金データを全削除
		GameDatabase.deleteGameDataMaterial(this.mySystem, this.myContext);
		
		// Materials and gold are cleared and reinserted last, so a failure before this step leaves
		// this table untouched.
		for (int i = 0; i < jArry.length(); i++) {
			//JSONObjectに変換
			JSONObject jData = jArry.getJSONObject(i);
			
			//JSONObjectからインスタンスを生成
			GameDataMaterial saveData = new GameDataMaterial();
			saveData.setId(jData.getInt("id"));
			saveData.setC0(jData.getInt("c0"));
			saveData.setC1(jData.getInt("c1"));
			saveData.setC2(jData.getInt("c2"));
			saveData.setC3(jData.getInt("c3"));
			saveData.setLock(jData.getInt("lock"));
			
			//ローカルDBに保存
			GameDatabase.saveGameDataMaterial(saveData, this.mySystem, this.myContext);
		}
		
		// Always true; reaching here means all four tables now match the backup.
		return true;
	}

}
