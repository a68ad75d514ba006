/*
 * Payment screen. Back closes it, and pay sends a "pay" request through DataModel and reports the
 * outcome with a toast.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bmob.app.resources.R;
import cn.bmob.utils.ResultCallback;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IActivity;

public class PayActivity extends IActivity implements View.OnClickListener {

    /**
     * Plain start with no extras. The screen needs nothing from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate reach here, so the switch needs no default.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // DataModel hands the answer of a "p" table back to the native side as "vip".
                DataModel.upload("pay", null, new ResultCallback.ObjectCallback<Object>() {
                    @Override
                    public void ok(Object o) {
                        // On success the screen closes, returning to whichever screen started it.
                        showToast("支付成功");
                        finish();
                    }

                    @Override
                    public void err(String msg) {
                        // On failure the screen stays open with the message, so pay can be pressed
                        // again.
                        showToast(msg);
                    }
                });
                break;
        }
    }
}
