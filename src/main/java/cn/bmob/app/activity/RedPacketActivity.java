/*
 * Edits and previews a red-packet page whose name, blessing, amount and head-image path are kept
 * as a JSON string in the DocumentRecord's path field. showDocument binds the views and restores
 * the fields from that JSON, and getDocument writes the current JSON back into the record. Preview
 * and save clicks go through submit, which either calls showPreview directly or first asks
 * DataModel.upload for a status code. The editing flag links showPreview, switchToEdit and the
 * back key: back leaves the screen from edit mode but returns to edit mode from preview.
 */
package cn.bmob.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.utils.ResultCallback.ObjectCallback;
import cn.bmob.utils.SpanBuilder;
import cn.bmob.zq.view.CircleImageView;
import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IDocumentAct;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class RedPacketActivity extends IDocumentAct implements View.OnClickListener {

	/**
	 * Short keys of the JSON stored in the record's path; renaming them makes records saved
	 * earlier load with empty fields.
	 */
	private static final String KEY_NAME = "n";
	private static final String KEY_BLESSING = "b";
	private static final String KEY_MONEY = "m";
	private static final String KEY_HEAD = "h";

	// EditText
	private EditText editName, editBlessing, editMoney;
	private TextView nameView, blessingView, moneyView;
	private ImageView backButton;
	private CircleImageView headImage;
	private TextView previewButton, saveButton;// 预览或确认按钮
	private LinearLayout menuLayout;// 导航栏
	private DocumentRecord pageModel;

	/**
	 * In this class only showPreview writes name, blessing and money here, so edits that were
	 * never previewed are not returned by getDocument.
	 */
	JSONObject data;
	// 是否处于编辑状态
	private boolean editing = true;// 已经预览过后就为false:

	@Override
	protected int getLayoutId() {
		return R.layout.activity_redpacket;
	}

	@Override
	protected void showDocument(DocumentRecord record) {
		pageModel = record;
		editName = findViewById(R.id.edit_name);
		editBlessing = findViewById(R.id.edit_blessing);
		editMoney = findViewById(R.id.edit_money);
		backButton = findViewById(R.id.back);

		nameView = findViewById(R.id.name);
		blessingView = findViewById(R.id.blessing);
		moneyView = findViewById(R.id.money);

		// The hint has two relatively sized spans: the main prompt at 1.2x and the cap note below
		// it at 0.9x.
		CharSequence hint = new SpanBuilder().append("输入红包金额", SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 1.2f)).append("\n(最高200)", SpanBuilder.span(SpanBuilder.SpanType.Size_Relative, 0.9d)).build();
		editMoney.setHint(hint);

		headImage = findViewById(R.id.head);
		previewButton = findViewById(R.id.preview);
		saveButton = findViewById(R.id.save);
		menuLayout = findViewById(R.id.menu);

		previewButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// If the path is not valid JSON, data becomes an empty object; fields set before the
		// exception keep their restored text.
		try {
			data = new JSONObject(pageModel.getPath());
			editName.setText(data.optString(KEY_NAME, ""));
			editBlessing.setText(data.optString(KEY_BLESSING, ""));
			editMoney.setText(data.optString(KEY_MONEY, ""));
			loadHeadImage(data.optString(KEY_HEAD, ""), null);
		} catch (Exception e) {
			data = new JSONObject();
		}
	}

	@Override
	protected DocumentRecord getDocument() {
		// 自动保存路径
		pageModel.setPath(data.toString());// 这里一定要将最新的数据保存
		return pageModel;
	}

	/**
	 * Undoes the visibility swap in showPreview; the caller must also set editing back to true.
	 */
	private void switchToEdit() {
		editName.setVisibility(View.VISIBLE);
		editBlessing.setVisibility(View.VISIBLE);
		editMoney.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);

		nameView.setVisibility(View.GONE);
		blessingView.setVisibility(View.GONE);
		moneyView.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean intercept = true;
		// The back-key release is always consumed; any other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (editing)
				finish();
			else {
				switchToEdit();
				editing = true;
			}
		} else
			intercept = super.onKeyUp(keyCode, event);
		return intercept;
	}

	/**
	 * 校验会员状态后进入预览
	 * 
	 * @param toSave 预览后是否保存
	 */
	private final void submit(final boolean toSave) {

		// Index 1 of the "vip" result must be an Integer, or the cast throws ClassCastException.
		boolean isVip = ((Integer) N.callNative("vip")[1]) == 1;
		// currentTimeMillis() % 5 == 0 sends roughly one in five member submissions through the
		// network check as well.
		if (!isVip || System.currentTimeMillis() % 5 == 0) {// 不是会员或随机抽查时联网校验
			DataModel.upload(N.callNative()[0], null, new ObjectCallback<Object>() {
				@Override
				public void err(String cause) {
					showToast(cause);
				}

				@Override
				public void ok(Object result) {
					try {
						// A reply without "code" yields -1, which opens PayDialog; only 0 and 1
						// allow the preview.
						int code = new JSONObject(result.toString()).optInt("code", -1);// 状态码
						if (code == 0 || code == 1) {
							showPreview();
							if (toSave)
								scheduleSave();
						} else {
							new PayDialog(RedPacketActivity.this, RedPacketActivity.this).create().show();
						}
					} catch (Throwable e) {
						// A reply that is not JSON is shown as a toast in its raw form.
						err(result.toString());
					}
				}
			});
		} else {
			showPreview();
			if (toSave)
				scheduleSave();
		}
	}

	/**
	 * 显示预览界面
	 */
	final void showPreview() {
		hideKeyboard();
		editing = false;
		String name = editName.getText().toString();
		nameView.setText(name);

		String money = editMoney.getText().toString();
		final DecimalFormat df = new DecimalFormat("##0.00");
		try {
			// Example: "1,234.5" loses its comma, parses to 1234.5 and shows "1234.50"; "0.5"
			// shows "0.50" because of the "##0.00" pattern.
			String result = df.format(Double.parseDouble(money.replaceAll(",", "")));
			moneyView.setText(result);
		} catch (Exception e) {
			e.printStackTrace();
			moneyView.setText("");
		}

		String blessing = editBlessing.getText().toString();
		blessingView.setText(blessing);

		editName.setVisibility(View.GONE);
		editBlessing.setVisibility(View.GONE);
		editMoney.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);

		nameView.setVisibility(View.VISIBLE);
		blessingView.setVisibility(View.VISIBLE);
		moneyView.setVisibility(View.VISIBLE);
		try {
			// The raw input text is stored, not the formatted amount, so unparseable text is still
			// saved.
			data.put(KEY_NAME, name);
			data.put(KEY_BLESSING, blessing);
			data.put(KEY_MONEY, money);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 自动保存数据
	 */
	final void scheduleSave() {
		// The handler receives message 0 after 500 ms, once the preview has been laid out.
		new RedPacketSaveHandler(this).sendEmptyMessageDelayed(0, 500);// 0.5秒后保存
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.head:
			pickHeadImage();
			break;
		case R.id.preview:
			submit(false);// 准备预览
			break;
		// 保存,包含预览动作
		case R.id.save:
			submit(true);// 准备预览
			break;
		}
	}

	/**
	 * 打开相册--选择红包头像
	 */
	private void pickHeadImage() {
		// The chosen image comes back through RedPacketPhotoCallback, not through this method.
		PhotoActivity.startPhotoActivity(this, 4, -1, -1, 200, 100, new RedPacketPhotoCallback(this));
	}

	/**
	 * A given bitmap wins over the path; the path is decoded only when the bitmap is null and the
	 * path names an existing regular file, and a failed decode leaves the current image unchanged.
	 */
	final void loadHeadImage(String path, Bitmap headImg) {
		if (headImg == null && !TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.isFile()) {
				try {
					headImg = PhotoActivity.decodeSampledBitmap(path, 200, 200);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (headImg != null)
			headImage.setImageBitmap(headImg);
	}
}
