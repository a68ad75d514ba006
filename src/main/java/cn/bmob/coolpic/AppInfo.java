/*
 * Holds app-wide display strings, built once from string resources and formatted with the app
 * name. setContext must run before the first getInstance. The singleton is created on that first
 * call from whatever context is set then, and with no context every string stays empty.
 */
package cn.bmob.coolpic;

import android.content.Context;
import android.content.res.Resources;

import cn.bmob.app.resources.R;

public class AppInfo {
    private static Context context;
    private static AppInfo instance;

    public String appName = "";
    public String payMessage = "";
    public String firstLoadMessage = "";

    private AppInfo(Context context) {

        if (context != null) {
            Resources resources = context.getResources();
            appName = resources.getString(R.string.app_name);
            payMessage = String.format(
                    resources.getString(R.string.dialog_pay_message),
                    appName);
            firstLoadMessage = String.format(
                    resources.getString(R.string.dialog_first_load),
                    appName);
        }
    }

    public static final void setContext(Context input) {
        context = input;
    }

    /**
     * Creates the instance lazily on first use, without synchronization; a later setContext call
     * does not rebuild it.
     */
    public static final AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }
}
