/*
 * Receives a chosen picture for one view of the chat screen, shows it in that view through
 * setHeadImage, and shows a toast with the error on failure.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.app.resources.R;

class ChatPhotoCallback implements PhotoActivity.PhotoCallback {
    final ChatActivity chatActivity;
    private final View view;

    ChatPhotoCallback(ChatActivity chatActivity, View view) {
        this.chatActivity = chatActivity;
        this.view = view;
    }

    public void onSuccess(String fullPath, String imagePath, Bitmap bitmap) {
        chatActivity.setHeadImage(fullPath, bitmap, (ImageView) view);
        // Only the dialog's head button stores the path as pendingName, which the complete button
        // later saves as that side's head path. Other views just show the image.
        if (view.getId() == R.id.addhead) {
            chatActivity.pendingName = fullPath;
        }
    }

    public void onFailure(String error) {
        Toast.makeText(chatActivity, error, -1).show();
    }
}
