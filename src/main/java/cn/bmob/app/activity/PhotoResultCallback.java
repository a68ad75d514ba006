package cn.bmob.app.activity;

/**
 * Both outcomes report the path of photoFile. Success also passes the photo's text, and failure
 * the error text.
 */
class PhotoResultCallback implements PhotoActivity.ResultHandler {
    final PhotoActivity photoActivity;

    PhotoResultCallback(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onSuccess(Object photo) {
        String _path = photoActivity.photoFile.getAbsolutePath();
        photoActivity.deliver(_path, photo.toString(), null);
    }

    public void onFailure(Object error) {
        String _path = photoActivity.photoFile.getAbsolutePath();
        photoActivity.deliver(_path, null, error.toString());
    }
}
