package cn.bmob.app.activity;

import android.view.View;

import cn.bmob.app.resources.R;

class PayDialogClickListener implements View.OnClickListener {

	final PayDialog dialog;

	PayDialogClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			PayActivity.start(dialog.redPacketActivity);
			dialog.dismiss();
			break;
		case R.id.back:
			dialog.dismiss();
			break;
		}
	}
}
