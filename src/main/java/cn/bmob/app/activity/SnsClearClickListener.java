package cn.bmob.app.activity;

import android.content.DialogInterface;
import android.view.View;

class SnsClearClickListener implements DialogInterface.OnClickListener {

	final SnsActivity activity;

	SnsClearClickListener(SnsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.picItems.clear();
			activity.data.remove("p");
			activity.singlePic.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
