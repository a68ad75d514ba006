package cn.bmob.app.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests share: following started activities, clicks, and picking a picture. */
class Robo {

    static void idle() {
        // Runs main-looper tasks that are due now. Delayed tasks still wait for the clock to be
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        // A click may post further work. Idling runs that work so the caller sees its result.
        view.performClick();
        idle();
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog shown before the given one. */
    static Dialog previous(Dialog dialog) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The dialog must have been shown and must not be the first one. Otherwise the index is -1
        // or -2 and get throws.
        return shown.get(shown.indexOf(dialog) - 1);
    }

    /** Builds the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so each start can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The cast is unchecked. A wrong T fails at the caller's assignment, not here.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static File image(String name, int width, int height, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so pixel comparisons on the output stay exact.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static File image(String name) throws Exception {
        return image(name, 60, 40, Color.rgb(200, 40, 40));
    }

    /**
     * Answers the PhotoActivity that from started with picture as the gallery pick, lets the
     * compress thread finish, then runs its result on the main thread.
     */
    static void pick(Activity from, File picture) throws Exception {
        PhotoActivity photo = follow(from);
        // PhotoActivity asks for the gallery pick with a start for result. That same intent is
        // answered with RESULT_OK and the file's Uri.
        Intent pickIntent = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        finishWork();
    }

    /** Waits for the app's picture threads (compressing, watermarking), then runs their results. */
    static void finishWork() throws InterruptedException {
        // These threads run outside the looper. Each is joined for up to 10 s, and a timeout does
        // not fail here, so that their results are posted before idle runs them.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ImageCompressThread || t.getClass().getName().startsWith("cn.bmob.utils.ImageSaver")) {
                t.join(10000);
            }
        }
        idle();
    }
}
