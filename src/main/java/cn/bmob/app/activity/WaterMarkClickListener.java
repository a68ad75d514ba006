/*
 * Routes clicks on WaterMarkActivity's controls by view id. The handled ids pick a photo, close
 * the activity, open the settings dialog, or start the save path. Any other id is ignored.
 */
package cn.bmob.app.activity;

import android.view.View;

import cn.bmob.app.resources.R;

class WaterMarkClickListener implements View.OnClickListener{
    final WaterMarkActivity activity;

    WaterMarkClickListener(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addpic:
                // 选择图片
                this.activity.pickPhoto();
                break;
            case R.id.back:
                this.activity.finish();
                break;
            case R.id.wm_setting:
                this.activity.showSettingDialog();
                break;
            case R.id.save:
                // Save does not write directly; it goes through checkVipAndApply on the activity.
                this.activity.checkVipAndApply();
                break;
        }
    }
}
