package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class SnsPayDialogBuilder extends IDialog.Builder {

	SnsPayDialogBuilder(SnsVipCheckCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final SnsVipCheckCallback owner;

	@Override
	protected View createContentView() {
		return null;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.dialog_pay;
	}

	@Override
	protected void setupViews() {
		TextView completeButton = (TextView) findView(R.id.complete);
		TextView backButton = (TextView) findView(R.id.back);
		SnsPayClickListener listener = new SnsPayClickListener(this);
		completeButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
	}

}
