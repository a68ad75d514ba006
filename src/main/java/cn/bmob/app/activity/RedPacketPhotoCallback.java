package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

class RedPacketPhotoCallback implements PhotoActivity.PhotoCallback {

	final RedPacketActivity activity;

	RedPacketPhotoCallback(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String path, String fileName, Bitmap bitmap) {
		try {
			activity.data.put("h", path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.loadHeadImage(path, bitmap);
	}

	@Override
	public void onFailure(String error) {
		Toast.makeText(activity, error, -1).show();
	}
}
