package cn.bmob.app.activity;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.utils.SpanBuilder;
import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IDocumentAct;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class TransferActivity extends IDocumentAct implements View.OnClickListener {

	private TextView previewButton, saveButton, moneyText, getmTimeText, transferTimeText;
	private EditText editMoney, getmTimeEdit, transferTimeEdit;
	private ImageView backButton;
	private DocumentRecord page;
	private boolean editing = true;
	private LinearLayout menuLayout;
	private static final String MONEY_KEY = "m";
	private JSONObject jsonData;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transfer;
	}

	@Override
	protected void showDocument(DocumentRecord page) {
		this.page = page;
		editMoney = findViewById(R.id.edit_money);
		moneyText = findViewById(R.id.text_money);
		backButton = findViewById(R.id.back);
		editMoney.setHint(new SpanBuilder().append(
				"输入转账金额",
				SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 1.2F)).append("\n(最高5万元)",
				SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 0.8)).build());
		editMoney.addTextChangedListener(new NumberInputWatcher(this));
		transferTimeEdit = findViewById(R.id.edit_transfer_time);
		getmTimeEdit = findViewById(R.id.edit_getm_time);
		String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date());
		String tenMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(System.currentTimeMillis() - 10 * 60 * 1000);
		transferTimeEdit.setText(tenMinutesAgo);
		transferTimeEdit.setHint(tenMinutesAgo);
		getmTimeEdit.setText(nowTime);
		getmTimeEdit.setHint(nowTime);
		transferTimeText = findViewById(R.id.transfer_time);
		getmTimeText = findViewById(R.id.getm_time);
		previewButton = findViewById(R.id.preview);
		saveButton = findViewById(R.id.save);
		menuLayout = findViewById(R.id.menu);
		previewButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		try {
			jsonData = new JSONObject(page.getPath());
			editMoney.setText(jsonData.optString(MONEY_KEY, ""));
		} catch (Exception e) {
			jsonData = new JSONObject();
		}
	}

	private void resetViews() {
		editMoney.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);
		transferTimeEdit.setVisibility(View.VISIBLE);
		getmTimeEdit.setVisibility(View.VISIBLE);
		moneyText.setVisibility(View.GONE);
		transferTimeText.setVisibility(View.GONE);
		getmTimeText.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (editing) {
				finish();
			} else {
				resetViews();
				editing = true;
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected DocumentRecord getDocument() {
		page.setPath(jsonData.toString());
		return page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.preview:
			submit(false);
			break;
		case R.id.save:
			submit(true);
			break;
		}
	}

	private void submit(final boolean save) {
		boolean hasVip = (Integer) N.callNative("vip")[1] == 1;
		if (!hasVip || (System.currentTimeMillis() % 5 == 0)) {
			DataModel.upload(
					N.callNative()[0],
					null,
					new TransferVipCheckCallback(this, save));
			return;
		}
		showResult();
		if (save) {
			scheduleSave();
		}
	}

	final void showResult() {
		hideKeyboard();
		editing = false;
		String money = editMoney.getText().toString();
		DecimalFormat df = new DecimalFormat("##,##0.00");
		try {
			String formatted = df.format(Double.parseDouble(money.replaceAll(",", "")));
			moneyText.setText(formatted);
		} catch (Exception e) {
			e.printStackTrace();
			moneyText.setText("");
		}
		String getmTime = getmTimeEdit.getText().toString();
		getmTimeText.setText(getmTime);

		String transferTime = transferTimeEdit.getText().toString();
		transferTimeText.setText(transferTime);

		editMoney.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);
		transferTimeEdit.setVisibility(View.GONE);
		getmTimeEdit.setVisibility(View.GONE);
		moneyText.setVisibility(View.VISIBLE);
		transferTimeText.setVisibility(View.VISIBLE);
		getmTimeText.setVisibility(View.VISIBLE);

		try {
			jsonData.put(MONEY_KEY, money);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void scheduleSave() {
		new TransferSaveHandler(this).sendEmptyMessageDelayed(0, 500L);
	}
}
