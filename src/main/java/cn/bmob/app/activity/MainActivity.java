/*
 * Launcher screen: every entry view shares one MainClickListener, and the first-load dialog is
 * shown on top.
 */
package cn.bmob.app.activity;

import android.os.Bundle;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.model.IActivity;

public class MainActivity extends IActivity {

    private static final int[] ENTRIES = { R.id.setting1, R.id.sns, R.id.watermark, R.id.luckymoney, R.id.cash,
            R.id.transfer, R.id.chat, R.id.ali_transfer, R.id.gopay };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainClickListener listener = new MainClickListener(this);
        // Each id in ENTRIES must exist in activity_main. A missing view makes findViewById return
        // null and the call throw.
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(listener);
        }
        // Runs on every onCreate, so a recreated activity shows the dialog again.
        new FirstLoadDialog(this, this).create().show();
    }
}
