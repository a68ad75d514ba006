/*
 * Robolectric tests that fix how ResultCallback turns an error code and message into user text,
 * that the device signature is a stable lowercase hex MD5, and how PageSettings and BaseModel map
 * JSON to models and report list results to a ListCallback.
 */
package cn.bmob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bmob.zwr.fakepage.bean.PageSettings;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void errorMessagesFollowCodeRanges() {
        assertEquals("帐号或密码错误", ResultCallback.getErrorMessage(101, "x"));
        assertEquals("应用出错\n请到'产品吐槽'提交描述和截图,非常感谢\n(错误码:9050)", ResultCallback.getErrorMessage(9050, "x"));
        assertEquals("服务器出错\n请到'产品吐槽'提交描述和截图,非常感谢\n(错误码:500)", ResultCallback.getErrorMessage(500, "x"));
        // For code 2000, a message starting like this becomes a generic text, while the next check
        // shows any other message comes back unchanged.
        assertEquals("服务器出错\n请到'产品吐槽'或联系客服,将所在页面上报,非常感谢", ResultCallback.getErrorMessage(2000, "there is an error: 1"));
        assertEquals("raw", ResultCallback.getErrorMessage(2000, "raw"));
        // An unmapped code with a null message yields null, not a default string.
        assertNull(ResultCallback.getErrorMessage(99, null));
    }

    @Test
    public void deviceSignatureIsAStableMd5() {
        String first = DeviceUtils.getDeviceSignature(RuntimeEnvironment.getApplication());
        assertTrue(first.matches("[0-9a-f]{32}"));
        assertEquals(first, DeviceUtils.getDeviceSignature(RuntimeEnvironment.getApplication()));
        // "abc" is the standard MD5 test vector, so this pins hash to plain lowercase hex MD5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureUtils.hash("abc"));
    }

    @Test
    public void modelsMapJsonByFieldName() throws Exception {
        // Width arrives as the string "3" yet reads back as int 3, so numeric fields accept
        // numeric strings.
        PageSettings s = new PageSettings(new JSONObject("{\"width\":\"3\",\"height\":4,\"title\":\"t\",\"ratio\":1.5}"));
        assertEquals(3, s.getWidth());
        assertEquals(4, s.getHeight());
        // The unparseable "abc" leaves height at its old 4 while width updates, so a bad value is
        // skipped rather than zeroed.
        s.fromJson("{\"height\":\"abc\",\"width\":7}");
        assertEquals(4, s.getHeight());
        assertEquals(7, s.getWidth());
        s.setTitle(null);
        JSONObject json = s.toJson();
        assertFalse(json.has("title"));
        assertEquals(1.5, json.getDouble("ratio"), 0);

        // A one-slot array lets the anonymous callback record which path ran.
        final int[] code = { 0 };
        ResultCallback.ListCallback<PageSettings> callback = new ResultCallback.ListCallback<PageSettings>() {
            public void onListSuccess(List<PageSettings> list) {
                code[0] = list.size();
            }

            public void err(String msg) {
                code[0] = -1;
            }

            @Override
            public void notifyError(int c, String msg) {
                code[0] = c;
            }
        };
        // JSON without "results" is reported through notifyError with code 7777.
        BaseModel.parseListWithCallback(PageSettings.class, "{\"count\":1}", callback);
        assertEquals(7777, code[0]);
        BaseModel.parseListWithCallback(PageSettings.class, "{\"results\":[{\"width\":1},{\"width\":2}]}", callback);
        assertEquals(2, code[0]);
    }
}
