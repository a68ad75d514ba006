/*
 * Builds the dialog for adding one chat entry: a message from me, a message from the other side,
 * or a time or claimed-red-packet notice. initViews chooses parallel arrays of labels, hints and
 * type codes for that kind. It connects the spinner to TypeSpinnerListener and the buttons to
 * ChatDialogClickListener, and preselects a type and text when these are given. The listeners
 * share state through ChatActivity's pending fields, so pendingName is reset before either
 * listener is attached.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.model.DataModel;

class ChatInputDialog extends IDialog.Builder {
    final ChatActivity chatActivity;
    private final String content;
    private final int index;
    /**
     * Type code to preselect in the spinner, or -1 for none.
     */
    private final int selectedType;

    /**
     * One of the INPUT_ constants. It chooses the option set and which remembered head path is
     * loaded.
     */
    private final int type;

    ChatInputDialog(ChatActivity chatActivity, Context ctx, int type, int selectedType, String content, int index) {
        super(ctx);
        this.chatActivity = chatActivity;
        this.type = type;
        this.selectedType = selectedType;
        this.content = content;
        this.index = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat;
    }

    @Override
    protected View createView() {
        return null;
    }

    @Override
    protected void initViews() {
        Spinner spinner = findViewById(R.id.spinner);
        TextView et = findViewById(R.id.content);
        ImageView head = findViewById(R.id.addhead);
        TextView complete = findViewById(R.id.complete);
        TextView back = findViewById(R.id.back);
        TextView addtime = findViewById(R.id.addtime);
        TextView title = findViewById(R.id.title);// 聊天内容选择框的标题
        String[] types = null;
        String[] hints = null;
        int[] values = null;
        // Position i in the spinner gives label types[i], hint hints[i] and code values[i]. For
        // example, the third entry for my side gives TYPE_ME_VOICE with the voice-length hint.
        switch (type) {
            case ChatActivity.INPUT_ME:
                title.setText("添加我的发送");
                types = new String[]{"我_文字", "我_红包", "我_语音", "我_收款", "我_转账"};
                hints = new String[]{"请输入聊天的文字，如：你好！", "请输入红包的祝福语，如:恭喜发财，大吉大利！", "请输入语音的时间长短，如：7。提示：微信语音最多60秒。", "请输入收款金额，最高额度为5万元", "请输入转账金额，最高额度为5万元"};
                values = new int[]{ChatActivity.TYPE_ME_TEXT, ChatActivity.TYPE_ME_RED_PACKET, ChatActivity.TYPE_ME_VOICE,
                        ChatActivity.TYPE_ME_TRANSFER_RECEIVED, ChatActivity.TYPE_ME_TRANSFER};
                break;
            case ChatActivity.INPUT_HE:
                types = new String[]{"ta_文字", "ta_红包", "ta_语音", "ta_收款", "ta_转账"};
                hints = new String[]{"请输入聊天的文字，如：你好！", "请输入红包的祝福语，如:恭喜发财，大吉大利！", "请输入语音的时间长短，如：7", "请输入收款金额，最高额度为5万元", "请输入转账金额，最高额度为5万元"};
                values = new int[]{ChatActivity.TYPE_HE_TEXT, ChatActivity.TYPE_HE_RED_PACKET, ChatActivity.TYPE_HE_VOICE,
                        ChatActivity.TYPE_HE_TRANSFER_RECEIVED, ChatActivity.TYPE_HE_TRANSFER};
                break;
            case ChatActivity.INPUT_TIME_OR_LIUYAN:
                title.setText("添加其他");
                types = new String[]{"时间提示", "已领取红包提示"};
                hints = new String[]{"请输入时间，如：早上11：11", "请输入被领取红包者昵称，如：小红"};
                values = new int[]{ChatActivity.TYPE_TIME, ChatActivity.TYPE_LINK};
                break;
        }
        // The adapter holds only the labels. TypeSpinnerListener looks up the matching code by
        // position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(chatActivity, android.R.layout.simple_list_item_activated_1, types);
        spinner.setAdapter(adapter);
        // Clearing pendingName keeps a head path or time text left from an earlier dialog from
        // being sent with this one.
        chatActivity.pendingName = null;
        ChatDialogClickListener listener = new ChatDialogClickListener(this, et, type, index);
        head.setOnClickListener(listener);

        // If this side already has a remembered head image, it is loaded into the head button so
        // it need not be chosen again.
        if (type == ChatActivity.INPUT_ME && chatActivity.myHeadPath != null) {
            chatActivity.chooseHeadImage(head, chatActivity.myHeadPath);
        } else if (type == ChatActivity.INPUT_HE && chatActivity.otherHeadPath != null) {
            chatActivity.chooseHeadImage(head, chatActivity.otherHeadPath);
        }
        complete.setOnClickListener(listener);
        back.setOnClickListener(listener);
        TypeSpinnerListener selectListener = new TypeSpinnerListener(this, values, et, hints, addtime);
        spinner.setOnItemSelectedListener(selectListener);
        // A linear search maps the code back to its spinner position. A code missing from this
        // kind's list leaves the spinner on its default entry.
        if (selectedType != -1) {
            int select = -1;
            for (int i = 0; i < values.length; i++) {
                if (selectedType == values[i]) {// 找出当前所选的类型
                    select = i;
                    break;
                }
            }
            DataModel.logAll("this index > " + select);
            if (select != -1) {
                spinner.setSelection(select);
            }
        }
        // The existing text is set after the spinner listener is attached, so it fills the field
        // that shows the chosen type's hint.
        if (!TextUtils.isEmpty(content)) {
            et.setText(content);
        }
    }
}
