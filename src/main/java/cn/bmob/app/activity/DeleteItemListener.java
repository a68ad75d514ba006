/*
 * Confirms deleting one saved document in ListActivity. It removes the document from the
 * activity's list, refreshes the adapter, and saves the whole remaining list.
 */
package cn.bmob.app.activity;

import android.content.DialogInterface;

import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.DataModel;

class DeleteItemListener implements DialogInterface.OnClickListener {
    final ListActivity activity;
    private final DocumentRecord item;

    DeleteItemListener(ListActivity activity, DocumentRecord item) {
        this.activity = activity;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.documents.remove(item);
        activity.adapter.notifyDataSetChanged();
        // Each list type is saved under its own key, made from DC_ and the type value.
        String key = "DC_" + activity.type;
        DataModel.saveObject(activity, activity.documents, key);
    }
}
