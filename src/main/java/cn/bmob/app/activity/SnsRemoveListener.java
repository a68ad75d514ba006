/*
 * Confirms removal of one picture from SnsActivity, taking it out of picItems and out of the "p"
 * array in data at the same index.
 */
package cn.bmob.app.activity;

import android.content.DialogInterface;

class SnsRemoveListener implements DialogInterface.OnClickListener{
    final SnsActivity activity;
    private final int index;

    SnsRemoveListener(SnsActivity activity, int position) {
        this.activity = activity;
        this.index = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The list item is removed and shown before the JSON removal, so a missing "p" array
            // throws only after the screen has changed; any exception is logged.
            this.activity.picItems.remove(index);
            this.activity.picAdapter.notifyDataSetChanged();
            this.activity.data.getJSONArray("p").remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
