/*
 * Watches a text field of TransferActivity and toasts a reminder whenever the text holds any
 * character other than a digit, a dot or a comma.
 */
package cn.bmob.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NumberInputWatcher implements TextWatcher{
    final TransferActivity activity;

    NumberInputWatcher(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // 去掉数字、小数点和逗号后仍有字符则提醒
        String others = content.replaceAll("[0-9\\.,]", "");

        // For example, "12.5a" leaves "a" with length 1, so the toast shows; "1,200.50" leaves
        // nothing. It fires on every change while such a character remains.
        if (others.length() > 0) {
            this.activity.showToast("提醒：只能输入数字和小数点");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
