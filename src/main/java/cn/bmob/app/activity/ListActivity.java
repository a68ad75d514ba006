/*
 * Starts a document screen for a type passed in its intent. start puts the type in the "TYPE"
 * extra; onCreate reads it, opens startDocumentActivity with a null document and finishes, and a
 * missing or zero type just finishes. The click handlers open a new document, open
 * documents.get(position), or offer deletion through DeleteItemListener; the dialog's second
 * button has no listener, so it only closes the dialog.
 */
package cn.bmob.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.IDocumentAct;

import java.util.List;

public class ListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * These values travel as the "TYPE" extra and are passed through unchanged as the document
     * kind.
     */
    public static final int TYPE_SNS = 0x01,
            TYPE_WATERMARK = 0x02;
    public static final int TYPE_RED_PACKET = 0x03,
            TYPE_CASH = 0x04;
    public static final int TYPE_CHAT = 0x05,
            TYPE_ALIPAY = 0x06,
            TYPE_TRANSFER = 0x07;
    /**
     * Zero means no type was supplied; it is the extra's default.
     */
    int type = 0;

    private static final String EXTRA_TYPE = "TYPE";
     BaseAdapter adapter;
    private ListView listView;

    List<DocumentRecord> documents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
     try {
            type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == 0)
            finish();
        else
        {
            // Finishing right after the start removes this screen from the back stack, so back
            // from the document skips it.
            IDocumentAct.startDocumentActivity(this, type, null);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public static final void start(Context context, int type) {
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes documents directly, so the list must match the adapter's order.
        DocumentRecord d = documents.get(position);
        new AlertDialog.Builder(this).setMessage("如何操作" + d.getTitle() + "?").setPositiveButton("删除", new DeleteItemListener(this, d))
                .setNegativeButton("改名", null).create().show();
        return true;
    }

    @Override
    public void onClick(View v) {

        IDocumentAct.startDocumentActivity(this, type, null);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IDocumentAct.startDocumentActivity(this, type, documents.get(position));
    }
}
