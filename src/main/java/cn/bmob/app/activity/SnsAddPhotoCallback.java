/*
 * Handles a photo pick for the SnsActivity list that zanAdapter shows. On success it adds a
 * ZanItem holding the bitmap and url, appends the url under "hz" in the activity's data, and
 * refreshes the adapter. On failure it toasts the error.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

// 回调
class SnsAddPhotoCallback implements PhotoActivity.PhotoCallback{
    final SnsActivity activity;

    SnsAddPhotoCallback(SnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, String bitmapFile, Bitmap bitmap) {
        SnsActivity.ZanItem item = new SnsActivity.ZanItem();
        item.setBitmap(bitmap);
        item.setUrl(url);
        // The item is added before the JSON step, so a JSONException still leaves it in the list
        // and on screen.
        activity.zanItems.add(item);
        try {
            JSONArray hz = this.activity.data.optJSONArray("hz");
            // A missing "hz" array is created here and stored back by the put below.
            if (hz == null)
                hz = new JSONArray();
            hz.put(url);
            this.activity.data.put("hz", hz);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.zanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this.activity, error, -1).show();
    }
}
