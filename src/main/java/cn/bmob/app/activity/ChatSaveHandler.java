package cn.bmob.app.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.bmob.coolpic.CoolPic;
import cn.bmob.utils.FileUtils;

import java.io.File;
import java.util.Date;

class ChatSaveHandler extends Handler {
    final ChatActivity activity;

    ChatSaveHandler(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Any message triggers a save, and its contents are not read. The file is named "chat_" plus
     * the current time in FILE_NAME_FORMAT, so two saves that format alike share one file.
     */
    @Override
    public void handleMessage(Message msg) {
        // 保存图片
        File saveImageFile = new File(CoolPic.cacheDir, "chat_"
                + ChatActivity.FILE_NAME_FORMAT.format(new Date()) + ".png");
        try {
            activity.saveScreenshot(saveImageFile);
            Toast.makeText(activity, "保存图片到" + saveImageFile + "成功",
                    Toast.LENGTH_SHORT).show();
            // Only reached after a successful save, so the media library picks up the file.
            FileUtils.notifyMediaScanner(activity, saveImageFile);
        } catch (Throwable e) {
            // Catching Throwable turns any failure, errors included, into a toast instead of a
            // crash.
            Toast.makeText(activity, "保存失败:" + e + "\n" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
