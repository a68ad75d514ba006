package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

class RedPacketPhotoCallback implements PhotoActivity.PhotoCallback {

	final RedPacketActivity activity;

	RedPacketPhotoCallback(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String pathDir, String fileName, Bitmap bitmap) {
		try {
			activity.data.put("h", pathDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.loadHeadImage(pathDir, bitmap);
	}

	@Override
	public void onFailure(String Msg) {
		Toast.makeText(activity, Msg, -1).show();
	}
}
