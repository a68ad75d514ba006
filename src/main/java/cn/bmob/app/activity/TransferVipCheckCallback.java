package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class TransferVipCheckCallback extends ResultCallback.ObjectCallback<Object> {

	final TransferActivity activity;
	private final boolean save;

	TransferVipCheckCallback(TransferActivity activity, boolean save) {
		this.activity = activity;
		this.save = save;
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
				activity.showResult();
				if (save) {
					activity.scheduleSave();
				}
			} else {
				new TransferPayDialogBuilder(this, activity).create().show();
			}
		} catch (Throwable e) {
			err(t.toString());
		}
	}
}
