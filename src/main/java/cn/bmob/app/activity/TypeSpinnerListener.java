/*
 * Reacts to a choice in the chat dialog's type spinner. It stores the matching code as the
 * activity's pendingType, shows that type's hint in the content field, and relabels the time view
 * for the time notice. Positions index the parallel arrays built in ChatInputDialog.
 */
package cn.bmob.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.bmob.zwr.fakepage.model.DataModel;

class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ChatInputDialog dialog;

    private final TextView contentView;
    private final String[] hints;
    private final TextView timeView;
    private final int[] types;

    TypeSpinnerListener(ChatInputDialog dialog, int[] types, TextView contentView, String[] hints, TextView timeView) {
        this.dialog = dialog;
        this.types = types;
        this.contentView = contentView;
        this.hints = hints;
        this.timeView = timeView;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The range check stops an out-of-range position from changing pendingType.
        if (position >= 0 && position < types.length) {
            dialog.chatActivity.pendingType = types[position];
        }
        contentView.setHint(hints[position]);
        // This reads pendingType after the update, so choosing the time notice relabels the time
        // view, while other choices leave its text as it was.
        if (dialog.chatActivity.pendingType == ChatActivity.TYPE_TIME) {
            if (timeView == null) {
                DataModel.logAll("ZQ", "addtime button is null");
            } else {
                timeView.setText("选择时间");
            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
