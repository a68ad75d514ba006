package cn.bmob.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one picture from the gallery, keeps a compressed copy of it in a file of the app's own and
 * hands its path and a bitmap decoded to the asked size to the caller's callback.
 */
public class PhotoActivity extends Activity {

    public interface PhotoCallback {
        void onSuccess(String path, String text, Bitmap bitmap);

        void onFailure(String error);
    }

    public interface ResultHandler {
        void onSuccess(Object result);

        void onFailure(Object error);
    }

    private static final String EXTRA_SIZE = "size", EXTRA_MAX_KB = "maxKb";
    private static final int REQUEST_PICK = 1;
    /**
     * Static, so only one pick can be pending. A second start replaces the first caller's
     * callback.
     */
    private static PhotoCallback callback;

    File photoFile;
    private int size, maxKb;

    /**
     * mode 4 picks a picture and 12 a head, both from the gallery; size is the edge the returned
     * bitmap is decoded to and maxKb the size the kept file is compressed to.
     */
    public static void startPhotoActivity(Activity from, int mode, int aspectX, int aspectY, int size, int maxKb,
            PhotoCallback photoCallback) {
        callback = photoCallback;
        from.startActivity(new Intent(from, PhotoActivity.class).putExtra(EXTRA_SIZE, size).putExtra(EXTRA_MAX_KB,
                maxKb));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults apply when the caller's extras are missing.
        size = getIntent().getIntExtra(EXTRA_SIZE, 200);
        maxKb = getIntent().getIntExtra(EXTRA_MAX_KB, 100);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result without a content URI, reports failure and closes the
        // screen.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            deliver(null, null, "没有选择图片");
            return;
        }
        try {
            // The copy lives in the app's private "photos" dir, named by the current milliseconds.
            photoFile = new File(getDir("photos", MODE_PRIVATE), System.currentTimeMillis() + ".jpg");
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(photoFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            deliver(null, null, "读取图片失败:" + e.getMessage());
            return;
        }
        // Compression runs on its own thread. Its callback leads to upload or to a failed deliver.
        new ImageCompressThread(this, maxKb, photoFile, new PhotoCompressCallback(this)).start();
    }

    /**
     * No server takes these pictures: the kept file itself is the result, its name the text.
     */
    void upload() {
        new PhotoResultCallback(this).onSuccess(photoFile.getName());
    }

    /**
     * Reports at most once and always finishes. On success the bitmap is decoded to fit size by
     * size.
     */
    void deliver(String path, String text, String error) {
        PhotoCallback cb = callback;
        // Cleared before the call, so a repeated deliver or a later pick can't reach this caller
        // again.
        callback = null;
        if (cb != null) {
            if (error == null) {
                cb.onSuccess(path, text, decodeSampledBitmap(path, size, size));
            } else {
                cb.onFailure(error);
            }
        }
        finish();
    }

    /**
     * Picks the largest power-of-two sample that keeps both sides at or above the request. For
     * example, 1000x800 with 200 gives sample 4, which decodes to 250x200.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
