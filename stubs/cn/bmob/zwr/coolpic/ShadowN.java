/*
 * Stand-in for the native library bmobzqcp behind N.i (the cloud back end and the VIP licence
 * server), which can't be had here. A Robolectric shadow of N, registered in robolectric.properties.
 * The licence check and payment always refuse; other tables keep their rows in memory.
 */
package cn.bmob.zwr.coolpic;

import cn.bmob.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(N.class)
public class ShadowN {
	public static final String LICENCE_TABLE = "licence";

	private static final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();

	public static List<JSONObject> rows(String table) {
		List<JSONObject> rows = tables.get(table);
		return rows == null ? new ArrayList<JSONObject>() : rows;
	}

	/** For tests: statics outlive a test in a shared sandbox. */
	public static void reset() {
		tables.clear();
	}

	@Implementation
	protected static Object i(Object args) throws Exception {
		Object[] a = (Object[]) args;
		if (a.length == 0) {
			return new Object[] { LICENCE_TABLE };
		}
		if ("vip".equals(a[0])) {
			return a.length == 1 ? new Object[] { "vip", 0 } : new Object[] {};
		}
		if (a.length == 3 && a[2] instanceof ResultCallback.ObjectCallback) {
			@SuppressWarnings("unchecked")
			ResultCallback.ObjectCallback<Object> callback = (ResultCallback.ObjectCallback<Object>) a[2];
			String table = a[0].toString();
			if (table.equals(LICENCE_TABLE)) {
				callback.ok(new JSONObject().put("code", 403).put("msg", "not a member").toString());
			} else if (table.startsWith("p")) {
				callback.notifyError(-1, "支付服务不可用");
			} else {
				JSONObject row = new JSONObject(a[1].toString());
				JSONObject answer = new JSONObject().put("objectId", Long.toHexString(System.nanoTime()))
						.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
				row.put("objectId", answer.get("objectId")).put("createdAt", answer.get("createdAt"));
				List<JSONObject> rows = tables.get(table);
				if (rows == null) {
					rows = new ArrayList<JSONObject>();
					tables.put(table, rows);
				}
				rows.add(row);
				callback.ok(answer.toString());
			}
		}
		return new Object[] {};
	}
}
