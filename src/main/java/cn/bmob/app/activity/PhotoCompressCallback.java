/*
 * Continues the photo flow after compression. Success moves on to upload, and failure shows the
 * error as a toast and delivers no paths with a compression-failed message.
 */
package cn.bmob.app.activity;

import android.widget.Toast;

class PhotoCompressCallback implements PhotoActivity.ResultHandler {
    final PhotoActivity photoActivity;

    PhotoCompressCallback(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onSuccess(Object result) {
        photoActivity.upload();
    }

    public void onFailure(Object error) {
        Toast.makeText(photoActivity, error.toString(), Toast.LENGTH_LONG).show();
        photoActivity.deliver(null, null, "压缩失败");
    }
}
