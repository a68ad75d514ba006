package cn.bmob.app.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IDocumentAct;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 现金
 */
@SuppressLint("NewApi")
public class CashActivity extends IDocumentAct implements View.OnClickListener {
	private static final String KEY_MONEY = "m";

	private EditText moneyEdit;
	private TextView moneyText;

	private ImageView backButton;

	private TextView previewButton, saveButton;
	private LinearLayout menuLayout;

	private DocumentRecord document;
	private JSONObject data;
	private boolean editing = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cash;
	}

	@Override
	protected void showDocument(DocumentRecord document) {
		this.document = document;
		moneyEdit = findViewById(R.id.edit_money);
		moneyText = findViewById(R.id.text_money);
		previewButton = findViewById(R.id.preview);
		saveButton = findViewById(R.id.save);
		backButton = findViewById(R.id.back);
		menuLayout = findViewById(R.id.menu);

		previewButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		try {
			data = new JSONObject(document.getPath());
			moneyEdit.setText(data.optString(KEY_MONEY, ""));
		} catch (Exception e) {
			data = new JSONObject();
		}
	}

	private void showEditor() {
		moneyEdit.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);
		moneyText.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (editing) {
				finish();
			} else {
				showEditor();
				editing = true;
			}
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	/**
	 * 保存或预览
	 */
	private final void saveOrPreview(final boolean fromSave) {
		boolean isVip = (Integer) N.callNative("vip")[1] == 1;

		// non-VIP users, and VIP users at random, are checked with the server first
		if (!isVip || System.currentTimeMillis() % 5 == 0) {
			DataModel.upload(N.callNative()[0], null, new CashPreviewCallback(this, fromSave));
		} else {
			showPreview();
			if (fromSave) {
				postDelayedCallback();
			}
		}
	}

	final void showPreview() {
		hideKeyboard();
		editing = false;

		String money = moneyEdit.getText().toString();
		DecimalFormat df = new DecimalFormat("##,##0.00");
		try {
			String format = df.format(Double.parseDouble(money.replaceAll(",", "")));
			moneyText.setText(format);
		} catch (Exception e) {
			e.printStackTrace();
			moneyText.setText("");
		}

		moneyEdit.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);

		moneyText.setVisibility(View.VISIBLE);

		try {
			data.put(KEY_MONEY, money);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void postDelayedCallback() {
		new CashSaveHandler(this).sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.preview:
			saveOrPreview(false);
			break;
		case R.id.save:
			saveOrPreview(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected DocumentRecord getDocument() {
		document.setPath(data.toString());
		return document;
	}
}
