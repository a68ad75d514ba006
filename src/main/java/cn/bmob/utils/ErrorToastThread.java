/*
 * Shows a crash report as a long toast from its own thread. The thread prepares and runs a Looper
 * so the toast can appear while the crashing thread handles the exception.
 */
package cn.bmob.utils;

import android.os.Looper;
import android.widget.Toast;

class ErrorToastThread extends Thread {

    final CrashHandler owner;
    private final String msg;

    ErrorToastThread(CrashHandler owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(
                owner.context,
                "很抱歉,程序遭遇错误不得不退出,正在上报错误原因\n如需继续使用,请重新开启,以下为错误信息，请截图:\n"
                        + msg, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
