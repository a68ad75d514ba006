package cn.bmob.app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class SnsCommentDialogBuilder extends IDialog.Builder {

	final SnsActivity activity;
	private final String name;
	private final String content;
	private final String time;
	private final int index;

	SnsCommentDialogBuilder(SnsActivity activity, Context context, String name,
			String content, String time, int index) {
		super(context);
		this.activity = activity;
		this.name = name;
		this.content = content;
		this.time = time;
		this.index = index;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_sns;
	}

	@Override
	protected void initViews() {
		View headAdd = findViewById(R.id.sns_addhead);
		TextView nameText = findViewById(R.id.sns_name);
		TextView timeText = findViewById(R.id.sns_time);
		TextView commentText = findViewById(R.id.comment);
		TextView complete = findViewById(R.id.complete);
		TextView back = findViewById(R.id.back);
		CommentViewListener listener = new CommentViewListener(this, nameText,
				timeText, commentText, index);
		headAdd.setOnClickListener(listener);
		complete.setOnClickListener(listener);
		back.setOnClickListener(listener);

		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		}
		if (!TextUtils.isEmpty(content)) {
			commentText.setText(content);
		}
		if (!TextUtils.isEmpty(time)) {
			timeText.setText(time);
		}
	}

	@Override
	protected View createView() {
		return null;
	}
}
