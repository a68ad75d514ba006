/*
 * Drives ChatActivity under Robolectric through the Robo and MakersTest helpers and checks three
 * things: the message views added to the chat layout, the JSON records kept in the document's "c"
 * array, and reload from a saved document. A last test checks DateFormat labels against times
 * built relative to now.
 */
package cn.bmob.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.IDocumentAct;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Opens the side's dialog, picks the spinner type and completes it with content. */
    static Dialog send(ChatActivity a, int side, int spinnerPosition, String content) {
        // The side is the view tapped: addme, addhe or addit.
        Robo.click(a.findViewById(side));
        Dialog d = Robo.dialog();
        ((Spinner) d.findViewById(R.id.spinner)).setSelection(spinnerPosition);
        // Lets the spinner's selection take effect before the text is filled in.
        Robo.idle();
        ((EditText) d.findViewById(R.id.content)).setText(content);
        Robo.click(d, R.id.complete);
        return d;
    }

    static String textOf(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    static JSONArray records(ChatActivity a) throws Exception {
        // The document path holds the chat as JSON, with its messages in "c".
        return new JSONObject(a.getDocument().getPath()).getJSONArray("c");
    }

    @Test
    public void chatBuiltFromMainScreenShowsReloadsAndSaves() throws Exception {
        ChatActivity a = MakersTest.open(R.id.chat);
        LinearLayout chat = a.findViewById(R.id.layout);
        Robo.click(a.findViewById(R.id.addme));
        Robo.click(Robo.dialog().findViewById(R.id.addhead));
        Robo.pick(a, Robo.image("me"));
        ((EditText) Robo.dialog().findViewById(R.id.content)).setText("你好");
        Robo.click(Robo.dialog(), R.id.complete);
        // Spinner position 2 on the other side shows the content in the voice view, and position 3
        // shows money.
        send(a, R.id.addhe, 2, "12");
        // The test expects "1234.5" to show as "￥1,234.50", grouped and with two decimals.
        send(a, R.id.addhe, 3, "1234.5");
        Robo.click(a.findViewById(R.id.addit));
        Robo.click(Robo.dialog().findViewById(R.id.addhead));
        // addhead on addit opens the wheel on top of the input dialog. Complete fills the label
        // into that input dialog.
        Dialog wheel = Robo.dialog();
        Robo.click(wheel, R.id.complete);
        Dialog input = Robo.previous(wheel);
        String label = ((EditText) input.findViewById(R.id.content)).getText().toString();
        // The wheel starts on today at the current time, so the label has no day word, for example
        // "下午3:05".
        assertTrue(label, label.matches("(凌晨|早上|中午|下午|晚上)\\d{1,2}:\\d{2}"));
        Robo.click(input, R.id.complete);

        // One view per message, in the order sent.
        assertEquals(4, chat.getChildCount());
        assertEquals("你好", textOf(chat.getChildAt(0), R.id.tv_me));
        assertNotNull(((ImageView) chat.getChildAt(0).findViewById(R.id.head)).getDrawable());
        assertEquals("12", textOf(chat.getChildAt(1), R.id.voice));
        assertTrue(textOf(chat.getChildAt(1), R.id.tv_he).length() > 15);
        assertEquals("￥1,234.50", textOf(chat.getChildAt(2), R.id.money));
        assertEquals(label, textOf(chat.getChildAt(3), R.id.ct));
        JSONObject first = records(a).getJSONObject(0);
        assertEquals(100, first.getInt("type"));
        assertTrue(first.getString("filepath").length() > 0);

        // Opening addme again shows the head picked for the first message.
        Robo.click(a.findViewById(R.id.addme));
        assertNotNull(((ImageView) Robo.dialog().findViewById(R.id.addhead)).getDrawable());
        Robo.dialog().dismiss();

        a.showName();
        a.scheduleSave();
        MakersTest.saved(a, "chat_");

        DocumentRecord document = a.getDocument();
        JSONObject stored = new JSONObject(document.getPath());
        // A record of type 101 with no view, added to check that reload keeps records it can't
        // show.
        stored.getJSONArray("c").put(new JSONObject().put("position", 4).put("type", 101).put("content", "无视图"));
        document.setPath(stored.toString());
        ListActivity list = Robolectric.buildActivity(ListActivity.class).create().get();
        IDocumentAct.startDocumentActivity(list, 5, document);
        ChatActivity again = Robo.follow(list);
        LinearLayout reloaded = again.findViewById(R.id.layout);
        // The extra record adds no view, yet it stays in the records: 4 views, 5 records.
        assertEquals(4, reloaded.getChildCount());
        assertEquals(5, records(again).length());
        assertEquals("你好", textOf(reloaded.getChildAt(0), R.id.tv_me));
        assertEquals("￥1,234.50", textOf(reloaded.getChildAt(2), R.id.money));
        assertEquals(label, textOf(reloaded.getChildAt(3), R.id.ct));
    }

    @Test
    public void everyMessageTypeOfBothSidesShowsItsView() throws Exception {
        ChatActivity a = MakersTest.open(R.id.chat);
        LinearLayout chat = a.findViewById(R.id.layout);
        // Row per side and column per spinner position, naming the view that must show the
        // content. Positions 3 and 4 both show money.
        int[][] views = { { R.id.tv_me, R.id.blessing_me, R.id.voice, R.id.money, R.id.money },
                { R.id.tv_he, R.id.blessing_he, R.id.voice, R.id.money, R.id.money }, { R.id.ct, R.id.linqu } };
        int[] sides = { R.id.addme, R.id.addhe, R.id.addit };
        // 5 + 5 + 2 sends give the 12 views and records checked below.
        for (int side = 0; side < 3; side++) {
            for (int type = 0; type < views[side].length; type++) {
                send(a, sides[side], type, "3");
                View item = chat.getChildAt(chat.getChildCount() - 1);
                // Content "3" shows as "￥3.00" in money views.
                String expected = views[side][type] == R.id.money ? "￥3.00" : "3";
                assertEquals(expected, textOf(item, views[side][type]));
            }
        }
        assertEquals(12, chat.getChildCount());
        assertEquals(12, records(a).length());
    }

    @Test
    public void tappedMessageIsEditedInPlaceAndEmptyTextRefused() throws Exception {
        ChatActivity a = MakersTest.open(R.id.chat);
        LinearLayout chat = a.findViewById(R.id.layout);
        // Empty text leaves the dialog open and shows "请输入文字".
        Dialog empty = send(a, R.id.addme, 0, "");
        assertTrue(empty.isShowing());
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        empty.dismiss();
        send(a, R.id.addme, 0, "一");
        send(a, R.id.addhe, 0, "二");
        // Tapping a message reopens its dialog filled with its content, and completing replaces it
        // in place at position 0.
        Robo.click(chat.getChildAt(0));
        Dialog edit = Robo.dialog();
        assertEquals("一", ((EditText) edit.findViewById(R.id.content)).getText().toString());
        ((EditText) edit.findViewById(R.id.content)).setText("改");
        Robo.click(edit, R.id.complete);
        assertEquals(2, chat.getChildCount());
        assertEquals("改", textOf(chat.getChildAt(0), R.id.tv_me));
        assertEquals("二", textOf(chat.getChildAt(1), R.id.tv_he));
        JSONArray c = records(a);
        assertEquals(2, c.length());
        assertEquals("改", c.getJSONObject(0).getString("content"));
        assertEquals(0, c.getJSONObject(0).getInt("position"));

        // Long press asks for confirmation, and the positive button removes the message.
        chat.getChildAt(1).performLongClick();
        Robo.click(((android.app.AlertDialog) Robo.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, chat.getChildCount());
        ImageView people = a.findViewById(R.id.people);
        people.performLongClick();
        // The test expects the tag to read 2 after one long press.
        assertEquals(2, people.getTag());
        Robo.click(a.findViewById(R.id.addbg));
        Robo.pick(a, Robo.image("bg"));
        assertNotNull(((ImageView) a.findViewById(R.id.background)).getDrawable());
    }

    @Test
    public void unpaidPreviewOpensChatPayDialog() throws Exception {
        ChatActivity a = MakersTest.open(R.id.chat);
        // With no payment made, completing the preview dialog shows the menu and starts
        // PayActivity.
        Robo.click(a.findViewById(R.id.preview));
        Robo.click(Robo.dialog(), R.id.complete);
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu).getVisibility());
        assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Seconds and milliseconds stay those of now, which the labels ignore.
     */
    static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void timeLabelsNameTheDayAndThePartOfDay() {
        assertEquals("凌晨3:05", DateFormat.getTimeData(at(0, 3, 5)).toString());
        assertEquals("早上11:11", DateFormat.getTimeData(at(0, 11, 11)).toString());
        assertEquals("中午12:30", DateFormat.getTimeData(at(0, 12, 30)).toString());
        assertEquals("下午3:00", DateFormat.getTimeData(at(0, 15, 0)).toString());
        assertEquals("晚上9:45", DateFormat.getTimeData(at(0, 21, 45)).toString());
        // One day back gives "昨天", and hour 23 gives "晚上" with 23 - 12 = 11 on the clock.
        assertEquals("昨天 晚上11:59", DateFormat.getTimeData(at(1, 23, 59)).toString());
        long threeDays = at(3, 8, 0);
        // The Chinese locale's full weekday names are the same as WEEKDAYS, so the expected text
        // matches.
        String weekday = new java.text.SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(threeDays);
        assertEquals(weekday + " 早上8:00", DateFormat.getTimeData(threeDays).toString());
        // Seven days back reaches the loop's cap, so the full date is used, and hour 0 prints as
        // 0.
        long older = at(7, 0, 0);
        String date = new java.text.SimpleDateFormat("yyyy年M月d日").format(older);
        assertEquals(date + " 凌晨0:00", DateFormat.getTimeData(older).toString());
    }
}
