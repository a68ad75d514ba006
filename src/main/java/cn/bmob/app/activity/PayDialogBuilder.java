package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class PayDialogBuilder extends IDialog.Builder {

	PayDialogBuilder(AlipayVipCheckCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final AlipayVipCheckCallback owner;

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
		CashPayClickListener listener = new CashPayClickListener(this);
		completeButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
	}

}
