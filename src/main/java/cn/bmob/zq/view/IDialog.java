/*
 * Dialog whose Builder subclasses supply the content and wire it up before it is shown.
 */
package cn.bmob.zq.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class IDialog extends Dialog {

	public IDialog(Context context) {
		super(context);
	}

	/**
	 * Subclasses give either a view from createView or, when that is null, a layout id.
	 */
	public static abstract class Builder {
		private final Context context;
		private IDialog dialog;
		private View view;

		public Builder(Context context) {
			this.context = context;
		}

		protected abstract int getLayoutId();

		protected abstract View createView();

		protected abstract void initViews();

		protected <T extends View> T findViewById(int id) {
			// Only valid from initViews onward, since view is set in create.
			return view.findViewById(id);
		}

		public IDialog create() {
			dialog = new IDialog(context);
			// A non-null view from createView wins, and the layout id is used only when it is
			// null.
			view = createView();
			if (view == null) {
				view = LayoutInflater.from(context).inflate(getLayoutId(), null);
			}
			// initViews runs after view is set, so its findViewById calls work, and before
			// setContentView.
			initViews();
			dialog.setContentView(view);
			return dialog;
		}

		/**
		 * Only after create, because dialog stays null until then.
		 */
		public void dismiss() {
			dialog.dismiss();
		}
	}
}
