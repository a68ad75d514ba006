/*
 * Builds the watermark settings dialog around a WatermarkUI. It loads the saved settings into the
 * view and wires its confirm button to WatermarkSettingConfirmListener, which reads the view back
 * through settingView.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;

import cn.bmob.zq.view.IDialog;

// 水印设置对话框
class WaterMarkSettingDialogBuilder extends IDialog.Builder {
    /**
     * Set in createView and read by initViews and the confirm listener, so it must be created
     * before either of them uses it.
     */
    WatermarkUI settingView;
    final WaterMarkActivity activity;

    WaterMarkSettingDialogBuilder(WaterMarkActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        // No layout id is given, since the view comes from createView instead.
        return 0;
    }

    @Override
    protected View createView() {
        settingView = new WatermarkUI(activity);// 创建对话框的view
        return settingView;
    }

    // 实现自己的初始化内容
    @Override
    protected void initViews() {
        // Current settings are loaded into the view before the confirm listener is attached.
        settingView.setSetting(activity.loadSettings());
        settingView.admitButton.setOnClickListener(new WatermarkSettingConfirmListener(this));
    }
}
