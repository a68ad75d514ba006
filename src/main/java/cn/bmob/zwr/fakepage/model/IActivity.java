/*
 * Base activity that reuses one Toast, finds the first child of the content frame, hides the soft
 * keyboard, reports resume and pause to the analytics agent, and keeps the most recently resumed
 * instance in a static field.
 */
package cn.bmob.zwr.fakepage.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class IActivity extends Activity {

	private Toast toast;

	public final void showToast(String text) {
		try {
			// One Toast per activity is reused, so repeated calls update the shown text.
			if (toast == null) {
				toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
			}
			toast.setText(text);
			toast.show();
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns null until setContentView has added a child, and hideKeyboard then fails.
	 */
	protected final View getContentView() {
		return ((ViewGroup) this.findViewById(android.R.id.content))
				.getChildAt(0);
	}

	protected final void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getContentView().getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

	private static IActivity current = null;

	@Override
	public void onResume() {
		super.onResume();
		current = this;
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so a newer resumed activity keeps its
		// entry.
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

}
