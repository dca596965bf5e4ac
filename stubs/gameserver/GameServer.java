/*
 * Stand-in for the game's online server (login, save, load, restore), which can't be had here.
 * ゲームのオンラインサーバの代役 (本物のサーバはここでは入手できない)
 */
package gameserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * オンラインサーバの代役
 * <p>
 * 127.0.0.1 だけで待ち受け、GameOnline の四つの呼び出しに答える。状態はメモリだけに持つ。
 * <ul>
 * <li>ログイン: 新規ユーザ (user_id が "null" や未知) に 13 桁 0-9a-f の ID を発行し、
 *     データファイルのクエスト・報酬・プレゼントを返す (ファイルはログインの度に読み直す)</li>
 * <li>保存 (?type=chara|equip|skill|material): 行を ID ごとに保持し、?type=saved (lock=1) で
 *     一揃いをバックアップとして確定、セーブ済みフラグを立てる</li>
 * <li>読込 (?type=saved, lock=0): セーブ済みフラグを下ろす</li>
 * <li>復旧: 指定 ID の最新バックアップを code=0 で返す。未知の ID は -1、バックアップ無しは -2</li>
 * </ul>
 */
public class GameServer {

	/** 既定のデータファイル (プロジェクトルートからの相対パス、システムプロパティ gameserver.data で変更可) */
	public static final String DEFAULT_DATA = "stubs/gameserver/online-data.json";
	/** 手動起動時の既定ポート */
	public static final int DEFAULT_PORT = 18080;

	/** ログインのパス */
	public static final String PATH_LOGIN = "/dq3/api_login.php";
	/** 保存・読込のパス */
	public static final String PATH_SAVE = "/dq3/api_set_data.php";
	/** 復旧のパス */
	public static final String PATH_RESTORE = "/dq3/api_restore.php";

	/** 行データの種類 (復旧応答の配列名) */
	private static final String[] TYPES = { "chara", "equip", "skill", "material" };
	/** ID の文字 */
	private static final String ID_CHARS = "0123456789abcdef";
	/** ID の長さ */
	private static final int ID_LENGTH = 13;

	/** データファイル */
	private final File dataFile;
	/** ポート (起動後は実際のポート) */
	private int port;
	/** HTTP サーバ (停止中は null) */
	private HttpServer server = null;
	/** ユーザ (ID ごと) */
	private final Map<String, User> users = new HashMap<String, User>();
	/** 乱数 */
	private final SecureRandom random = new SecureRandom();

	/**
	 * ユーザの状態
	 */
	private static class User {
		/** ログイン回数 */
		int logins = 0;
		/** セーブ済みフラグ */
		boolean saved = false;
		/** 送信中の行 (種類 → 行ID → {c0, c1, c2, c3, lock}) */
		Map<String, TreeMap<Integer, int[]>> pending = new HashMap<String, TreeMap<Integer, int[]>>();
		/** 確定したバックアップ (無ければ null) */
		Map<String, TreeMap<Integer, int[]>> backup = null;
	}

	/**
	 * 応答処理
	 */
	private interface Api {
		JSONObject call(Map<String, String> query, Map<String, String> form) throws Exception;
	}

	/**
	 * コンストラクタ 空きポート、既定のデータファイル
	 */
	public GameServer() {
		this(0, null);
	}

	/**
	 * コンストラクタ
	 * @param	port		ポート (0:空きポート)
	 * @param	dataPath	データファイルのパス (null:既定)
	 */
	public GameServer(int port, String dataPath) {
		this.port = port;
		this.dataFile = new File(dataPath != null ? dataPath : System.getProperty("gameserver.data", DEFAULT_DATA)).getAbsoluteFile();
	}

