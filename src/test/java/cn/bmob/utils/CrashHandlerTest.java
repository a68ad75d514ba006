/*
 * Tests the crash handler, which keeps log files in a hidden folder on external storage. On
 * application start, .log files under 80 KB are sent as "bug" feedback and deleted, while larger
 * logs and other files stay. uncaughtException writes a report with the numbered stack, the cause
 * and an end marker, then kills the process only after ExitThread.DELAY_MS and shows a toast.
 * reportThrowable writes the same kind of log without ending anything.
 */
package cn.bmob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.Process;

import cn.bmob.zwr.coolpic.ShadowN;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    static File logDir() {
        return new File(Environment.getExternalStorageDirectory(), "/.cn.bmob.coolpic");
    }

    /**
     * Writes exactly size bytes of 'x', creating the folder first.
     */
    static File log(String name, int size) throws Exception {
        File f = new File(logDir(), name);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) 'x');
        out.write(bytes);
        out.close();
        return f;
    }

    @Test
    public void startUploadsLogsUnder80KbAsBugFeedbackAndDeletesThem() throws Exception {
        // 80 * 1024 - 1 = 81919 bytes is uploaded and 81920 is kept, so the limit is strictly
        // below 80 KB; the .txt file is ignored.
        File small = log("1.log", 80 * 1024 - 1);
        File big = log("2.log", 80 * 1024);
        File other = log("3.txt", 10);
        ShadowN.reset();
        Application app = RuntimeEnvironment.getApplication();
        // onCreate runs the upload of pending logs.
        app.onCreate();
        assertFalse(small.exists());
        assertTrue(big.exists());
        assertTrue(other.exists());
        assertEquals(1, ShadowN.rows("feedback").size());
        assertEquals("bug", ShadowN.rows("feedback").get(0).getString("type"));
        // The whole file becomes the content: 81919 characters.
        assertEquals(80 * 1024 - 1, ShadowN.rows("feedback").get(0).getString("content").length());
    }

    static String onlyLog() throws Exception {
        File[] logs = logDir().listFiles();
        // Each log test expects exactly one file in the folder.
        assertEquals(1, logs.length);
        return new String(Files.readAllBytes(logs[0].toPath()));
    }

    @Test
    public void uncaughtExceptionWritesReportAndEndsProcess() throws Exception {
        Exception crash = new IllegalStateException("boom", new RuntimeException("cause"));
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        String report = onlyLog();
        assertTrue(report.startsWith("cn.bmob.coolpic generated the following exception:\njava.lang.IllegalStateException: boom"));
        // Stack frames are written numbered, as "1.", a tab, then the frame.
        assertTrue(report.contains("1.\tcn.bmob.utils.CrashHandlerTest.uncaughtExceptionWritesReportAndEndsProcess"));
        assertTrue(report.contains("----------- Cause -----------\njava.lang.RuntimeException: cause"));
        assertTrue(report.endsWith("END REPORT."));
        // The kill is delayed: the process is still alive right after the report and is killed
        // only after DELAY_MS plus a second.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        Thread.sleep(ExitThread.DELAY_MS + 1000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("很抱歉,程序遭遇错误不得不退出"));
    }

    @Test
    public void reportThrowableWritesLogOnly() throws Exception {
        CrashHandler.reportThrowable(new RuntimeException("quiet"));
        assertTrue(onlyLog().contains("java.lang.RuntimeException: quiet"));
    }
}
