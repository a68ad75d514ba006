package cn.bmob.app.activity;

import android.view.View;

import cn.bmob.app.resources.R;

class SnsPayClickListener implements View.OnClickListener {

	final SnsPayDialogBuilder dialog;

	SnsPayClickListener(SnsPayDialogBuilder dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			PayActivity.start(dialog.owner.activity);
			dialog.dismiss();
			break;
		case R.id.back:
			dialog.dismiss();
			break;
		}
	}
}
