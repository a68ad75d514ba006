/*
 * Stand-in for the analytics service's session calls that IActivity makes on pause and resume.
 * The service can't be had here; this records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class g {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
