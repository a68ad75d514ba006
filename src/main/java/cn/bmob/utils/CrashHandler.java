/*
 * Catches uncaught exceptions and writes a text report of each one to a .log file in a hidden
 * directory named after the package on external storage. It then shows the report in a toast and
 * starts an exit thread. On init it uploads earlier logs as feedback through DataModel and deletes
 * each file after a successful upload. init must come before any report is built, since
 * buildReport and writeLog read the context it stores.
 */
package cn.bmob.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import cn.bmob.zwr.fakepage.model.DataModel;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = CrashHandler.class.getSimpleName();

	/**
	 * Eagerly created single instance; state is set only by init.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	Context context;

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		// This is the same directory writeLog uses: a dot followed by the package name.
		File dir = new File(Environment.getExternalStorageDirectory(), "/." + context.getPackageName());
		uploadLogs(dir);
	}

	// Sends the stored crash logs that are smaller than 80 KB
	private final void uploadLogs(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] list = dir.listFiles();
			if (list != null) {
				for (File file : list) {
					// Files of 80 * 1024 = 81920 bytes or more are left in place and never
					// uploaded.
					if (file != null && file.isFile() && file.getName().endsWith(".log") && file.length() < 80 * 1024) {
						uploadLogFile(file);
					}
				}
			}
		}
	}

	private static final void uploadLogFile(final File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] bytes = new byte[fis.available()];
			fis.read(bytes);

			JSONObject json = new JSONObject();
			json.put("type", "bug");
			json.put("content", new String(bytes));

			DataModel.upload("feedback", json, new ResultCallback.ObjectCallback<Object>() {

				@Override
				public void ok(Object object) {
					// Files are deleted only on success, so logs that fail to upload stay for the
					// next init to retry.
					file.delete();
				}

				@Override
				public void err(String message) {

				}
			});

		} catch (Throwable t) {

		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException always returns true, so the saved default handler is not invoked from
		// here.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}

		new ExitThread(this).start();

	}

	/**
	 * Writes a log for a caught throwable with no toast and no exit; any failure, such as the
	 * context not yet being set by init, is swallowed.
	 */
	public static final void reportThrowable(Throwable t) {
		try {
			String report = getInstance().buildReport(t);

			getInstance().writeLog(report);
		} catch (Throwable ignored) {
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex != null) {
			String report = buildReport(ex);

			writeLog(report);

			// A toast needs a thread with a Looper, so it is shown from a new thread that prepares
			// its own.
			new ErrorToastThread(this, report).start();
		}
		return true;
	}

	private void writeLog(String report) {
		// Named by the current time in milliseconds with a .log suffix, which is what the filter
		// in uploadLogs looks for.
		File file = new File(Environment.getExternalStorageDirectory(), "/." + context.getPackageName() + "/"
				+ System.currentTimeMillis() + ".log");
		if (!file.getParentFile().isDirectory()) {
			file.getParentFile().mkdirs();
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(report.getBytes());
		} catch (Exception e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private String buildReport(Throwable t) {
		// The pattern "#0." always shows the decimal separator, so frames are numbered 1., 2., 3.
		// in a locale that uses a dot.
		NumberFormat df = new DecimalFormat("#0.");
		String report = "";

		report += context.getPackageName() + " generated the following exception:\n";
		report += t.toString() + "\n\n";

		StackTraceElement[] arr = t.getStackTrace();
		if (arr.length > 0) {
			report += "--------- Stack trace ---------\n";
			for (int i = 0; i < arr.length; i++) {
				report += df.format(i + 1) + "\t" + arr[i].toString() + "\n";
			}
			report += "-------------------------------\n\n";
		}

		Throwable cause = t.getCause();
		if (cause != null) {
			report += "----------- Cause -----------\n";
			report += cause.toString() + "\n\n";
			arr = cause.getStackTrace();
			// Only the direct cause is listed; deeper causes are not followed.
			for (int i = 0; i < arr.length; i++) {
				report += df.format(i + 1) + "\t" + arr[i].toString() + "\n";
			}
			report += "-----------------------------\n\n";
		}
		final PackageManager pm = context.getPackageManager();

		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, a placeholder PackageInfo supplies the version fields.
			pi = new PackageInfo();
			pi.versionName = "unknown";
			pi.versionCode = 0x45;
		}

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss_zzz");

		report += "-------- Environment --------\n";
		report += "Time\t=" + sdf.format(date) + "\n";
		report += "Device\t=" + android.os.Build.FINGERPRINT + "\n";
		try {
			// MANUFACTURER is read by reflection; if the field can't be read, the line is left
			// out.
			Field field = android.os.Build.class.getField("MANUFACTURER");
			report += "Make\t=" + field.get(null) + "\n";
		} catch (SecurityException e) {

		} catch (NoSuchFieldException e) {

		} catch (IllegalArgumentException e) {

		} catch (IllegalAccessException e) {

		}
		report += "Model\t=" + android.os.Build.MODEL + "\n";
		report += "Product\t=" + android.os.Build.PRODUCT + "\n";
		report += "App\t\t=" + context.getPackageName() + ", version " + pi.versionName + " (build " + pi.versionCode + ")\n";
		report += "Locale=" + context.getResources().getConfiguration().locale.getDisplayName() + "\n";
		report += "-----------------------------\n\n";

		report += "END REPORT.";

		return report;
	}
}
