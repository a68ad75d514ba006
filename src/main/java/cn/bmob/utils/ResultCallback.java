/*
 * Base type for asynchronous result listeners. Each subclass adds one success method, and all of
 * them share err for failures. notifyError passes the error code through getErrorMessage. Known
 * server codes map to fixed Chinese messages; other codes get a generic message by code range or
 * keep the given text.
 */
package cn.bmob.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class ResultCallback {

    public static final int ERROR_UNKNOWN = 7777;
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>();

    static {
        ERROR_MESSAGES.put(101, "帐号或密码错误");


        ERROR_MESSAGES.put(9010,
                "网络状态不好,请检查网络设置");
        ERROR_MESSAGES.put(9015,
                "网络环境异常,请检查wifi能否正常联网");
        ERROR_MESSAGES.put(9016,
                "当前没有网络连接,请开启数据流量或wifi");

        ERROR_MESSAGES.put(9019,
                "手机或验证码格式错误");

        ERROR_MESSAGES.put(10010,
                "短信发送失败,当前号码超出发送限制");
        ERROR_MESSAGES.put(10011,
                "短信发送失败,服务器额度不够,请向客服反馈");
        ERROR_MESSAGES.put(10012,
                "服务器权限审核失败,请向客服反馈");
        ERROR_MESSAGES.put(10013,
                "短信有非法内容");

    }

    /**
     * Calls err with the mapped text, so subclasses see a message rather than the raw code.
     */
    public void notifyError(int code, String msg) {

        err(getErrorMessage(code, msg));

    }

    // Maps a server error code to a user-facing message, falling back to the given text
    public static String getErrorMessage(int code, String msg) {
        String error = ERROR_MESSAGES.get(code);
        // Checks run in order: exact entry, then the 9000 to 9099 range, then 100 to 1500, then a
        // message prefix. For example, 9010 gets its own entry, while 9020 gets the app-error text
        // with the code appended.
        if (error != null && !TextUtils.isEmpty(error)) {
            return error;
        } else if (9000 <= code && code < 9100) {
            return "应用出错\n请到'产品吐槽'提交描述和截图,非常感谢\n(错误码:" + code + ")";
        } else if (100 <= code && code <= 1500) {
            return "服务器出错\n请到'产品吐槽'提交描述和截图,非常感谢\n(错误码:" + code + ")";
        } else if (!TextUtils.isEmpty(msg) && msg.startsWith("there is an error")) {
            return "服务器出错\n请到'产品吐槽'或联系客服,将所在页面上报,非常感谢";
        }
        // ERROR_UNKNOWN (7777) is in no range, so unless the prefix matches it returns msg
        // unchanged, which may be null.
        return msg;
    }

    public abstract void err(String msg);

    public static abstract class JsonCallback extends ResultCallback {
        public abstract void onJsonSuccess(JSONObject json);
    }

    public static abstract class ObjectCallback<T> extends ResultCallback {
        public abstract void ok(T t);
    }

    public static abstract class SimpleCallback extends ResultCallback {
        public abstract void onDone();
    }

    public static abstract class ListCallback<T> extends ResultCallback {
        public abstract void onListSuccess(List<T> t);
    }
}
