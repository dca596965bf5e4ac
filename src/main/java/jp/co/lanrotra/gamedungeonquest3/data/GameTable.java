/*
 * Builds SQL text for one table whose name, integer key column and other column names come from
 * the subclass. Each query method concatenates those names with the given values into a finished
 * statement string, writing each value as a single-quoted literal.
 */
package jp.co.lanrotra.gamedungeonquest3.data;

/**
 *DBテーブルデータ用
 */
public abstract class GameTable {

	public abstract String getTableName();
	public abstract String getKeyName();
	public abstract String[] getFields();

	// ---- クエリー文字列の発行 ---
	/**
	 * テーブルの作成
	 * @return
	 */
	public String getCreateQuery() {
		String query = "CREATE TABLE IF NOT EXISTS ";
		query += getTableName();
		query += "(";
		// The key column is declared ahead of the fields, so getFields must not repeat it; table
		// t, key id and fields {a,b} give CREATE TABLE IF NOT EXISTS t(id integer primary key
		// autoincrement,a,b).
		query += getKeyName()+" integer primary key autoincrement";
		for(String f : getFields()){
			query += ("," + f);
		}
		query += ")";
		return query;
	}
	/**
	 * インサートクエリー
	 * @return
	 */
	public String getInsertQuery(int key,String... values) {
		// The key column is left out, so SQLite assigns it through autoincrement, and the key
		// argument is not read. Values pair with fields by position: fields {a,b} with values 1
		// and 2 give INSERT INTO t (a,b) VALUES('1','2').
		String ret = "INSERT INTO ";
		ret += getTableName();
		String separator = "";
		ret += " (";
		for(String f : getFields()){
			ret += (separator + f);
			separator=",";
		}
		ret += (")");
		separator = "";
		ret += " VALUES(";
		for(String v : values){
			ret += (separator + "'" + v + "'");
			separator=",";
		}
		ret += (")");
		return ret;
	}
	/**
	 * アップデートクエリー
	 * @return
	 */
	public String getUpdateQuery(int key, String...values) {
		String ret = "UPDATE ";
		ret += getTableName();
		ret += " SET ";
		String[] fields = getFields();
		// The loop stops at the shorter of fields and values, so extra values are dropped and
		// later columns keep their stored values; fields {a,b} with the single value 5 give UPDATE
		// t SET a='5' WHERE id=key.
		for(int c = 0; c < fields.length && c < values.length;c++){
			if(c!=0){
				ret += ",";
			}
			ret += (fields[c] + "='" + values[c] + "'");
		}
		ret += (" WHERE " + getKeyName() + "=" + key);
		return ret;
	}
	/**
	 * フェッチクエリー
	 * @return
	 */
	public String getSelectQuery() {
		return "SELECT * FROM "+getTableName();
	}
	/**
	 * フェッチクエリー
	 * @param key
	 * @return
	 */
	public String getSelectQuery(int key) {
		return "SELECT * FROM "+getTableName()
									+" WHERE "+getKeyName()+"="+key;
	}
	/**
	 * デリートクエリー
	 * @return
	 */
	public String getDeleteAllQuery(){
		// Removes every row but leaves the table's autoincrement counter in place, so keys keep
		// counting up unless getResetAutoIncrementQuery also runs.
		return "DELETE FROM "+getTableName();
	}
	/**
	 * AutoIncrementのリセット
	 * @return
	 */
	public String getResetAutoIncrementQuery(){
		// SQLite keeps each autoincrement table's last used key in sqlite_sequence; once the table
		// is emptied, removing this row makes the next insert start again at 1.
		return "DELETE FROM sqlite_sequence WHERE name='"+getTableName()+"'";
	}
}
