/*
 * Builds the pay dialog for TransferVipCheckCallback from the dialog_pay layout. Both of its
 * buttons share one TransferPayClickListener, which reaches the owner's activity through the owner
 * field to start PayActivity.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class TransferPayDialogBuilder extends IDialog.Builder {
    /**
     * Read by TransferPayClickListener to find the activity that PayActivity is started from.
     */
    final TransferVipCheckCallback owner;

    TransferPayDialogBuilder(TransferVipCheckCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected View createView() {
        return null;
    }

    @Override
    protected void initViews() {
        TextView confirm = findViewById(R.id.complete);
        TextView no = findViewById(R.id.back);
        // One listener for both buttons, told apart by view id.
        View.OnClickListener listener = new TransferPayClickListener(this);
        confirm.setOnClickListener(listener);
        no.setOnClickListener(listener);
    }
}
