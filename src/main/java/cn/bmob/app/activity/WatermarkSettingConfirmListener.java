/*
 * Confirms the watermark settings dialog. It reads text, colour, place, angle and size from the
 * setting view, saves them on the activity, and closes the dialog.
 */
package cn.bmob.app.activity;

import android.view.View;

class WatermarkSettingConfirmListener implements View.OnClickListener{
    final WaterMarkSettingDialogBuilder builder;

    WatermarkSettingConfirmListener(WaterMarkSettingDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        String text = this.builder.settingView.getText();
        int color = this.builder.settingView.getColor();
        int place = this.builder.settingView.getPlace();// 水印位置
        int degress = this.builder.settingView.getDegress();// 水印角度
        int size = this.builder.settingView.getSize();
        // saveSettings takes size before place and angle, which is a different order from the
        // reads above.
        this.builder.activity.saveSettings(text, color, size, place, degress);
        builder.dismiss();
    }
}
