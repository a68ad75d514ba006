package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class WaterMarkVipCheckCallback extends ResultCallback.ObjectCallback<Object> {

	final WaterMarkActivity activity;

	WaterMarkVipCheckCallback(WaterMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void err(String err) {
		activity.showToast(err);
	}

	@Override
	public void ok(Object t) {
		try {
			int code = new JSONObject(t.toString()).optInt("code", -1);
			if (code == 0 || code == 1) {
				activity.applyWatermark();
			} else {
				new WaterMarkPayDialogBuilder(this, activity).create().show();
			}
		} catch (Throwable e) {
			err(t.toString());
		}
	}
}
