/*
 * Collects feedback text and sends it to the "feedback" target through DataModel.upload as
 * {"type":"user","content":...}. A reply containing "createdAt" counts as success: it shows a
 * toast and closes the screen, while every other outcome is shown as a toast. FeedbackTextWatcher,
 * which gets the activity and is attached only while the activity is resumed, has access to
 * countView.
 */
package cn.bmob.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.utils.ResultCallback;
import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends IActivity implements View.OnClickListener {

    private EditText contentEdit;
    private TextWatcher watcher;
    TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        countView = findViewById(R.id.count);
        contentEdit = findViewById(R.id.content);
        // Created once and added in onResume and removed in onPause, so resuming never stacks
        // duplicate watchers.
        watcher = new FeedbackTextWatcher(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.admit).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentEdit != null) {
            contentEdit.addTextChangedListener(watcher);
        }
    }

    @Override
    public void onPause() {
        contentEdit.removeTextChangedListener(watcher);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.admit:
                submit();
                break;
        }
    }

    private void submit() {
        String content = contentEdit.getText().toString();
        // Only the empty string is rejected; whitespace-only text is still sent.
        if (TextUtils.isEmpty(content)) {
            showToast("输入文字不能为空");
        } else {
            showToast("提交中..");
            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "user");
                jo.put("content",content);
            } catch (JSONException e) {

            }
            DataModel.upload("feedback",jo, new ResultCallback.ObjectCallback<Object>() {
                @Override
                public void ok(Object o) {
                    try {
                        // Success is detected only by the text "createdAt" in the reply; anything
                        // else throws into the catch below and is reported with the raw reply.
                        if (o.toString().contains("createdAt"))
                         {
                            showToast("提交成功，感谢您的反馈");
                             finish();
                          }else {
                            throw new NullPointerException();
                    }
                    } catch (Throwable e) {
                        // A null reply throws at o.toString() above and ends here with a fixed
                        // unknown-error message instead.
                        err(o == null ? "未知错误" : o.toString());
                    }
                }

                @Override
                public void err(String s) {
                    showToast(s);
                }
            });
        }
    }

}
