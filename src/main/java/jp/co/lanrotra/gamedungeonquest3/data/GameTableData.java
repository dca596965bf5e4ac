/*
 * Stores game records of five integer columns (c0, c1, c2, c3, lock) in SQLite, one table per type
 * string, named "game_data_" plus the type. Loading runs loadGameDataFor, then loadDataFor, which
 * creates the table if absent, selects all rows or only those with a given c0, and parses each
 * column into a LoadData before copying it into a GameData. saveFor treats c0 as the record key:
 * it updates the rows that already hold that c0 and otherwise inserts a new row. deleteAllFor
 * empties a type's table and resets its autoincrement counter. Failures go to the system's
 * exception stack, and loads and saves are retried once after 200 ms.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.brironor.contents.common.system.AppSystem;

/**
 * *****************************************************************************
 * 各データ管理テーブル
 * <p/>
 * [get*]
 * Table名取得
 * [Load・Save]
 * テーブル作成、ロード、保存、全削除
 * [Table操作]
 * クエリー取得
 * ******************************************************************************
 */
public class GameTableData extends GameTable {
    /*****************************************************************
     * [get*]
     * Table名取得
     ****************************************************************/
    @Override
    public String getTableName() {
        // Base name only; getTableNameFor appends "_" and the type, so each type gets a separate
        // table.
        return "game_data";
    }

    @Override
    public String getKeyName() {
        return "_id";
    }

    @Override
    public String[] getFields() {
        // Order matters: insert and update pair these names by index with the values saveFor
        // builds, and loadDataFor reads them as cursor columns 1 to 5 after _id at column 0.
        String[] fields = {"c0", "c1", "c2", "c3", "lock"};
        return fields;
    }

    /*****************************************************************
     * [Load・Save]
     * テーブル作成、ロード、保存、全削除
     ****************************************************************/
    private class LoadData {
        public int id;
        public int c0;
        public int c1;
        public int c2;
        public int c3;
        public int lock;
    }

