/*
 * Passes an asynchronous result into a TextView, and shows error messages as a toast through the
 * listener's dialog's ChatActivity.
 */
package cn.bmob.app.activity;

import android.widget.TextView;

import cn.bmob.utils.ResultCallback;

class ChatDialogTextCallback extends ResultCallback.ObjectCallback {

    final ChatDialogClickListener listener;
    private final TextView textView;

    ChatDialogTextCallback(ChatDialogClickListener listener, TextView tv) {
        this.listener = listener;
        this.textView = tv;
    }

    @Override
    public void ok(Object item) {
        // The result must be a String; any other type throws ClassCastException here.
        showText((String) item);
    }

    public void showText(String text) {
        textView.setText(text);
    }

    @Override
    public void err(String errorMsg) {
        listener.dialog.chatActivity.showToast(errorMsg);
    }

}
