package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

// 回调
class SnsHeadCallback implements PhotoActivity.PhotoCallback {
    final SnsActivity activity;
    private final View headView;

    SnsHeadCallback(SnsActivity activity, View headView) {
        this.activity = activity;
        this.headView = headView;
    }

    // 回调
    @Override
    public void onSuccess(String url, String bitmapFile, Bitmap bitmap) {
        // Stores the avatar url under "h". A failure here is only logged, and the image still
        // updates.
        try {
            this.activity.data.put("h", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 更新UI
        SnsActivity.loadImage(url, bitmap, (ImageView) headView);
        // The comment listeners store avatarUrl as "head", so comments added after this use the
        // new avatar.
        activity.avatarUrl = url;
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this.activity, error, -1).show();
    }
}
