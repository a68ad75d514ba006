package cn.bmob.app.activity;

import android.widget.Toast;

class PhotoErrorCallback implements PhotoActivity.ResultHandler {
    final PhotoActivity photoActivity;

    PhotoErrorCallback(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    /**
     * Compression finished, so the photo file is ready to upload.
     */
    public void onSuccess(Object paramBoolean) {
        photoActivity.upload();
    }

    /**
     * Reports the failure with no path, so nothing is taken from the file.
     */
    public void onFailure(Object paramT) {
        Toast.makeText(photoActivity, paramT.toString(), Toast.LENGTH_LONG).show();
        photoActivity.deliver(null, null, "压缩失败");
    }
}
