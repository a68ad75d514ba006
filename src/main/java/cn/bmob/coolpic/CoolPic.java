/*
 * Sets up the process at start. It hands the application to AppInfo and makes sure a directory
 * named after the app exists on external storage. It then passes a device signature to a native
 * init call and installs the crash handler. The static fields are only filled once onCreate has
 * run.
 */
package cn.bmob.coolpic;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import cn.bmob.utils.CrashHandler;
import cn.bmob.utils.DeviceUtils;
import cn.bmob.zwr.coolpic.N;

import java.io.File;

/**
 * Application entry point; statics here are set in onCreate and are read anywhere through
 * getContext.
 */
public class CoolPic extends Application {

    public static final int MODE_WARNING = 2;
    public static final int MODE_INIT = 1;
    public static final int MODE_LOAD = 1;

    private static Application application;
    public static File cacheDir;
    public static final boolean DEBUG_ENABLED = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before AppInfo.getInstance below; otherwise appName is built with a null
        // context and stays empty.
        AppInfo.setContext(this);
        application = this;
        cacheDir = new File(
                Environment.getExternalStorageDirectory(), AppInfo.getInstance().appName);
        // A plain file with the directory's name would block mkdirs, so it is removed first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        N.callNative("init", MODE_INIT,
                DeviceUtils.getDeviceSignature(this));
        CrashHandler.getInstance().init(getApplicationContext());
    }

    public static final Context getContext() {
        return application;
    }

}
