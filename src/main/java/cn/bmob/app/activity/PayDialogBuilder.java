package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class PayDialogBuilder extends IDialog.Builder {

	PayDialogBuilder(AlipayPreviewCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final AlipayPreviewCallback owner;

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
		AlipayPayClickListener listener = new AlipayPayClickListener(this);
		completeButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
	}

}
