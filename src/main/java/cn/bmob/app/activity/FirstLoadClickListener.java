/*
 * Handles the two buttons of the first-launch dialog. Back only dismisses the dialog. Complete
 * opens PayActivity from the main activity and then dismisses.
 */
package cn.bmob.app.activity;

import android.content.Intent;
import android.view.View;

import cn.bmob.app.resources.R;

class FirstLoadClickListener implements View.OnClickListener {
    final FirstLoadDialog dialog;

    FirstLoadClickListener(FirstLoadDialog firstLoadDialog) {
        dialog = firstLoadDialog;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dialog.dismiss();
                break;
            case R.id.complete:
                dialog.mainActivity.startActivity(new Intent(dialog.mainActivity, PayActivity.class));
                dialog.dismiss();
                break;
        }
    }
}
