/*
 * On a long press in the watermark list, asks for confirmation and hands the pressed position to
 * WaterMarkDeleteListener, which does the removal.
 */
package cn.bmob.app.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class WaterMarkLongClickListener implements AdapterView.OnItemLongClickListener{
    final WaterMarkActivity activity;

    WaterMarkLongClickListener(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(activity).setMessage("确定要删除所选项吗?")
                .setPositiveButton("确定", new WaterMarkDeleteListener(this, position))
                .setNegativeButton("返回", null).create().show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
