/*
 * Dialog built with the dialog_firstload layout. initViews finds its complete and back buttons and
 * gives both one FirstLoadClickListener, which tells them apart by view id.
 */
package cn.bmob.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.zq.view.IDialog;
import cn.bmob.app.resources.R;

class FirstLoadDialog extends IDialog.Builder {
    /**
     * Package-visible so FirstLoadClickListener can start the pay screen from this activity.
     */
    final MainActivity mainActivity;

    FirstLoadDialog(MainActivity mainActivity, Context ctx) {
        super(ctx);
        this.mainActivity = mainActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_firstload;
    }

    @Override
    protected View createView() {
        return null;
    }

    @Override
    protected void initViews() {
        TextView complete = findViewById(R.id.complete);
        TextView back = findViewById(R.id.back);
        FirstLoadClickListener listener = new FirstLoadClickListener(this);
        complete.setOnClickListener(listener);
        back.setOnClickListener(listener);
    }
}
