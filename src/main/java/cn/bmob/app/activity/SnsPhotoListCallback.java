/*
 * Handles a photo added to the SnsActivity picture list. On success it appends a PicItem to
 * picItems and the url under "p" in data. It then picks the layout: one picture shows in
 * singlePic, and more than one shows in picGrid. The add button is hidden once the count reaches
 * nine. On failure it toasts the error.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

// 回调
class SnsPhotoListCallback implements PhotoActivity.PhotoCallback{
    final SnsActivity activity;

    SnsPhotoListCallback(SnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String bitmapFile, Bitmap bitmap) {
        SnsActivity.PicItem item = new SnsActivity.PicItem();
        item.setBitmap(bitmap);
        item.setUrl(url);
        activity.picItems.add(item);
        try {
            // A missing "p" array is started fresh and stored back, keeping "p" in the same order
            // as picItems.
            JSONArray images = this.activity.data.optJSONArray("p");
            if (images == null)
                images = new JSONArray();
            images.put(url);
            activity.data.put("p", images);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        int size = activity.picItems.size();
        // With exactly one item the picture is loaded straight into singlePic and the grid is
        // hidden. With two or more, for example 3, the grid is shown and singlePic is hidden.
        if(size==1){
            activity.picGrid.setVisibility(View.GONE);
            activity.singlePic.setVisibility(View.VISIBLE);
            activity.singlePic.setOnClickListener(activity);
            SnsActivity.loadImage(url, bitmap, activity.singlePic);
        }else{
            activity.picGrid.setVisibility(View.VISIBLE);
            activity.singlePic.setVisibility(View.GONE);
        }
        // The check is for exactly 9, so the add layout is hidden at the moment the ninth picture
        // arrives.
        if (size == 9)
            activity.addPicLayout.setVisibility(View.GONE);
        activity.picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this.activity, error, -1).show();
    }
}
