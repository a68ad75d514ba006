/*
 * Runs on the UI thread once ImageCompressThread's loop ends, and always reports success with a
 * null result.
 */
package cn.bmob.app.activity;

class CompressDoneRunnable implements Runnable {
    final ImageCompressThread thread;
    private final PhotoActivity.ResultHandler callback;

    CompressDoneRunnable(ImageCompressThread imageCompressThread, PhotoActivity.ResultHandler resultHandler) {
        thread = imageCompressThread;
        callback = resultHandler;
    }

    public void run() {
        callback.onSuccess(null);
    }
}
