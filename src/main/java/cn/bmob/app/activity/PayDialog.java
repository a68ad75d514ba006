package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

/**
 * Two-button dialog opened with RedPacketActivity$1.
 */
class PayDialog extends IDialog.Builder {
    final RedPacketActivity$1 redPacketActivity;

    PayDialog(RedPacketActivity$1 redPacketActivity, Context ctx) {
        this.redPacketActivity = redPacketActivity;
        super(ctx);
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView() {
        TextView complete = (TextView) findView(R.id.complete);
        TextView back = (TextView) findView(R.id.back);
        // One listener handles both buttons.
        PayDialogClickListener listener = new PayDialogClickListener(this);
        complete.setOnClickListener(listener);
        back.setOnClickListener(listener);
    }
}
