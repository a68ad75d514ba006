/*
 * Starts an avatar pick on SnsActivity for any click, passing the clicked view along.
 */
package cn.bmob.app.activity;

import android.view.View;

class HeadClickListener implements View.OnClickListener{
    final SnsActivity activity;

    HeadClickListener(SnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickAvatar(v);
    }
}
