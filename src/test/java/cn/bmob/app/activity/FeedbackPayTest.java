/*
 * Robolectric tests that drive the feedback screen reached from settings and the pay screen
 * reached from the main screen, checking toasts, whether the activity finishes, and the rows
 * ShadowN records. An empty submit is refused and the screen stays open. A filled submit stores
 * one "user" row and closes the screen. A nested shadow answers without a createdAt field, and the
 * screen shows that raw answer and stays open. Paying is refused and the "vip" call keeps 0 in its
 * second slot.
 */
package cn.bmob.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.coolpic.ShadowN;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPayTest {

    /**
     * Follows two started activities: main opens SettingActivity through the setting1 entry, and
     * the feedback button there opens FeedbackActivity.
     */
    static FeedbackActivity openFeedback() throws Exception {
        SettingActivity settings = Robo.follow(MakersTest.openMain(R.id.setting1));
        Robo.click(settings.findViewById(R.id.feedback));
        return Robo.follow(settings);
    }

    @Test
    public void feedbackFromSettingsIsStoredAndThanked() throws Exception {
        // Reset first so that rows("feedback") below reflects only this test's submission.
        ShadowN.reset();
        FeedbackActivity a = openFeedback();
        Robo.click(a.findViewById(R.id.admit));
        assertEquals("输入文字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.content)).setText("很好用");
        // The count view follows the text as it changes, before any submit: three typed characters
        // give "397".
        assertEquals("397", ((TextView) a.findViewById(R.id.count)).getText().toString());
        Robo.click(a.findViewById(R.id.admit));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        List<JSONObject> rows = ShadowN.rows("feedback");
        assertEquals(1, rows.size());
        assertEquals("user", rows.get(0).getString("type"));
        assertEquals("很好用", rows.get(0).getString("content"));
    }

    /** A back end that answers feedback without a createdAt. */
    @Implements(N.class)
    public static class ShadowNWithoutDate {
        /**
         * Replaces N.i for tests that name this shadow. A call with three arguments whose third is
         * an ObjectCallback gets a success carrying only an objectId. Every call returns an empty
         * array.
         */
        @Implementation
        protected static Object i(Object args) {
            Object[] a = (Object[]) args;
            // Only calls shaped like (x, y, callback) are answered; any other call gets no
            // callback at all.
            if (a.length == 3 && a[2] instanceof cn.bmob.utils.ResultCallback.ObjectCallback) {
                ((cn.bmob.utils.ResultCallback.ObjectCallback<Object>) a[2]).ok("{\"objectId\":\"1\"}");
            }
            return new Object[] {};
        }
    }

    @Test
    @Config(shadows = ShadowNWithoutDate.class)
    public void feedbackAnswerWithoutCreatedAtIsShownAsError() throws Exception {
        FeedbackActivity a = openFeedback();
        ((EditText) a.findViewById(R.id.content)).setText("hi");
        Robo.click(a.findViewById(R.id.admit));
        // Without createdAt the answer is not taken as success: its whole text is toasted and the
        // screen stays open.
        assertEquals("{\"objectId\":\"1\"}", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void payIsRefusedAndNothingBecomesVip() throws Exception {
        PayActivity a = Robo.follow(MakersTest.openMain(R.id.gopay));
        Robo.click(a.findViewById(R.id.pay));
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No vip is gained: slot 1 of the "vip" call still reads 0 after the refused payment.
        assertEquals(0, N.callNative("vip")[1]);
    }
}
