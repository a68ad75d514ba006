/*
 * Robolectric tests for the five maker screens (cash, red packet, transfer, Alipay, sns), each
 * reached from main through ListActivity. They fill inputs, pick pictures through Robo, call the
 * preview and delayed-save methods directly, then check the shown text and the PNG that was
 * written. The static helpers open, type, text, saved, back and openMain are also used by the
 * other test classes. Further tests cover the pay dialog for unpaid users, money that is not a
 * number, the sns nine-picture cap and deletions, comment editing, and drafts stored on pause and
 * reopened.
 */
package cn.bmob.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.coolpic.CoolPic;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakersTest {

    /** Main screen entry, then ListActivity, then a new draft of the maker. */
    static <T extends Activity> T open(int entry) throws Exception {
        // Each call builds a fresh MainActivity, so every open starts a new draft.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.click(main.findViewById(entry));
        // Two follows: first the ListActivity that main started, then the maker the list started.
        // T comes from the caller's variable type, so a wrong type fails with a ClassCastException
        // at the caller.
        return Robo.follow(Robo.<ListActivity>follow(main));
    }

    /**
     * setText fires the field's text watchers as typing would; the transfer warning test relies on
     * this.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Asserts that the view is visible before reading it, so a field still hidden in edit mode
     * fails the test instead of giving stale text.
     */
    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    /** Runs the save scheduled 0.5 s after preview and returns the PNG it wrote. */
    static Bitmap saved(Activity a, String prefix) {
        // Files stamped from 2000 ms before this moment onward count as new.
        long before = System.currentTimeMillis();
        // Advances the main looper clock by 500 ms, so the save posted with that delay runs now on
        // this thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        File newest = null;
        // Keeps the last matching file in listFiles order that has the prefix, a .png ending and a
        // recent timestamp.
        for (File f : CoolPic.cacheDir.listFiles()) {
            if (f.getName().startsWith(prefix) && f.getName().endsWith(".png") && f.lastModified() >= before - 2000) {
                newest = f;
            }
        }
        assertNotNull("no " + prefix + " PNG", newest);
        // The PNG sits in a folder named after the app_name string.
        assertEquals(a.getString(R.string.app_name), newest.getParentFile().getName());
        // The save toast names the written path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(newest.getPath()));
        // The first broadcast the application sent carries the file's Uri as its data.
        assertEquals(android.net.Uri.fromFile(newest), shadowOf(a.getApplication()).getBroadcastIntents().get(0).getData());
        Bitmap png = BitmapFactory.decodeFile(newest.getPath());
        View content = a.findViewById(android.R.id.content);
        // Only the width is compared: the PNG is as wide as the activity's content view.
        assertEquals(content.getWidth(), png.getWidth());
        return png;
    }

    /**
     * Sends a full press, down then up, as the system would deliver it.
     */
    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void cashMakerPreviewsAndSaves() throws Exception {
        CashActivity a = open(R.id.cash);
        type(a, R.id.edit_money, "12345.6");
        // Calls the methods directly, because the preview and save buttons open the pay dialog for
        // an unpaid user (see unpaidPreviewAndSaveOpenEachMakersPayDialog).
        a.showPreview();
        a.postDelayedCallback();
        // "12345.6" is shown with grouping and two decimals: 12,345.60.
        assertEquals("12,345.60", text(a, R.id.text_money));
        assertEquals(View.GONE, a.findViewById(R.id.edit_money).getVisibility());
        // The menu is hidden while previewing.
        assertEquals(View.GONE, a.findViewById(R.id.menu).getVisibility());
        saved(a, "cash_");
        // Back leaves preview and returns to the inputs.
        back(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.edit_money).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.text_money).getVisibility());
    }

    @Test
    public void redPacketMakerPreviewsAndSaves() throws Exception {
        RedPacketActivity a = open(R.id.luckymoney);
        // The head button starts PhotoActivity; Robo.pick answers it with the picture and waits
        // for the compress thread.
        Robo.click(a.findViewById(R.id.head));
        Robo.pick(a, Robo.image("head"));
        // The picked picture is stored as a file path under "h" in the maker's data.
        assertTrue(new File(a.data.getString("h")).isFile());
        type(a, R.id.edit_name, "小明");
        type(a, R.id.edit_blessing, "恭喜发财");
        type(a, R.id.edit_money, "88.8");
        a.showPreview();
        a.scheduleSave();
        assertEquals("小明", text(a, R.id.name));
        assertEquals("恭喜发财", text(a, R.id.blessing));
        // "88.8" gains a second decimal and needs no grouping: 88.80.
        assertEquals("88.80", text(a, R.id.money));
        saved(a, "lm_");
    }

    @Test
    public void transferMakerPreviewsAndSaves() throws Exception {
        TransferActivity a = open(R.id.transfer);
        // A comma in the input is accepted: "1,234.5" shows as 1,234.50.
        type(a, R.id.edit_money, "1,234.5");
        type(a, R.id.edit_transfer_time, "2026-12-01 10:00");
        type(a, R.id.edit_getm_time, "2026-12-01 10:05");
        // The transfer maker previews through showResult rather than showPreview.
        a.showResult();
        a.scheduleSave();
        assertEquals("1,234.50", text(a, R.id.text_money));
        assertEquals("2026-12-01 10:00", text(a, R.id.transfer_time));
        assertEquals("2026-12-01 10:05", text(a, R.id.getm_time));
        saved(a, "transfer_");
    }

    @Test
    public void alipayMakerPreviewsAndSaves() throws Exception {
        AlipayActivity a = open(R.id.ali_transfer);
        Robo.click(a.findViewById(R.id.head));
        Robo.pick(a, Robo.image("head"));
        type(a, R.id.edit_money, "200000");
        type(a, R.id.edit_name, "张三");
        type(a, R.id.edit_account, "zhang@example.com");
        type(a, R.id.edit_reason, "还款");
        type(a, R.id.edit_time, "2026-12-01 09:30");
        a.showPreview();
        a.postDelayedCallback();
        // "200000" shows as 200,000.00.
        assertEquals("200,000.00", text(a, R.id.money));
        assertEquals("张三", text(a, R.id.name));
        assertEquals("zhang@example.com", text(a, R.id.account));
        assertEquals("还款", text(a, R.id.reason));
        assertEquals("2026-12-01 09:30", text(a, R.id.time));
        assertTrue(new File(a.data.getString("h")).isFile());
        saved(a, "alipay_");
        back(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.edit_money).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.money).getVisibility());
    }

    @Test
    public void pickedPictureIsShrunkBelowTheLimitAndAPickThatIsNoPictureEnds() throws Exception {
        AlipayActivity a = open(R.id.ali_transfer);
        // A 460 x 460 picture of random opaque colors, seeded with 1 so that every run is the
        // same. Noise compresses poorly, so the JPEG starts well above the 100 KB limit.
        int[] noise = new int[460 * 460];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File picture = new File(a.getCacheDir(), "noise.jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
        Bitmap.createBitmap(noise, 460, 460, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        Robo.click(a.findViewById(R.id.head));
        Robo.pick(a, picture);
        // 100 << 10 = 102400 bytes: the stored copy was shrunk to at most this.
        assertTrue(new File(a.data.getString("h")).length() <= 100 << 10);

        File notPicture = new File(a.getCacheDir(), "notes.jpg");
        // 200 << 10 = 204800 zero bytes with a .jpg name, which cannot be decoded as a picture.
        java.nio.file.Files.write(notPicture.toPath(), new byte[200 << 10]);
        Robo.click(a.findViewById(R.id.head));
        Robo.pick(a, notPicture);
        // An undecodable pick still ends and stores a path, but the file keeps its full 204800
        // bytes, so it was not shrunk.
        assertEquals(200 << 10, new File(a.data.getString("h")).length());
    }

    @Test
    public void snsMakerPreviewsAndSaves() throws Exception {
        SnsActivity a = open(R.id.sns);
        Robo.click(a.findViewById(R.id.head));
        Robo.pick(a, Robo.image("head"));
        type(a, R.id.edit_name, "小红");
        type(a, R.id.edit_sns_content, "今天天气不错");
        Robo.click(a.findViewById(R.id.addpic));
        Robo.pick(a, Robo.image("pic1"));
        // A single picture goes to singlepic and the grid stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.singlepic).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.gridview).getVisibility());
        Robo.click(a.findViewById(R.id.addpic));
        Robo.pick(a, Robo.image("pic2"));
        // A second picture moves both into the grid and hides singlepic.
        assertEquals(View.GONE, a.findViewById(R.id.singlepic).getVisibility());
        assertEquals(2, ((android.widget.GridView) a.findViewById(R.id.gridview)).getChildCount());
        Robo.click(a.findViewById(R.id.head_zan));
        Robo.pick(a, Robo.image("zan"));
        assertEquals(1, ((android.widget.GridView) a.findViewById(R.id.gridview_zan)).getChildCount());
        // addlocation and addat open the location and at inputs filled next; text() later requires
        // the shown fields to be visible.
        Robo.click(a.findViewById(R.id.addlocation));
        type(a, R.id.edit_location, "北京");
        Robo.click(a.findViewById(R.id.addat));
        type(a, R.id.edit_at, "小明");
        Robo.click(a.findViewById(R.id.addcomment));
        // The comment dialog's three inputs become one row in layout_comment when complete is
        // clicked.
        android.app.Dialog d = Robo.dialog();
        ((EditText) d.findViewById(R.id.sns_name)).setText("小明");
        ((EditText) d.findViewById(R.id.sns_time)).setText("1分钟前");
        ((EditText) d.findViewById(R.id.comment)).setText("赞");
        Robo.click(d, R.id.complete);
        android.widget.LinearLayout comments = a.findViewById(R.id.layout_comment);
        assertEquals(1, comments.getChildCount());
        // Copies the inputs into the shown views before the save is scheduled.
        a.updateViewFromInputs();
        a.scheduleSave();
        assertEquals("小红", text(a, R.id.sns_name));
        assertEquals("今天天气不错", text(a, R.id.sns_content));
        assertEquals("北京", text(a, R.id.location));
        assertEquals("小明", text(a, R.id.at));
        saved(a, "sns_");
    }

    @Test
    public void unpaidPreviewAndSaveOpenEachMakersPayDialog() throws Exception {
        // For each maker, preview and save each open the pay dialog while the menu stays visible,
        // so no preview starts. The dialog is left with back after preview and with complete after
        // save, and afterwards PayActivity is the maker's next started activity.
        for (int entry : new int[] { R.id.cash, R.id.luckymoney, R.id.transfer, R.id.ali_transfer, R.id.sns }) {
            Activity a = open(entry);
            for (int button : new int[] { R.id.preview, R.id.save }) {
                Robo.click(a.findViewById(button));
                android.app.Dialog pay = Robo.dialog();
                assertTrue(pay.isShowing());
                assertEquals(View.VISIBLE, a.findViewById(R.id.menu).getVisibility());
                Robo.click(pay, button == R.id.preview ? R.id.back : R.id.complete);
                assertTrue(!pay.isShowing());
            }
            assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moneyThatIsNoNumberIsKeptAsTypedAndTransferWarns() throws Exception {
        CashActivity cash = open(R.id.cash);
        type(cash, R.id.edit_money, "abc");
        cash.showPreview();
        // Text that is not a number shows as empty money but is kept as typed: the document path
        // parses as JSON holding "abc" under "m".
        assertEquals("", text(cash, R.id.text_money));
        assertEquals("abc", new org.json.JSONObject(cash.getDocument().getPath()).getString("m"));

        TransferActivity transfer = open(R.id.transfer);
        type(transfer, R.id.edit_money, "1,000.5");
        // Digits, a comma and a point give no warning; adding a letter brings the toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.edit_money, "12a");
        assertEquals("提醒：只能输入数字和小数点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void snsPicturesCapAtNineAndLongPressDeletes() throws Exception {
        SnsActivity a = open(R.id.sns);
        File pic = Robo.image("pic");
        Robo.click(a.findViewById(R.id.addpic));
        Robo.pick(a, pic);
        // Tapping singlepic and picking again replaces the picture instead of adding one: "p"
        // still holds one entry.
        Robo.click(a.findViewById(R.id.singlepic));
        Robo.pick(a, pic);
        assertEquals(1, a.data.getJSONArray("p").length());
        // A long press asks for confirmation; its positive button removes the picture, hides
        // singlepic and empties picItems.
        a.findViewById(R.id.singlepic).performLongClick();
        Robo.click(((android.app.AlertDialog) Robo.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, a.findViewById(R.id.singlepic).getVisibility());
        assertEquals(0, a.picItems.size());
        // addpic stays visible before each of nine picks and is hidden after the ninth, so nine is
        // the cap.
        for (int i = 0; i < 9; i++) {
            assertEquals(View.VISIBLE, a.findViewById(R.id.addpic).getVisibility());
            Robo.click(a.findViewById(R.id.addpic));
            Robo.pick(a, pic);
        }
        assertEquals(View.GONE, a.findViewById(R.id.addpic).getVisibility());
        android.widget.GridView grid = a.findViewById(R.id.gridview);
        // Deleting grid item 0 leaves 8 in both picItems and the "p" array, which stay in step.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        Robo.click(((android.app.AlertDialog) Robo.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(8, a.picItems.size());
        assertEquals(8, a.data.getJSONArray("p").length());

        Robo.click(a.findViewById(R.id.head_zan));
        Robo.pick(a, pic);
        android.widget.GridView zans = a.findViewById(R.id.gridview_zan);
        // Zan entries are deleted the same way, through a long press and the positive button.
        zans.getOnItemLongClickListener().onItemLongClick(zans, zans.getChildAt(0), 0, 0);
        Robo.click(((android.app.AlertDialog) Robo.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, a.zanItems.size());
    }

    @Test
    public void snsCommentTappedIsEditedInPlace() throws Exception {
        SnsActivity a = open(R.id.sns);
        for (String comment : new String[] { "第一条", "第二条" }) {
            Robo.click(a.findViewById(R.id.addcomment));
            android.app.Dialog d = Robo.dialog();
            ((EditText) d.findViewById(R.id.sns_name)).setText("小明");
            ((EditText) d.findViewById(R.id.sns_time)).setText("刚刚");
            ((EditText) d.findViewById(R.id.comment)).setText(comment);
            Robo.click(d, R.id.complete);
        }
        android.widget.LinearLayout comments = a.findViewById(R.id.layout_comment);
        // Tapping a comment row reopens the dialog filled with that comment. Complete then
        // replaces it in place, keeping the count at 2 and the order.
        Robo.click(comments.getChildAt(0));
        android.app.Dialog d = Robo.dialog();
        assertEquals("第一条", ((EditText) d.findViewById(R.id.comment)).getText().toString());
        ((EditText) d.findViewById(R.id.comment)).setText("改过的");
        Robo.click(d, R.id.complete);
        assertEquals(2, comments.getChildCount());
        assertEquals("改过的", ((TextView) comments.getChildAt(0).findViewById(R.id.comment)).getText().toString());
        assertEquals("第二条", ((TextView) comments.getChildAt(1).findViewById(R.id.comment)).getText().toString());
    }

    @Test
    public void leavingSavesTheDraftAndReopeningShowsIt() throws Exception {
        // Built through a controller, with the intent the list started, so that pause and resume
        // can be driven by hand.
        org.robolectric.android.controller.ActivityController<RedPacketActivity> c = Robolectric.buildActivity(RedPacketActivity.class,
                shadowOf(Robo.<ListActivity>follow(openMain(R.id.luckymoney))).getNextStartedActivity()).setup();
        type(c.get(), R.id.edit_name, "小明");
        type(c.get(), R.id.edit_money, "66");
        c.get().showPreview();
        // Pausing stores the draft in the list loaded under "DC_3".
        c.pause();
        java.util.List<cn.bmob.zwr.fakepage.bean.DocumentRecord> drafts = (java.util.List) cn.bmob.zwr.fakepage.model.DataModel.loadObject(c.get(), "DC_3");
        assertEquals(1, drafts.size());
        // A second pause of the same draft updates its record rather than adding one: still 1.
        c.resume().pause();
        drafts = (java.util.List) cn.bmob.zwr.fakepage.model.DataModel.loadObject(c.get(), "DC_3");
        assertEquals(1, drafts.size());

        ListActivity list = Robolectric.buildActivity(ListActivity.class).create().get();
        // Starting from the stored record, with the same 3 as in the key, reopens the maker with
        // its inputs restored.
        cn.bmob.zwr.fakepage.model.IDocumentAct.startDocumentActivity(list, 3, drafts.get(0));
        RedPacketActivity again = Robo.follow(list);
        assertEquals("小明", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("66", ((EditText) again.findViewById(R.id.edit_money)).getText().toString());
    }

    /**
     * Clicks the entry and returns main without following, so the caller follows whatever activity
     * was started.
     */
    static MainActivity openMain(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.click(main.findViewById(entry));
        return main;
    }
}
