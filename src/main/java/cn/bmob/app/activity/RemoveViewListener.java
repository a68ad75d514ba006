/*
 * When the dialog is confirmed, removes the given view from its parent on the chat screen.
 */
package cn.bmob.app.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

class RemoveViewListener implements DialogInterface.OnClickListener {
    final ChatActivity chatActivity;
    private final View view;

    RemoveViewListener(ChatActivity chatActivity, View view) {
        this.chatActivity = chatActivity;
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            ViewGroup vg = (ViewGroup) view.getParent();
            // A view with no parent, or with a parent that is not a ViewGroup, throws here. The
            // exception is printed and nothing else changes.
            vg.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
