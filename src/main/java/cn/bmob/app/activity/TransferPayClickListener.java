/*
 * Handles both buttons of the transfer pay dialog. Back closes it, and complete starts PayActivity
 * from the owner's activity and then closes it. Any other view id does nothing.
 */
package cn.bmob.app.activity;

import android.view.View;

import cn.bmob.app.resources.R;

class TransferPayClickListener implements View.OnClickListener {
    final TransferPayDialogBuilder builder;

    TransferPayClickListener(TransferPayDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                builder.dismiss();
                break;
            case R.id.complete:
                PayActivity.start(this.builder.owner.activity);
                this.builder.dismiss();
                break;
        }
    }
}
