/*
 * Handles the three buttons of the chat input dialog. Back closes the dialog. The head button
 * opens either a time wheel picker or an image chooser, depending on the activity's pending type.
 * Complete checks the input, remembers the head path for the speaking side, and then builds and
 * inserts a record. All shared state lives in ChatActivity fields (pendingType, pendingName,
 * myHeadPath, otherHeadPath), which ChatInputDialog and TypeSpinnerListener also write.
 */
package cn.bmob.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.zq.view.wheelView.WheelPickerDialog;
import cn.bmob.app.resources.R;

class ChatDialogClickListener implements View.OnClickListener {
    final ChatInputDialog dialog;

    private final TextView contentView;
    private final int index;
    private final int type;

    ChatDialogClickListener(ChatInputDialog chatInputDialog, TextView textView, int type, int index) {
        dialog = chatInputDialog;
        contentView = textView;
        this.type = type;
        this.index = index;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: // 取消
                dialog.dismiss();
                break;
            case R.id.addhead: // 时间提示或头像
                // In time mode this button picks a time, so pendingName holds the formatted time
                // text instead of an image path, and that text is also shown in the content field.
                if (dialog.chatActivity.pendingType == ChatActivity.TYPE_TIME) {
                    new WheelPickerDialog(dialog.chatActivity, new WheelPickerDialog.WheelPickerListener() {
                        TimeData timeData = null;

                        public void onCompleted(String dateStr, long dateMillis) {
                            timeData = DateFormat.getTimeData(dateMillis);
                            dialog.chatActivity.pendingName = timeData.toString();
                            contentView.setText(dialog.chatActivity.pendingName);
                        }

                        public void onCancel(String dateStr, long dateMillis) {
                        }
                    }).show();
                } else {
                    dialog.chatActivity.chooseHeadImage(v, null);
                }
                break;
            case R.id.complete: // 发送
                // A pendingType of -1 means no type has been chosen, so the dialog stays open and
                // nothing is recorded.
                if (dialog.chatActivity.pendingType == -1) {
                    Toast.makeText(dialog.chatActivity, "请选择类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                String content = contentView.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(dialog.chatActivity, "请输入文字", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The head path is remembered per side so the next dialog for that side can load
                // it again. It is null when no image was picked, because initViews cleared
                // pendingName.
                if (type == ChatActivity.INPUT_ME) { // 我方则记录临时头像
                    dialog.chatActivity.myHeadPath = dialog.chatActivity.pendingName;
                } else if (type == ChatActivity.INPUT_HE) { // 对方则记录临时头像
                    dialog.chatActivity.otherHeadPath = dialog.chatActivity.pendingName;
                }
                // The record goes in at the index the dialog was opened with, and only then does
                // the dialog close. Empty or untyped input breaks out earlier and leaves the
                // dialog open.
                Record record = dialog.chatActivity.buildRecord(index, dialog.chatActivity.pendingType, content, dialog.chatActivity.pendingName);
                dialog.chatActivity.addRecord(index, record);
                dialog.dismiss();
                break;
        }
    }
}
