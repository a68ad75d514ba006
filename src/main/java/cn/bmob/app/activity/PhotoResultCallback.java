/*
 * Turns a result handler's outcome into a deliver call. Both cases pass the local photo file path;
 * success adds the result's text and failure adds the error's text.
 */
package cn.bmob.app.activity;

class PhotoResultCallback implements PhotoActivity.ResultHandler {
    final PhotoActivity photoActivity;

    PhotoResultCallback(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onSuccess(Object photo) {
        photoActivity.deliver(photoActivity.photoFile.getAbsolutePath(), photo.toString(), null);
    }

    public void onFailure(Object error) {
        photoActivity.deliver(photoActivity.photoFile.getAbsolutePath(), null, error.toString());
    }
}
