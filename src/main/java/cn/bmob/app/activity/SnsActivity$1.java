package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class SnsActivity$1 extends ResultCallback.ObjectCallback<Object> {
	final SnsActivity activity;
	private final boolean save;

	SnsActivity$1(SnsActivity activity, boolean save) {
		this.activity = activity;
		this.save = save;
	}

	@Override
	public void err(String msg) {
		activity.showToast(msg);
	}

	@Override
	public void ok(Object rst) {
		try {
			int state = new JSONObject(rst.toString()).optInt("code", -1);
			switch (state) {
			case 0:
			case 1:
				activity.updateViewFromInputs();
				if (save) {
					activity.scheduleRefresh();
				}
				break;
			default:
				new SnsPayDialogBuilder(this, activity).build().show();
				break;
			}
		} catch (Throwable e) {
			err(rst.toString());
		}
	}
}
