/*
 * Shows how many characters are left out of 400 on the feedback screen each time the text changes.
 */
package cn.bmob.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count uses the full text, not the change, so 15 characters shows 385 and text over
        // 400 shows a negative number.
        activity.countView.setText("" + (400 - s.toString().length()));
    }

    public void afterTextChanged(Editable s) {
    }
}
