/*
 * Dialog built on IDialog.Builder with the dialog_pay layout. initViews gives its complete and
 * back buttons one shared PayDialogClickListener.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

/**
 * Two-button dialog opened from RedPacketActivity's VIP check.
 */
class PayDialog extends IDialog.Builder {
    /**
     * Package-visible so PayDialogClickListener, which receives this dialog, can reach the red
     * packet screen.
     */
    final RedPacketActivity redPacketActivity;

    PayDialog(RedPacketActivity redPacketActivity, Context ctx) {
        super(ctx);
        this.redPacketActivity = redPacketActivity;
    }

    @Override
    protected View createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initViews() {
        TextView complete = findViewById(R.id.complete);
        TextView back = findViewById(R.id.back);
        PayDialogClickListener listener = new PayDialogClickListener(this);
        complete.setOnClickListener(listener);
        back.setOnClickListener(listener);
    }
}
