package cn.bmob.app.activity;

import android.content.DialogInterface;

class SnsDeleteClickListener implements DialogInterface.OnClickListener {

	private final int position;
	final SnsActivity activity;

	SnsDeleteClickListener(SnsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.zanItems.remove(position);
			activity.zanAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
