package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class AlipayPreviewCallback extends ResultCallback.ObjectCallback<Object> {
    final AlipayActivity activity;

    private final boolean fromSave;

    AlipayPreviewCallback(AlipayActivity activity, boolean fromSave) {
        this.activity = activity;
        this.fromSave = fromSave;
    }

    @Override
    public void err(String err) {
        activity.showToast(err);
    }

    @Override
    public void ok(Object ret) {
        try {
            int code = new JSONObject(ret.toString()).optInt("code", -1);
            if (code == 0 || code == 1) {
                activity.showPreview();
                if (fromSave) {
                    activity.postDelayedCallback();
                }
            } else {
                new PayDialogBuilder(this, activity).create().show();
            }
        } catch (Throwable e1) {
            err(ret.toString());
        }
    }

}
