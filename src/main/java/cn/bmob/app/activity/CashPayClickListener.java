/*
 * Handles both buttons of the cash pay dialog. Back closes it, and complete starts PayActivity
 * from the owner's activity before closing it. Any other view id does nothing.
 */
package cn.bmob.app.activity;

import android.view.View;

import cn.bmob.app.resources.R;

class CashPayClickListener implements View.OnClickListener {
    final CashDialogBuilder builder;

    CashPayClickListener(CashDialogBuilder builder) {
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