    /**
     * A negative c0 selects every row; otherwise only rows whose c0 matches. Returns null, not an
     * empty list, when there are no rows or every attempt fails. Passing bRetry true allows
     * exactly one further attempt.
     */
    private List<LoadData> loadDataFor(String type, int c0, boolean bRetry, AppSystem system, SQLiteDatabase db) {
        Cursor pCursor = null;
        List<LoadData> datas = null;

        try {
            // Creating the table on first access means a type with no saved data yields zero rows
            // instead of a query error.
            db.execSQL(this.getCreateQueryFor(type));

            if (c0 < 0) {
                pCursor = db.rawQuery(this.getSelectQueryFor(type), null);
            } else {
                pCursor = db.rawQuery(this.getSelectQueryFor(type, c0), null);
            }

            if (pCursor == null) {
                return null;
            }

            pCursor.moveToFirst();
            for (int i = 0; i < pCursor.getCount(); i++) {
                LoadData data = new LoadData();

                // Indexes follow the SELECT * column order: _id, then the fields in getFields
                // order.
                data.id = Integer.valueOf(pCursor.getString(0));
                data.c0 = Integer.valueOf(pCursor.getString(1));
                data.c1 = Integer.valueOf(pCursor.getString(2));
                data.c2 = Integer.valueOf(pCursor.getString(3));
                data.c3 = Integer.valueOf(pCursor.getString(4));
                data.lock = Integer.valueOf(pCursor.getString(5));

                // The list is created lazily, so a query with zero rows leaves datas null.
                if (datas == null) {
                    datas = new ArrayList<LoadData>();
                }
                datas.add(data);
                pCursor.moveToNext();
            }
        } catch (Exception e) {
            system.exceptionStack().stack(e);

            if (bRetry) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    // Exception発生時の対応
                    system.exceptionStack().stack(e);
                }
                // The retry passes false, so the recursion stops after the second attempt; the
                // finally block still closes this attempt's cursor.
                return loadDataFor(type, c0, false, system, db);
            }
        } finally {
            if (pCursor != null) {
                pCursor.close();
            }
        }
        return datas;
    }

    /**
     * Runs the load with retry enabled and copies each row into a GameData; a null load result is
     * passed through as null.
     */
    public List<GameData> loadGameDataFor(String type, int c0, AppSystem system, SQLiteDatabase db) {
        List<GameData> gDatas = null;
        List<LoadData> pDatas = this.loadDataFor(type, c0, true, system, db);
        if (pDatas != null) {
            for (LoadData data : pDatas) {
                GameData gData = new GameData();

                gData.setId(data.id);
                gData.setC0(data.c0);
                gData.setC1(data.c1);
                gData.setC2(data.c2);
                gData.setC3(data.c3);
                gData.setLock(data.lock);

                if (gDatas == null) {
                    gDatas = new ArrayList<GameData>();
                }
                gDatas.add(gData);
            }
        }
        return gDatas;
    }

    /**
     * Upsert keyed on c0. The values array is sized from getFields and filled in the same order,
     * so the two must stay in step.
     */
    public void saveFor(String type, GameDataData data, boolean bRetry, AppSystem system, SQLiteDatabase db) {
        Cursor pCursor = null;

        try {
            String[] fields = new String[this.getFields().length];
            fields[0] = String.format("%d", data.getC0());
            fields[1] = String.format("%d", data.getC1());
            fields[2] = String.format("%d", data.getC2());
            fields[3] = String.format("%d", data.getC3());
            fields[4] = String.format("%d", data.getLock());

            db.execSQL(this.getCreateQueryFor(type));

            // If several rows share this c0, the update's WHERE clause rewrites all of them.
            String query = this.getSelectQueryFor(type, data.getC0());
            pCursor = db.rawQuery(query, null);
            if ((pCursor != null) && (pCursor.getCount() > 0)) {
                db.execSQL(this.getUpdateQueryFor(type, data.getC0(), fields));
            } else {
                db.execSQL(this.getInsertQueryFor(type, fields));
            }
        } catch (Exception e) {
            system.exceptionStack().stack(e);

            if (bRetry) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    // Exception発生時の対応
                    system.exceptionStack().stack(e);
                }
                // Second and final attempt, because bRetry is false here.
                this.saveFor(type, data, false, system, db);
            }
        } finally {
            if (pCursor != null) {
                pCursor.close();
            }
        }
    }

    /**
     * No retry here. Removing the table's sqlite_sequence entry makes the next insert start _id
     * from 1 again.
     */
    public void deleteAllFor(String type, AppSystem system, SQLiteDatabase db) {
        try {
            db.execSQL(this.getDeleteAllQueryFor(type));
            db.execSQL(this.getResetAutoIncrementQueryFor(type));
        } catch (Exception e) {
            system.exceptionStack().stack(e);
        }
    }


    /*****************************************************************
     * [Table操作]
     * クエリー取得
     ****************************************************************/
    private String getTableNameFor(String type) {
        String name = this.getTableName();
        name += "_";
        name += type;
        return name;
    }

    /**
     * Example for type "a": CREATE TABLE IF NOT EXISTS game_data_a(_id integer primary key
     * autoincrement,c0,c1,c2,c3,lock). Only _id declares a type.
     */
    private String getCreateQueryFor(String type) {
        String query = "CREATE TABLE IF NOT EXISTS ";
        query += this.getTableNameFor(type);
        query += "(";
        query += this.getKeyName();
        query += " integer primary key autoincrement";
        for (String field : this.getFields()) {
            query += ",";
            query += field;
        }
        query += ")";
        return query;
    }

    private String getSelectQueryFor(String type) {
        return "SELECT * FROM " + this.getTableNameFor(type);
    }

    /**
     * Compares c0 against a quoted literal, the same quoted form that insert and update write.
     */
    private String getSelectQueryFor(String type, int c0) {
        return "SELECT * FROM " + this.getTableNameFor(type) + " WHERE c0='" + c0 + "'";
    }

    /**
     * Example: values {"3","0","1","2","0"} for type "a" give INSERT INTO game_data_a
     * (c0,c1,c2,c3,lock) VALUES('3','0','1','2','0').
     */
    private String getInsertQueryFor(String type, String... fields) {
        String query = "INSERT INTO ";
        query += this.getTableNameFor(type);
        {
            String separator = "";
            query += " (";
            for (String field : this.getFields()) {
                query += separator;
                query += field;
                separator = ",";
            }
            query += ")";
        }
        {
            String separator = "";
            query += " VALUES(";
            for (String field : fields) {
                query += separator;
                query += "'";
                query += field;
                query += "'";
                separator = ",";
            }
            query += ")";
        }
        return query;
    }

    /**
     * Pairs column names and values by index up to the shorter array. The WHERE clause uses the c0
     * argument, not the value in fields[0].
     */
    private String getUpdateQueryFor(String type, int c0, String... fields) {
        String query = "UPDATE ";
        query += this.getTableNameFor(type);
        query += " SET ";
        String[] tableFields = this.getFields();
        for (int i = 0; (i < tableFields.length) && (i < fields.length); i++) {
            if (i != 0) {
                query += ",";
            }
            query += tableFields[i];
            query += "='";
            query += fields[i];
            query += "'";
        }
        query += " WHERE c0='";
        query += c0;
        query += "'";
        return query;
    }

    private String getDeleteAllQueryFor(String type) {
        return "DELETE FROM " + this.getTableNameFor(type);
    }

    /**
     * sqlite_sequence is SQLite's table of AUTOINCREMENT counters, one row per table.
     */
    private String getResetAutoIncrementQueryFor(String type) {
        return "DELETE FROM sqlite_sequence WHERE name='" + this.getTableNameFor(type) + "'";
    }

}
