/*
 * Routes taps on the main screen's buttons by view id. Settings, watermark and pay each open their
 * own activity. The feed, red packet, cash, transfer, chat and second transfer buttons all open
 * ListActivity with a matching list type. Any other id is ignored.
 */
package cn.bmob.app.activity;

import android.content.Intent;
import android.view.View;

import cn.bmob.app.resources.R;

class MainClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainClickListener(MainActivity context) {
        mainActivity = context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting1:
                Intent setting = new Intent(mainActivity, SettingActivity.class);
                mainActivity.startActivity(setting);
                break;
            case R.id.sns:// 微信圈
                // ListActivity.start takes the caller and a TYPE_ constant, so this one list
                // screen serves six kinds of saved documents.
                ListActivity.start(mainActivity, ListActivity.TYPE_SNS);
                break;
            case R.id.watermark:// 水印
                Intent intent = new Intent(mainActivity, WaterMarkActivity.class);
                mainActivity.startActivity(intent);
                break;
            case R.id.luckymoney:// 红包
                ListActivity.start(mainActivity, ListActivity.TYPE_RED_PACKET);
                break;
            case R.id.cash:// 收款
                ListActivity.start(mainActivity, ListActivity.TYPE_CASH);
                break;
            case R.id.transfer:// 微信转账
                ListActivity.start(mainActivity, ListActivity.TYPE_TRANSFER);
                break;
            case R.id.chat:// 聊天
                ListActivity.start(mainActivity, ListActivity.TYPE_CHAT);
                break;
            case R.id.ali_transfer:// 支付宝转账
                ListActivity.start(mainActivity, ListActivity.TYPE_ALIPAY);
                break;
            case R.id.gopay:
                Intent pay = new Intent(mainActivity, PayActivity.class);
                mainActivity.startActivity(pay);
                break;
        }
    }

}
