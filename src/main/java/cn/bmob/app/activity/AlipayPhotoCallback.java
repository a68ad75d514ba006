/*
 * Receives the result of a photo pick for AlipayActivity. On success it stores the url under key
 * "h" in the activity's data and shows it as the head image. On failure it toasts the error text.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

// 回调
class AlipayPhotoCallback implements PhotoActivity.PhotoCallback{
    final AlipayActivity activity;

    AlipayPhotoCallback(AlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String bitmapFile, Bitmap bitmap) {
        // A failing put is only logged, so the head image is still updated even when data did not
        // change.
        try {
            this.activity.data.put("h", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 更新UI
        activity.setHeadImage(url, bitmap);
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this.activity, error, -1).show();
    }
}
