/*
 * Handles the server's reply to ChatActivity's save check. A JSON "code" of 0 or 1 switches the
 * chat to display mode and, for a manual save, schedules the save; any other code opens the pay
 * dialog. A reply that is not JSON is shown as a toast.
 */
package cn.bmob.app.activity;

import cn.bmob.utils.ResultCallback;

import org.json.JSONObject;

class SaveCheckCallback extends ResultCallback.ObjectCallback<Object> {

    final ChatActivity chatActivity;

    /**
     * Copies ChatActivity.save's manual flag and decides whether scheduleSave follows showName.
     */
    private final boolean save;

    SaveCheckCallback(ChatActivity activity, boolean save) {
        this.chatActivity = activity;
        this.save = save;
    }

    @Override
    public void err(String errorMsg) {
        chatActivity.showToast(errorMsg);
    }

    @Override
    public void ok(Object param) {
        try {
            // A missing "code" reads as -1 and so leads to the pay dialog.
            int state = new JSONObject(param.toString()).optInt("code", -1);
            if (state == 0 || state == 1) {
                chatActivity.showName();
                if (save) chatActivity.scheduleSave();
            } else
                new ChatPayDialogBuilder(this, chatActivity).create().show();
        } catch (Throwable e) {
            err(param.toString());
        }
    }
}
