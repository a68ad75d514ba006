/*
 * Static helpers that save and load Serializable objects in files named by a tag inside the app's
 * private "DataModel" directory, and that send requests through N after adding a device signature.
 * saveObject and loadObject pair by tag. logAll receives N's results but does nothing with them.
 */
package cn.bmob.zwr.fakepage.model;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.coolpic.CoolPic;
import cn.bmob.utils.DeviceUtils;
import cn.bmob.utils.ResultCallback.ObjectCallback;
import cn.bmob.zwr.coolpic.N;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONObject;

public class DataModel {

	/**
	 * 附带设备uuid交给本地库处理；名称以"p"开头时，成功后再把结果以"vip"交给本地库
	 */
	public static final void upload(Object tableName, JSONObject json,
			final ObjectCallback<Object> callback) {
		// A null json becomes an empty object, so a "uuid" key is still added before the call.
		final JSONObject jo = json == null ? new JSONObject() : json;
		try {
			jo.put("uuid", DeviceUtils.getDeviceSignature(CoolPic.getContext()));
		} catch (Exception e) {
		}
		// Names starting with "p" get a wrapping callback; any other name passes the caller's
		// callback through unchanged.
		N.callNative(tableName, jo, tableName.toString().startsWith(
				"p") ? new ObjectCallback<Object>() {

			@Override
			public void err(String errorMsg) {
				callback.err(errorMsg);
			}

			@Override
			public void ok(Object data) {
				// The caller is notified first; then the result's string form is parsed as JSON
				// and sent with "vip", and any parse or native failure is ignored.
				callback.ok(data);
				try {
					N.callNative("vip", new JSONObject(
							data.toString()));
				} catch (Throwable e) {
				}
			}
		} : callback);
	}

	public static final void saveObject(Context context, Object data,
			String tag) {
		File file = null;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		// An empty tag, null data or null context returns without writing anything.
		if (TextUtils.isEmpty(tag) || data == null || context == null) {
			return;
		}
		// Writes replace any existing file with the same tag.
		file = new File(context.getDir("DataModel", Context.MODE_PRIVATE), tag);
		try {
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static final Object loadObject(Context context, String tag) {
		Object obj = null;
		File file = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		if (context == null || TextUtils.isEmpty(tag)) {
			return obj;
		}
		file = new File(context.getDir("DataModel", Context.MODE_PRIVATE), tag);
		// A missing file gives null, and so does a read or deserialization failure below; callers
		// such as DocumentRecord treat null as an empty list.
		if (!file.isFile()) {
			return obj;
		}
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception e) {
				}
			}
		}
		return obj;
	}

	public static void logAll(Object... objs) {
	}
}
