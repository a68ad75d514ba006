/*
 * File helpers for copying an asset to a file, deleting a file tree, and announcing a new image to
 * the media scanner and gallery. Failures in deleting and in media notification are logged through
 * DataModel. copyAsset passes IOException on to its caller.
 */
package cn.bmob.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.bmob.zwr.fakepage.model.DataModel;

public class FileUtils {
	public static final void copyAsset(Context context, String source,
			File target) throws IOException {
		// Missing parent directories are created before the output stream is opened.
		if (!target.getParentFile().isDirectory()) {
			target.getParentFile().mkdirs();
		}

		InputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = context.getAssets().open(source);
			fos = new FileOutputStream(target);
			byte[] temp = new byte[4096];
			int len = 0;
			// The copy ends when read returns 0 or -1.
			while ((len = fis.read(temp, 0, 4096)) > 0) {
				fos.write(temp, 0, len);
			}
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (Exception e) {

				}
			// Both streams are closed in finally even when the copy throws, and errors on close
			// are ignored.
			if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {

				}
		}
	}

	public static final void deleteRecursive(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		try {
			if (file.isDirectory()) {
				File[] list = file.listFiles();
				for (File item : list) {
					deleteRecursive(item);
				}
			}
			// Children are removed first, because a directory must be empty before delete can
			// succeed.
			file.delete();
		} catch (Exception e) {
			DataModel.logAll(e);
		}
	}

	public static final void notifyMediaScanner(Context ctx, final File file) {
		try {
			{
				// Several broadcasts and a MediaStore insert announce the same file; an exception
				// at any step skips the remaining steps and is only logged.
				final Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(file));
				ctx.sendBroadcast(intent);
			}

			{
				final Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + file.getParent()));
				ctx.sendBroadcast(intent);
			}

			{
				final Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
								+ file));
				ctx.sendBroadcast(intent);
			}

			// insertImage adds the image to the media store with the given title and description
			// and returns its content URI, which is then broadcast for scanning.
			Uri path = Uri.parse(android.provider.MediaStore.Images.Media
					.insertImage(ctx.getContentResolver(),
							file.getAbsolutePath(), "微人", "趣味图片生成"));
			ctx.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path));

			// ScanListener ignores the scan completion callback.
			MediaScannerConnection.scanFile(ctx, new String[] { file
					.toString() }, null, new ScanListener());
		} catch (Throwable t) {
			DataModel.logAll(t);
		}
	}
}
