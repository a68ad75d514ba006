/*
 * Gives model classes reflective JSON mapping. fromJson copies JSON entries into the fields of the
 * same names, and toJson writes the non-null fields back out. merge overlays the non-null fields
 * of one model onto another. parseList and parseListWithCallback turn the "results" array of a
 * response into model instances through each class's JSONObject constructor. Errors are logged
 * through DataModel rather than thrown.
 */
package cn.bmob.utils;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.bmob.zwr.fakepage.model.DataModel;

public abstract class BaseModel implements Serializable {

	public BaseModel() {
		super();
	}

	public BaseModel(JSONObject json) {
		fromJson(json);
	}

	public void fromJson(String json) {
		try {
			fromJson(new JSONObject(json));
		} catch (Exception e) {
			DataModel.logAll(e);
		}
	}

	// Fills the declared fields from the JSON entries whose keys match the field names
	public void fromJson(JSONObject json) {
		// Only fields declared on the concrete class are read; fields it inherits are skipped.
		Field[] fields = this.getClass().getDeclaredFields();
		Class<?> type = null;
		Object value = null;
		String key = null;
		String jsonValue = null;
		for (Field field : fields) {
			field.setAccessible(true);
			key = field.getName();
			value = null;
			try {
				if (json.has(key)) {
					// Every value passes through its string form and is reparsed by field type.
					// For example, JSON 3 for a long field becomes "3" and then 3L, while JSON 3.5
					// for an int field fails in parseInt and is logged.
					jsonValue = json.opt(key).toString();
					type = field.getType();
					if (type.equals(String.class)) {
						value = jsonValue;
					} else if (type.equals(int.class) || type.equals(Integer.class)) {
						value = Integer.parseInt(jsonValue);
					} else if (type.equals(double.class) || type.equals(Double.class)) {
						value = Double.parseDouble(jsonValue);
					} else if (type.equals(long.class) || type.equals(Long.class)) {
						value = Long.parseLong(jsonValue);
					} else if (type.equals(float.class) || type.equals(Float.class)) {
						value = Float.parseFloat(jsonValue);
					} else if (type.equals(JSONObject.class)) {
						value = new JSONObject(jsonValue);
					} else if (type.equals(JSONArray.class)) {
						value = new JSONArray(jsonValue);
					} else if (type.equals(boolean.class)) {
						value = Boolean.parseBoolean(jsonValue);
					} else if (type.equals(List.class)) {
						// Appends to the list already held by the field, so that list must be
						// created beforehand, and repeated calls add to it.
						JSONArray array = new JSONArray(jsonValue);
						@SuppressWarnings("unchecked")
						List<Object> list = (List<Object>) field.get(this);
						int count = array.length();
						for (int i = 0; i < count; i++) {
							list.add(array.opt(i));
						}
						value = list;
					}

					if (value != null) {
						field.set(this, value);
					}
				}
			} catch (Exception e) {
				// A failure on one field is logged, and the loop goes on with the next field.
				DataModel.logAll(e, type, key, jsonValue);
			}
		}
	}

	/**
	 * Copies only the fields declared on fix's class; if target lacks one, set throws and the
	 * error is printed. Primitive fields read back as boxed non-null values, so they are always
	 * copied.
	 */
	public static BaseModel merge(BaseModel target, BaseModel fix) {
		Field[] fields = fix.getClass().getDeclaredFields();

		for (Field field : fields) {
			field.setAccessible(true);
			try {
				if (field.get(fix) != null)
					field.set(target, field.get(fix));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}

		return target;
	}

	/**
	 * Returns an empty list when there is no results array or parsing fails. If a constructor
	 * fails partway through, the items built before it are kept.
	 */
	public static <T extends BaseModel> List parseList(Class<T> clzz, Object result) {
		List<T> list = new ArrayList<T>();
		try {
			JSONArray results = new JSONObject(result.toString()).optJSONArray("results");

			// getConstructor finds only a public constructor that takes a JSONObject.
			Constructor<T> constructor = clzz.getConstructor(JSONObject.class);
			int count = results.length();
			for (int i = 0; i < count; i++) {
				list.add(constructor.newInstance(results.optJSONObject(i)));
			}
		} catch (Exception e) {
			DataModel.logAll(e);
		}

		return list;
	}

	public static <T extends BaseModel> void parseListWithCallback(Class<T> clzz, Object object, ResultCallback.ListCallback callback) {
		try {
			// The response is parsed here only to test for the results key; parseList parses it
			// again.
			JSONObject jsonObject = new JSONObject(object.toString());
			if (jsonObject.has("results")) {
				callback.onListSuccess(parseList(clzz, object));
			} else {
				callback.notifyError(ResultCallback.ERROR_UNKNOWN, object.toString());
			}
		} catch (Exception e) {
			DataModel.logAll(e);
			callback.notifyError(ResultCallback.ERROR_UNKNOWN, object.toString());
		}

	}

	@Override
	public String toString() {
		return toJson().toString();
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		// Values are put as stored, so a nested model or a List goes in as that object; a put that
		// throws drops only that field.
		Field[] fields = this.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			try {
				if (field.get(this) != null) {
					json.put(field.getName(), field.get(this));
				}
			} catch (Exception e) {
			}

		}
		return json;
	}

	private static final long serialVersionUID = 1L;
}
