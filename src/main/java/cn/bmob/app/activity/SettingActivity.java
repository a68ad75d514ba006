/*
 * Settings screen with two actions: back closes it and feedback opens FeedbackActivity on top.
 */
package cn.bmob.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.model.IActivity;

public class SettingActivity extends IActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Feedback is started without finish, so going back from it returns here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
