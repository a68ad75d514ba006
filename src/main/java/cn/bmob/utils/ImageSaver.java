package cn.bmob.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes watermarked copies of pictures off the main thread and reports on the main thread.
 */
public class ImageSaver {

	/** Text height per size code 1 to 4, as a share of the picture's shorter side. */
	private static final float[] SIZES = { 0.05f, 0.08f, 0.12f, 0.18f };
	public static final int PLACE_LEFT_TOP = 5, PLACE_CENTER = 48, PLACE_RIGHT_BOTTOM = 10;

	public interface ImageListCallback {
		void onSuccess(ArrayList<String> paths);

		void onFailure(String error);
	}

	/**
	 * Draws text in color on each picture, turned by degress, at place (5 left-top, 48 centre,
	 * 10 right-bottom), and writes each result as a new PNG in dir. The first picture that can't
	 * be read or written stops the work and is reported through onFailure.
	 */
	public static void addWatermark(Context context, final List<String> paths, final String text, final int color,
			final int size, final int degress, final File dir, final int place, final ImageListCallback callback) {
		// Copied, so later changes to the caller's list don't reach the running thread.
		final List<String> sources = new ArrayList<String>(paths);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final ArrayList<String> written = new ArrayList<String>();
				try {
					dir.mkdirs();
					for (int i = 0; i < sources.size(); i++) {
						// Milliseconds plus the index keep names distinct within one call.
						File out = new File(dir, "wm_" + System.currentTimeMillis() + "_" + i + ".png");
						writeWatermark(sources.get(i), out, text, color, size, degress, place);
						written.add(out.getAbsolutePath());
					}
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callback.onFailure(e.getMessage());
						}
					});
					return;
				}
				main.post(new Runnable() {
					public void run() {
						callback.onSuccess(written);
					}
				});
			}
		}.start();
	}

	private static void writeWatermark(String source, File out, String text, int color, int size, int degress,
			int place) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Mutable, so the Canvas can draw on the decoded bitmap itself.
		options.inMutable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(source, options);
		if (bitmap == null) {
			throw new IllegalArgumentException("无法读取图片:" + source);
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		// size is clamped to 1..4. So 0 uses 5% and 9 uses 18% of the shorter side.
		paint.setTextSize(Math.min(width, height) * SIZES[Math.max(1, Math.min(4, size)) - 1]);
		float halfWidth = paint.measureText(text) / 2, halfHeight = paint.getTextSize() / 2;
		float cos = (float) Math.abs(Math.cos(Math.toRadians(degress)));
		float sin = (float) Math.abs(Math.sin(Math.toRadians(degress)));
		// Half extents of the rotated text's bounding box, which keep a turned text inside the
		// margin at the corners. At 90 degrees, across is half the text height and down is half
		// its width.
		float across = halfWidth * cos + halfHeight * sin, down = halfWidth * sin + halfHeight * cos;
		float margin = Math.min(width, height) * 0.03f;
		float x = width / 2f, y = height / 2f;
		// Any place other than 5 or 10 leaves the text centred.
		if (place == PLACE_LEFT_TOP) {
			x = margin + across;
			y = margin + down;
		} else if (place == PLACE_RIGHT_BOTTOM) {
			x = width - margin - across;
			y = height - margin - down;
		}
		Canvas canvas = new Canvas(bitmap);
		// Canvas.rotate turns clockwise, so the negative angle turns the text counter-clockwise
		// about its own centre.
		canvas.rotate(-degress, x, y);
		// Shifting by half of ascent plus descent centres the glyphs on y rather than resting them
		// on the baseline.
		canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
		FileOutputStream fos = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
			// The bitmap is recycled even when writing fails.
			bitmap.recycle();
		}
	}
}
