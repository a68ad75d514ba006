/*
 * Reports the result of saving watermarked images. On success it toasts the target file and passes
 * each saved path to the media scanner, one by one.
 */
package cn.bmob.app.activity;

import android.widget.Toast;

import cn.bmob.utils.FileUtils;
import cn.bmob.utils.ImageSaver;

import java.io.File;
import java.util.ArrayList;

/** 保存水印图片的回调 */
class WaterMarkSaveCallback implements ImageSaver.ImageListCallback {
    final WaterMarkActivity activity;
    private final File saveImageFile;

    WaterMarkSaveCallback(WaterMarkActivity activity, File saveImageFile) {
        this.activity = activity;
        this.saveImageFile = saveImageFile;
    }

    @Override
    public void onSuccess(ArrayList<String> paths) {
        // The toast names only saveImageFile, while the loop below covers every path that was
        // returned.
        Toast.makeText(this.activity, "保存图片到" + saveImageFile + "成功",
                Toast.LENGTH_SHORT).show();
        // 可能会保存多张图片
        // 更新本地图片到系统媒体库
        for (String p : paths) {
            FileUtils.notifyMediaScanner(this.activity, new File(p));
        }
    }

    /**
     * A failure shows nothing to the user.
     */
    @Override
    public void onFailure(String error) {
    }
}
