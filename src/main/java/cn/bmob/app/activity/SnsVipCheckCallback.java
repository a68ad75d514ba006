/*
 * Handles the reply to saveSns's deferred check: codes 0 or 1 apply the preview and, when saving
 * was asked for, schedule the save; other codes open the SnsPayDialogBuilder dialog.
 */
package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class SnsVipCheckCallback extends ResultCallback.ObjectCallback<Object> {
	final SnsActivity activity;
	private final boolean save;

	SnsVipCheckCallback(SnsActivity activity, boolean save) {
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
			// A reply without a code reads as -1 and opens the dialog; an unparsable one shows as
			// a toast.
			int state = new JSONObject(rst.toString()).optInt("code", -1);
			switch (state) {
			case 0:
			case 1:
				activity.updateViewFromInputs();
				if (save) {
					activity.scheduleSave();
				}
				break;
			default:
				new SnsPayDialogBuilder(this, activity).create().show();
				break;
			}
		} catch (Throwable e) {
			err(rst.toString());
		}
	}
}
