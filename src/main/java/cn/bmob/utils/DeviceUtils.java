/*
 * Builds a device signature from three parts: the telephony device ID, the joined Build fields and
 * a hash of a system file. The combined text is then hashed with SignatureUtils. Each part falls
 * back to an empty string when it can't be read, so a missing part does not stop the signature.
 */
package cn.bmob.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

public class DeviceUtils {
	public static final String getDeviceSignature(Context context) {
		String imei = getImei(context);
		String buildInfo = getBuildInfo();
		String frameworkHash = getFrameworkHash();
		// The two hash codes are added as ints, which can wrap on overflow. The decimal text of
		// the sum is then joined with the framework hash; for example, codes 5 and 7 with hash
		// "ab" give "12ab".
		return SignatureUtils.hash((imei.hashCode() + buildInfo.hashCode())
				+ frameworkHash);
	}

	private static String getImei(Context con) {
		String deviceID = "";
		try {
			TelephonyManager tm = (TelephonyManager) con
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceID = tm.getDeviceId();
			if (TextUtils.isEmpty(deviceID)) {
				// An empty ID is turned into an exception so the catch below resets it to an empty
				// string; a missing permission ends in the same catch.
				throw new NullPointerException("没有imei");
			}
		} catch (Exception e) {
			deviceID = "";
		}

		return deviceID;
	}

	private static String getBuildInfo() {
		String info = "";
		try {
			info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY
					+ Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL
					+ Build.PRODUCT;
		} catch (Exception e) {

		}
		return info;
	}

	private static final String getFrameworkHash() {
		String hash = "";
		try {
			// Hashes the file at the path built from these bytes; any failure leaves the hash
			// empty.
			hash = SignatureUtils
					.hash(new File(new String(new byte[] { 0x2f, 0x73, 0x79, 0x73, 0x74, 0x65, 0x6d, 0x2f, 0x66,
					        0x72, 0x61, 0x6d, 0x65, 0x77, 0x6f, 0x72, 0x6b,
							0x2f, 0x66, 0x72, 0x61, 0x6d, 0x65, 0x77, 0x6f,
							0x72, 0x6b, 0x2e, 0x6a, 0x61, 0x72 })));
		} catch (Throwable ex) {

		}
		return hash;
	}

}
