package jp.co.lanrotra.gamedungeonquest3.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jp.brironor.contents.common.system.AppSystem;

/**
 * ゲームDBの取り纏め・分離/集約用クラス
 */
public class GameDatabase {
	
	/**
	 * The helper compares this version with the one recorded in the database file. A higher value
	 * runs onUpgrade below.
	 */
	private static final String DB_NAME = "game_gungeon_quest3";
	private static final int DB_SCHEMA_VERSION = 1;

	/**
	 * Type keys handed to GameTableData. Each kind of record is stored and deleted under its own
	 * key, so renaming one strands rows saved under the old text.
	 */
	private static final String SKILL = "skill";
	private static final String EQUIP = "equip";
	private static final String CHARA = "chara";
	private static final String MATERIAL = "material";
	
	/**
	 * A new helper is built on every call, and each caller closes the database it opens. Both
	 * callbacks are empty, so opening the file neither creates nor migrates any table.
	 */
	private static SQLiteOpenHelper openDB(Context context) {
		// SQLiteOpenHelper
		return new SQLiteOpenHelper(context, DB_NAME, null, DB_SCHEMA_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}	
	
	/**
	 * スロットからデータを読み込む(単一)
	 * 
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	public static GameDataChara loadGameDataChara(int slot0, AppSystem system,
			Context context) {
		// A single load is the first element of the full result for that slot. Any further rows
		// are discarded.
		List<GameDataChara> list = loadGameDataCharas(slot0, system, context);
		// A null list and an empty list are both reported to the caller as null.
		if (list == null || list.size() <= 0) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * スロットからデータを読み込む(単一)
	 * 
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	public static GameDataEquip loadGameDataEquip(int slot0, AppSystem system,
			Context context) {
		List<GameDataEquip> list = loadGameDataEquips(slot0, system, context);
		if (list == null || list.size() <= 0) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * スロットからデータを読み込む(単一)
	 * 
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	public static GameDataSkill loadGameDataSkill(int slot0, AppSystem system,
			Context context) {
		List<GameDataSkill> list = loadGameDataSkills(slot0, system, context);
		if (list == null || list.size() <= 0) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * スロットからデータを読み込む(単一)
	 * 
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	public static GameDataMaterial loadGameDataMaterial(int slot0, AppSystem system,
			Context context) {
		List<GameDataMaterial> list = loadGameDataMaterials(slot0, system, context);
		if (list == null || list.size() <= 0) {
			return null;
		}
		return list.get(0);
	}
	
	/**
	 * 全データ読み込み
	 * @param system
	 * @return
	 */
	public static List<GameDataChara> loadGameDataCharas(AppSystem system, Context context){
		// The all-row overloads pass -1 as the slot value.
		return loadGameDataCharas(-1,system,context);
	}
	
	/**
	 * 全データ読み込み
	 * @param system
	 * @return
	 */
	public static List<GameDataEquip> loadGameDataEquips(AppSystem system, Context context){
		return loadGameDataEquips(-1,system,context);
	}
	
	/**
	 * 全データ読み込み
	 * @param system
	 * @return
	 */
	public static List<GameDataSkill> loadGameDataSkills(AppSystem system, Context context){
		return loadGameDataSkills(-1,system,context);
	}
	
	/**
	 * 全データ読み込み
	 * @param system
	 * @return
	 */
	public static List<GameDataMaterial> loadGameDataMaterials(AppSystem system, Context context){
		return loadGameDataMaterials(-1,system,context);
	}
	
	/**
	 * スロットからデータを読み込む
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	private static List<GameDataChara> loadGameDataCharas(int slot0, AppSystem system, Context context){
		List<GameData> data = loadGameDatasFor(GameDatabase.CHARA,slot0,system,context);
		// A null list from the table layer passes through as null. An empty list gives an empty
		// typed list, not null.
		if(data==null) {
			return null;
		}
		List<GameDataChara> dataChara = new ArrayList<GameDataChara>();
		for(GameData d : data){
			// Each row is copied into the typed class, so the returned objects never share field
			// storage with the loaded rows.
			GameDataChara c = new GameDataChara(d);
			dataChara.add(c);
		}
		return dataChara;
	}
	
	/**
	 * スロットからデータを読み込む
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	private static List<GameDataEquip> loadGameDataEquips(int slot0, AppSystem system, Context context){
		List<GameData> data = loadGameDatasFor(GameDatabase.EQUIP,slot0,system,context);
		if(data==null) {
			return null;
		}
		List<GameDataEquip> dataEquip = new ArrayList<GameDataEquip>();
		for(GameData d : data){
			GameDataEquip c = new GameDataEquip(d);
			dataEquip.add(c);
		}
		return dataEquip;
	}
	
	/**
	 * スロットからデータを読み込む
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	private static List<GameDataSkill> loadGameDataSkills(int slot0, AppSystem system, Context context){
		List<GameData> data = loadGameDatasFor(GameDatabase.SKILL,slot0,system,context);
		if(data==null) {
			return null;
		}
		List<GameDataSkill> dataSkill = new ArrayList<GameDataSkill>();
		for(GameData d : data){
			GameDataSkill c = new GameDataSkill(d);
			dataSkill.add(c);
		}
		return dataSkill;
	}
	
	/**
	 * スロットからデータを読み込む
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	private static List<GameDataMaterial> loadGameDataMaterials(int slot0, AppSystem system, Context context){
		List<GameData> data = loadGameDatasFor(GameDatabase.MATERIAL,slot0,system,context);
		if(data==null) {
			return null;
		}
		List<GameDataMaterial> dataMaterial = new ArrayList<GameDataMaterial>();
		for(GameData d : data){
			GameDataMaterial c = new GameDataMaterial(d);
			dataMaterial.add(c);
		}
		return dataMaterial;
	}
	
	/**
	 * データを読み込む
	 * @param type
	 * @param slot0
	 * @param system
	 * @param context
	 * @return
	 */
	private static List<GameData> loadGameDatasFor(String type, int slot0, AppSystem system, Context context){
		// A fresh helper and read handle are used for each load, and the handle is closed before
		// returning, so no connection is held between calls.
		SQLiteOpenHelper mSQLite = openDB(context);
		SQLiteDatabase db = mSQLite.getReadableDatabase();
		GameTableData tbl = new GameTableData();
		List<GameData> retList = tbl.loadGameDataFor(type, slot0, system,db);
		db.close();
		return retList;
	}
	
	/**
	 * データを保存する Chara
	 * @param data
	 * @param system
	 * @param context
	 */
	public static void saveGameDataChara(GameDataData data, AppSystem system, Context context){
		// The save methods take the interface, so any GameDataData, including another typed view,
		// is written under this table's type.
		saveGameDataFor(GameDatabase.CHARA, data, system, context);
	}
	
	/**
	 * データを保存する Equip
	 * @param data
	 * @param system
	 * @param context
	 */
	public static void saveGameDataEquip(GameDataData data, AppSystem system, Context context){
		saveGameDataFor(GameDatabase.EQUIP, data, system, context);
	}
	
	/**
	 * データを保存する Skill
	 * @param data
	 * @param system
	 * @param context
	 */
	public static void saveGameDataSkill(GameDataData data, AppSystem system, Context context){
		saveGameDataFor(GameDatabase.SKILL, data, system, context);
	}
	
	/**
	 * データを保存する Material
	 * @param data
	 * @param system
	 * @param context
	 */
	public static void saveGameDataMaterial(GameDataData data, AppSystem system, Context context){
		saveGameDataFor(GameDatabase.MATERIAL, data, system, context);
	}
	
	/**
	 * データを保存する
	 * @param type
	 * @param data
	 * @param system
	 * @param context
	 */
	private static void saveGameDataFor(String type, GameDataData data, AppSystem system, Context context){
		SQLiteOpenHelper mSQLite = openDB(context);
		// Saves go through a writable handle that is closed as soon as saveFor returns. The third
		// argument is always true.
		SQLiteDatabase db = mSQLite.getWritableDatabase();
		GameTableData tbl = new GameTableData();
		tbl.saveFor(type, data, true, system, db);
		db.close();
	}
	
	/**
	 * データを削除する Chara
	 * @param system
	 * @param context
	 */
	public static void deleteGameDataChara(AppSystem system, Context context){
		deleteGameDataFor(GameDatabase.CHARA, system, context);
	}
	
	/**
	 * データを削除する Equip
	 * @param system
	 * @param context
	 */
	public static void deleteGameDataEquip(AppSystem system, Context context){
		deleteGameDataFor(GameDatabase.EQUIP, system, context);
	}
	
	/**
	 * データを削除する Skill
	 * @param system
	 * @param context
	 */
	public static void deleteGameDataSkill(AppSystem system, Context context){
		deleteGameDataFor(GameDatabase.SKILL, system, context);
	}
	
	/**
	 * データを削除する Material
	 * @param system
	 * @param context
	 */
	public static void deleteGameDataMaterial(AppSystem system, Context context){
		deleteGameDataFor(GameDatabase.MATERIAL, system, context);
	}
	
	/**
	 * データを削除する
	 * @param type
	 * @param system
	 * @param context
	 */
	public static void deleteGameDataFor(String type, AppSystem system, Context context){
		// Removes all rows of one type in a single call. This class offers no per-row delete.
		SQLiteOpenHelper mSQLite = openDB(context);
		SQLiteDatabase db = mSQLite.getWritableDatabase();
		GameTableData tbl = new GameTableData();
		tbl.deleteAllFor(type, system, db);
		db.close();
	}

}
