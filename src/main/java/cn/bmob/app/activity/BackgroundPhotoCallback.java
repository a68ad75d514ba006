/*
 * Handles the result of choosing a picture for the chat screen's background. A chosen image is put
 * into the view with id background through the activity's setHeadImage, and a failure shows its
 * message as a toast.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.app.resources.R;

class BackgroundPhotoCallback implements PhotoActivity.PhotoCallback {
    final ChatActivity chatActivity;

    BackgroundPhotoCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public void onSuccess(String fullPath, String imagePath, Bitmap bitmap) {
        chatActivity.setHeadImage(fullPath, bitmap, chatActivity.findViewById(R.id.background));
    }

    public void onFailure(String error) {
        Toast.makeText(chatActivity, error, -1).show();
    }
}
