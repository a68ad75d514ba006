/*
 * Handles a picked photo for WaterMarkActivity. On success it records the url in paths and adds a
 * WatermarkItem holding the bitmap, with the url as its text. It hides the add button once nine
 * items exist and refreshes the adapter, logging before and after the refresh. On failure it
 * toasts the error.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.bmob.zwr.fakepage.model.DataModel;

// 回调
class WaterMarkPhotoCallback implements PhotoActivity.PhotoCallback{
    final WaterMarkActivity activity;

    WaterMarkPhotoCallback(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String bitmapFile, Bitmap bitmap) {
        // paths is filled before items so that both lists grow at the same index, which
        // WaterMarkDeleteListener relies on.
        try {
            // 记录图片地址
            activity.paths.add(url);
        } catch (Exception e) {
        }
        WaterMarkActivity.WatermarkItem item = new WaterMarkActivity.WatermarkItem();
        item.setBitmap(bitmap);
        item.setText(url);
        activity.items.add(item);
        // The check is for exactly 9, so the button is hidden when the ninth item is added.
        if (activity.items.size() == 9)
            activity.addPicButton.setVisibility(View.GONE);
        DataModel.logAll("addpicok1");
        activity.adapter.notifyDataSetChanged();
        DataModel.logAll("addpicok2");
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this.activity, error, -1).show();
    }
}
