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
	protected View createView() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_pay;
	}

	@Override
	protected void initViews() {
		TextView completeButton = findViewById(R.id.complete);
		TextView backButton = findViewById(R.id.back);
		SnsPayClickListener listener = new SnsPayClickListener(this);
		completeButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
	}

}
