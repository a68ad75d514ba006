/*
 * Handles the buttons of the comment dialog built by SnsCommentDialogBuilder. The add-head button
 * starts an avatar pick on the activity, and back closes the dialog. Complete validates name, time
 * and content in that order and toasts the first empty one. When none is empty, it appends a
 * record under "com" in the activity's data and adds the comment view at the fixed index.
 */
package cn.bmob.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.app.resources.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 定义一个监听器
class CommentViewListener implements View.OnClickListener {
    final SnsCommentDialogBuilder builder;
    private final TextView nameEdit;
    private final TextView timeEdit;
    private final TextView contentEdit;
    private final int index;

    CommentViewListener(SnsCommentDialogBuilder builder, TextView nameEdit, TextView timeEdit, TextView contentEdit, int index) {
        this.builder = builder;
        this.nameEdit = nameEdit;
        this.timeEdit = timeEdit;
        this.contentEdit = contentEdit;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // pickAvatar is given the clicked view, and the dialog stays open so the comment can
            // still be completed.
            case R.id.sns_addhead:
                this.builder.activity.pickAvatar(view);// 选择头像
                break;
            case R.id.back:
                this.builder.dismiss();
                break;
            case R.id.complete:
                String name = nameEdit.getText().toString();
                String time = timeEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // Each check tests for empty text only, so a value made of spaces passes.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this.builder.activity, "请输入昵称", Toast.LENGTH_SHORT)
                            .show();
                } else if (TextUtils.isEmpty(time)) {
                    Toast.makeText(this.builder.activity, "请输入时间", Toast.LENGTH_SHORT)
                            .show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this.builder.activity, "请输入评论内容",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // A missing "com" gives null here, which starts a fresh array that is then
                        // stored back.
                        JSONArray comments = this.builder.activity.data.optJSONArray("com");
                        if (comments == null)
                            comments = new JSONArray();
                        JSONObject item = new JSONObject();
                        // The current avatarUrl goes into both the stored record
                        // and the built view.
                        item.put("head", this.builder.activity.avatarUrl);
                        item.put("name", name);
                        item.put("time", time);
                        item.put("comment", content);
                        // The index given at construction places both the record and the view, so
                        // every comment from this listener goes to the same spot.
                        item.put("position", index);
                        comments.put(item);
                        this.builder.activity.data.put("com", comments);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The view is built and added even when the JSON step threw.
                    this.builder.activity.addCommentView(index,
                            this.builder.activity.buildCommentView(index, content, name, time,
                                    this.builder.activity.avatarUrl));
                }
                // This runs on every complete click, so the dialog closes even when a field was
                // empty and only a toast was shown.
                this.builder.dismiss();
                break;
        }
    }
}
