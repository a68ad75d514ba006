/*
 * Confirms deleting one watermark entry, removing the same index from both items and paths and
 * then refreshing the adapter.
 */
package cn.bmob.app.activity;

import android.content.DialogInterface;

class WaterMarkDeleteListener implements DialogInterface.OnClickListener{
    final WaterMarkLongClickListener listener;
    private final int index;

    WaterMarkDeleteListener(WaterMarkLongClickListener listener, int position) {
        this.listener = listener;
        this.index = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // items and paths are kept index-aligned, so both removals must use the same index; a
            // failure in either is only logged.
            this.listener.activity.items.remove(this.index);
            this.listener.activity.paths.remove(this.index);
            listener.activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