	/**
	 * 起動 (停止後の再起動は同じポートで行う)
	 * @throws	IOException
	 */
	public synchronized void start() throws IOException {
		if (this.server != null) {
			return;
		}
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.port), 0);
		this.server.createContext(PATH_LOGIN, ex -> serve(ex, PATH_LOGIN, (q, f) -> login(f)));
		this.server.createContext(PATH_SAVE, ex -> serve(ex, PATH_SAVE, (q, f) -> save(q.get("type"), f)));
		this.server.createContext(PATH_RESTORE, ex -> serve(ex, PATH_RESTORE, (q, f) -> restore(f)));
		this.server.start();
		this.port = this.server.getAddress().getPort();
	}

	/**
	 * 停止 (状態は残る)
	 */
	public synchronized void stop() {
		if (this.server != null) {
			this.server.stop(0);
			this.server = null;
		}
	}

	/** @return ポート (起動後は実際のポート) */
	public synchronized int getPort() {
		return this.port;
	}

	/** @return ベースURL "http://127.0.0.1:port/dq3/" */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/dq3/";
	}

	/** @return GameOnline.API_LOGIN 用 URL */
	public String getLoginUrl() {
		return "http://127.0.0.1:" + getPort() + PATH_LOGIN;
	}

	/** @return GameOnline.API_SAVE 用 URL */
	public String getSaveUrl() {
		return "http://127.0.0.1:" + getPort() + PATH_SAVE;
	}

	/** @return GameOnline.API_LOAD 用 URL (API_SAVE + "?type=saved") */
	public String getLoadUrl() {
		return getSaveUrl() + "?type=saved";
	}

	/** @return GameOnline.API_RESTORE 用 URL */
	public String getRestoreUrl() {
		return "http://127.0.0.1:" + getPort() + PATH_RESTORE;
	}

	/** @return データファイル */
	public File getDataFile() {
		return this.dataFile;
	}

	/**
	 * 発行済みのユーザか
	 * @param	userId	ユーザ識別ID
	 */
	public synchronized boolean hasUser(String userId) {
		return this.users.containsKey(userId);
	}

	/**
	 * セーブ済みフラグ
	 * @param	userId	ユーザ識別ID
	 */
	public synchronized boolean isSaved(String userId) {
		User user = this.users.get(userId);
		return user != null && user.saved;
	}

	/**
	 * バックアップの行数
	 * @param	userId	ユーザ識別ID
	 * @param	type	chara, equip, skill, material
	 */
	public synchronized int countRows(String userId, String type) {
		TreeMap<Integer, int[]> rows = backupRows(userId, type);
		return rows == null ? 0 : rows.size();
	}

	/**
	 * バックアップの行
	 * @param	userId	ユーザ識別ID
	 * @param	type	chara, equip, skill, material
	 * @param	id		行ID
	 * @return			{c0, c1, c2, c3, lock} (無ければ null)
	 */
	public synchronized int[] getRow(String userId, String type, int id) {
		TreeMap<Integer, int[]> rows = backupRows(userId, type);
		int[] row = rows == null ? null : rows.get(id);
		return row == null ? null : row.clone();
	}

	private TreeMap<Integer, int[]> backupRows(String userId, String type) {
		User user = this.users.get(userId);
		return (user == null || user.backup == null) ? null : user.backup.get(type);
	}

	/**
	 * ログイン
	 * @param	form	user_id, ver, prg, app, stn, buy, aph, mdl, lg*, lmdl
	 */
	private JSONObject login(Map<String, String> form) throws Exception {
		//データファイルを読む (失敗なら 500)
		JSONObject data = new JSONObject(new String(Files.readAllBytes(this.dataFile.toPath()), StandardCharsets.UTF_8));

		//新規または未知のユーザには ID を発行
		String userId = form.get("user_id");
		boolean issued = false;
		if (userId == null || !userId.matches("[0-9a-f]{" + ID_LENGTH + "}") || !this.users.containsKey(userId)) {
			userId = newUserId();
			this.users.put(userId, new User());
			issued = true;
		}
		User user = this.users.get(userId);
		user.logins++;

		JSONObject res = new JSONObject();
		res.put("user_id", userId);
		res.put("blu", data.optInt("blu", 0));
		res.put("ver", data.optInt("ver", 0));
		res.put("log", (issued ? "new user " : "login ") + userId + " #" + user.logins);
		putList(res, data, "quest", "quest_level", "enemy_level", "remain_time");
		putList(res, data, "reward", "id", "no", "category", "value", "num", "need", "remain_time");
		putList(res, data, "present", "value", "num", "key");
		return res;
	}

	/**
	 * データファイルの配列を、必要な整数項目だけにして応答へ入れる (配列が無ければ入れない)
	 */
	private static void putList(JSONObject res, JSONObject data, String name, String... fields) throws Exception {
		JSONArray src = data.optJSONArray(name);
		if (src == null) {
			return;
		}
		JSONArray list = new JSONArray();
		for (int ii = 0; ii < src.length(); ii++) {
			JSONObject item = new JSONObject();
			for (String field : fields) {
				//項目が無ければ例外 (500)
				item.put(field, src.getJSONObject(ii).getInt(field));
			}
			list.put(item);
		}
		res.put(name, list);
	}

	/**
	 * 新しいユーザ識別ID (13 桁 0-9a-f)
	 */
	private String newUserId() {
		String userId;
		do {
			StringBuilder sb = new StringBuilder();
			for (int ii = 0; ii < ID_LENGTH; ii++) {
				sb.append(ID_CHARS.charAt(this.random.nextInt(ID_CHARS.length())));
			}
			userId = sb.toString();
		} while (this.users.containsKey(userId));
		return userId;
	}

	/**
	 * 保存・読込
	 * @param	type	chara, equip, skill, material, saved
	 * @param	form	user_id, id, c0, c1, c2, c3, lock
	 */
	private JSONObject save(String type, Map<String, String> form) throws Exception {
		String userId = form.get("user_id");
		if (userId == null || userId.isEmpty()) {
			throw new IllegalArgumentException("user_id missing");
		}
		User user = this.users.get(userId);
		JSONObject res = new JSONObject();

		if ("saved".equals(type)) {
			int lock = intField(form, "lock");
			if (user == null) {
				if (lock == 0) {
					//未知のユーザ: 下ろすフラグが無い
					return res.put("code", -1);
				}
				user = new User();
				this.users.put(userId, user);
			}
			if (lock != 0) {
				//送られた行をバックアップとして確定
				user.backup = user.pending;
			}
			user.pending = new HashMap<String, TreeMap<Integer, int[]>>();
			user.saved = (lock != 0);
			return res.put("code", 0).put("saved", lock);
		}

		if (!Arrays.asList(TYPES).contains(type)) {
			throw new IllegalArgumentException("unknown type " + type);
		}
		int[] row = {
			intField(form, "c0"), intField(form, "c1"), intField(form, "c2"), intField(form, "c3"), intField(form, "lock")
		};
		if (user == null) {
			user = new User();
			this.users.put(userId, user);
		}
		TreeMap<Integer, int[]> rows = user.pending.get(type);
		if (rows == null) {
			rows = new TreeMap<Integer, int[]>();
			user.pending.put(type, rows);
		}
		rows.put(intField(form, "id"), row);
		return res.put("code", 0);
	}

	/**
	 * 復旧
	 * @param	form	user_id (復旧ID)
	 */
	private JSONObject restore(Map<String, String> form) throws Exception {
		User user = this.users.get(form.get("user_id"));
		JSONObject res = new JSONObject();
		if (user == null) {
			return res.put("code", -1).put("log", "unknown user_id");
		}
		if (user.backup == null) {
			return res.put("code", -2).put("log", "no backup");
		}
		res.put("code", 0);
		for (String type : TYPES) {
			JSONArray list = new JSONArray();
			TreeMap<Integer, int[]> rows = user.backup.get(type);
			if (rows != null) {
				for (Map.Entry<Integer, int[]> e : rows.entrySet()) {
					int[] v = e.getValue();
					list.put(new JSONObject().put("id", e.getKey().intValue())
						.put("c0", v[0]).put("c1", v[1]).put("c2", v[2]).put("c3", v[3]).put("lock", v[4]));
				}
			}
			res.put(type, list);
		}
		return res;
	}

	private static int intField(Map<String, String> form, String name) {
		String value = form.get(name);
		if (value == null) {
			throw new IllegalArgumentException(name + " missing");
		}
		return Integer.parseInt(value.trim());
	}

	/**
	 * 1 リクエストの処理 (POST のみ、フォームとクエリを解析して JSON を返す)
	 */
	private void serve(HttpExchange ex, String path, Api api) throws IOException {
		int status = 200;
		String body;
		try {
			if (!path.equals(ex.getRequestURI().getPath())) {
				status = 404;
				body = "{\"error\":\"not found\"}";
			} else if (!"POST".equals(ex.getRequestMethod())) {
				status = 405;
				body = "{\"error\":\"POST only\"}";
			} else {
				Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
				Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				synchronized (this) {
					body = api.call(query, form).toString();
				}
			}
		} catch (IllegalArgumentException e) {
			status = 400;
			body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
		} catch (Exception e) {
			status = 500;
			body = "{\"error\":" + JSONObject.quote(e.toString()) + "}";
			System.err.println("gameserver: " + path + ": " + e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	/**
	 * application/x-www-form-urlencoded の解析
	 */
	private static Map<String, String> parseForm(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/**
	 * 手動起動: java gameserver.GameServer [port] [data.json]
	 * @param	args	ポート (既定 18080、0:空きポート)、データファイルのパス
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		GameServer gs = new GameServer(port, args.length > 1 ? args[1] : null);
		gs.start();
		Runtime.getRuntime().addShutdownHook(new Thread(gs::stop));
		System.out.println("game server stand-in on " + gs.getBaseUrl() + " (data " + gs.getDataFile() + ")");
		System.out.println("  API_LOGIN   = " + gs.getLoginUrl());
		System.out.println("  API_SAVE    = " + gs.getSaveUrl());
		System.out.println("  API_LOAD    = " + gs.getLoadUrl());
		System.out.println("  API_RESTORE = " + gs.getRestoreUrl());
	}
}
