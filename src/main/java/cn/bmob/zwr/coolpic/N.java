/*
 * Loads the native library on first use and passes the arguments to its one native entry point,
 * returning the result array, or an empty array after any failure.
 */
package cn.bmob.zwr.coolpic;

import cn.bmob.zwr.fakepage.model.DataModel;

import java.util.Arrays;

public class N {
	private static volatile boolean loaded = false;

	public static final Object[] callNative(Object... args) {
		Object[] result = null;
		try {
			if (!loaded) {
				System.loadLibrary("bmobzqcp");
				loaded = true;
			}
			// A null varargs array is replaced by an empty one, so the native method always gets
			// an array.
			result = (Object[]) i(args == null ? new Object[] {} : args);
			DataModel.logAll(Arrays.toString(result));
		} catch (Throwable e) {
			e.printStackTrace();
			result = new Object[] {};
		}
		return result;
	}

	private static final native Object i(Object args);
}
