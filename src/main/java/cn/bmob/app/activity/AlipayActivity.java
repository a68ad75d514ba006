package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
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

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 支付宝转账
 */
public class AlipayActivity extends IDocumentAct implements View.OnClickListener {
	private static final String KEY_MONEY = "m";
	private static final String KEY_NAME = "n";
	private static final String KEY_ACCOUNT = "a";
	private static final String KEY_REASON = "r";
	private static final String KEY_TIME = "t";
	private static final String KEY_HEAD = "h";

	private EditText moneyEdit, nameEdit, accountEdit, reasonEdit, timeEdit;
	private TextView moneyText, nameText, accountText, reasonText, timeText;
	private ImageView headImage, backButton;
	private TextView previewButton, saveButton;
	private LinearLayout menuLayout;

	private DocumentRecord document;
	JSONObject data;
	private boolean editing = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alipay;
	}

	@Override
	protected void showDocument(DocumentRecord document) {
		this.document = document;

		moneyEdit = findViewById(R.id.edit_money);
		nameEdit = findViewById(R.id.edit_name);
		accountEdit = findViewById(R.id.edit_account);
		reasonEdit = findViewById(R.id.edit_reason);
		timeEdit = findViewById(R.id.edit_time);

		moneyEdit.setHint(new SpanBuilder().append("输入交易金额", SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 1.2F)).append("\n(最高20万元)", SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 0.8)).build());

		moneyText = findViewById(R.id.money);
		nameText = findViewById(R.id.name);
		accountText = findViewById(R.id.account);
		reasonText = findViewById(R.id.reason);
		timeText = findViewById(R.id.time);

		String timeHint = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		timeEdit.setText(timeHint);
		timeEdit.setHint(timeHint);

		headImage = findViewById(R.id.head);
		backButton = findViewById(R.id.back);
		previewButton = findViewById(R.id.preview);
		saveButton = findViewById(R.id.save);
		menuLayout = findViewById(R.id.menu);

		previewButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		backButton.setOnClickListener(this);

		try {
			data = new JSONObject(document.getPath());
			moneyEdit.setText(data.optString(KEY_MONEY, ""));
			nameEdit.setText(data.optString(KEY_NAME, ""));
			accountEdit.setText(data.optString(KEY_ACCOUNT, ""));
			reasonEdit.setText(data.optString(KEY_REASON, ""));
			timeEdit.setText(data.optString(KEY_TIME, ""));
			setHeadImage(data.optString(KEY_HEAD, ""), null);
		} catch (Exception e) {
			data = new JSONObject();
		}

	}

	private void showEditor() {
		moneyEdit.setVisibility(View.VISIBLE);
		nameEdit.setVisibility(View.VISIBLE);
		accountEdit.setVisibility(View.VISIBLE);
		reasonEdit.setVisibility(View.VISIBLE);
		timeEdit.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);

		moneyText.setVisibility(View.GONE);
		nameText.setVisibility(View.GONE);
		accountText.setVisibility(View.GONE);
		reasonText.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);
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
			DataModel.upload(N.callNative()[0], null, new AlipayPreviewCallback(this, fromSave));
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

		String name = nameEdit.getText().toString();
		nameText.setText(name);

		String account = accountEdit.getText().toString();
		accountText.setText(account);

		String reason = reasonEdit.getText().toString();
		reasonText.setText(reason);

		String time = timeEdit.getText().toString();
		timeText.setText(time);

		moneyEdit.setVisibility(View.GONE);
		nameEdit.setVisibility(View.GONE);
		accountEdit.setVisibility(View.GONE);
		reasonEdit.setVisibility(View.GONE);
		timeEdit.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);

		moneyText.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.VISIBLE);
		accountText.setVisibility(View.VISIBLE);
		reasonText.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);

		try {
			data.put(KEY_MONEY, money);
			data.put(KEY_NAME, name);
			data.put(KEY_ACCOUNT, account);
			data.put(KEY_REASON, reason);
			data.put(KEY_TIME, time);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void postDelayedCallback() {
		new AlipaySaveHandler(this).sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.head:
			pickHeadPhoto();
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

	private void pickHeadPhoto() {
		PhotoActivity.startPhotoActivity(this, 12, -1, -1, 200, 100, new AlipayPhotoCallback(this));
	}

	final void setHeadImage(String headPath, Bitmap head) {
		if (null == head && !TextUtils.isEmpty(headPath) && new File(headPath).isFile()) {
			try {
				head = PhotoActivity.decodeSampledBitmap(headPath, 200, 200);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (null != head) {
			headImage.setImageBitmap(head);
		}
	}

	@Override
	protected DocumentRecord getDocument() {
		document.setPath(data.toString());
		return document;
	}
}
