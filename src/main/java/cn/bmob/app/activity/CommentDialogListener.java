/*
 * Confirms a new comment entered in a dialog of SnsActivity. It checks that name, time and content
 * are each non-empty, in that order, and shows one toast for the first empty field. When all three
 * are filled, it appends a record under "com" in the activity's data and adds a matching comment
 * view at the stored index.
 */
package cn.bmob.app.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 定义一个监听器
class CommentDialogListener implements DialogInterface.OnClickListener {
    private final EditText nameEdit;
    private final EditText timeEdit;
    private final EditText contentEdit;
    private final int index;
    final SnsActivity activity;

    CommentDialogListener(SnsActivity activity, EditText nameEdit, EditText timeEdit, EditText contentEdit, int index) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.timeEdit = timeEdit;
        this.contentEdit = contentEdit;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameEdit.getText().toString();
        String time = timeEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // Only the first empty field is reported; for example, an empty name and an empty time
        // give just the name toast.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(time)) {
            Toast.makeText(activity, "请输入时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // optJSONArray returns null when "com" is absent, so the first comment starts a
                // new array; putting it back under "com" covers that case.
                JSONArray comments = activity.data.optJSONArray("com");
                if (comments == null)
                    comments = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("head", activity.avatarUrl);
                item.put("name", name);
                item.put("time", time);
                item.put("comment", content);
                // The index chosen when the listener was built is saved with the record and also
                // used to place the view.
                item.put("position", index);
                comments.put(item);
                activity.data.put("com", comments);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The view is added even if building the JSON record threw, so data and screen can
            // differ after such a failure.
            activity.addCommentView(index, activity.buildCommentView(index, content, name, time, activity.avatarUrl));
        }
    }
}
