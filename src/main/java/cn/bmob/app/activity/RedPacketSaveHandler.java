package cn.bmob.app.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.bmob.coolpic.CoolPic;
import cn.bmob.utils.FileUtils;

import java.io.File;
import java.util.Date;

class RedPacketSaveHandler extends Handler {

	final RedPacketActivity activity;

	RedPacketSaveHandler(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		File f = new File(CoolPic.cacheDir, "lm_"
				+ RedPacketActivity.FILE_NAME_FORMAT.format(new Date())
				+ ".png");
		try {
			activity.saveScreenshot(f);
			Toast.makeText(activity, "保存图片到" + f + "成功", Toast.LENGTH_SHORT)
					.show();
			FileUtils.notifyMediaScanner(activity, f);
		} catch (Throwable e) {
			Toast.makeText(activity, "保存失败:" + e + "\n" + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
