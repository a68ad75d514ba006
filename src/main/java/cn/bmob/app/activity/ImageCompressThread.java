package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Rewrites file in place as JPEG until it is no larger than maxSizeKb, then reports on the UI
 * thread. A file that cannot be decoded is left as it is.
 */
class ImageCompressThread extends Thread {
    final PhotoActivity photoActivity;
    private final PhotoActivity.ResultHandler callback;
    private final File file;
    private final int maxSizeKb;

    ImageCompressThread(PhotoActivity photoActivity, int maxSizeKb, File file, PhotoActivity.ResultHandler callback) {
        this.photoActivity = photoActivity;
        this.maxSizeKb = maxSizeKb;
        this.file = file;
        this.callback = callback;
    }

    public void run() {
        // Converts KB to bytes. For example, 200 becomes 204800.
        long maxSize = maxSizeKb << 10;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int quality = 100;
        Bitmap bitmap = null;
        FileOutputStream fos = null;
        // An undecodable file halves the target until it reaches 0, which ends the loop.
        while (maxSize > 0 && file.length() > maxSize) {
            try {
                // The sample size is the square root of the size ratio, because sampling shrinks
                // both width and height. A 3276800-byte file with a 204800 limit gives a ratio of
                // 16 and a sample size of 4.
                int sampleSize = (int) Math.sqrt(file.length() / maxSize);
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
                // Once quality is down to 80, a file still above the limit is halved in width and
                // height, since it would otherwise be written again at the same size.
                if (sampleSize == 1 && quality < 100) {
                    sampleSize = 2;
                }
                opts.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                // An undecodable file halves the target, which raises the sample size on the next
                // pass.
                if (bitmap == null) {
                    maxSize >>= 1;
                    continue;
                }
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                bitmap.recycle();
                // Only the first write keeps full quality; later passes trade quality for size.
                quality = 80;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Out of memory halves the target, so the next decode samples more coarsely.
                maxSize >>= 1;
            } catch (FileNotFoundException e3) {
                e3.printStackTrace();
            }
        }
        photoActivity.runOnUiThread(new CompressDoneRunnable(this, callback));
    }
}
