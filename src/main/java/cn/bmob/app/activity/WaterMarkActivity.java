package cn.bmob.app.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.coolpic.CoolPic;
import cn.bmob.utils.ImageSaver;
import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IActivity;
import cn.bmob.zwr.fakepage.model.ItemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaterMarkActivity extends IActivity {

	TextView settingButton, saveButton;
	ImageView addPicButton, backButton;
	private GridView gridView;
	ItemAdapter<WatermarkItem> adapter;
	List<WatermarkItem> items;
	List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watermark);
		WaterMarkClickListener lis = new WaterMarkClickListener(this);
		settingButton = findViewById(R.id.wm_setting);
		saveButton = findViewById(R.id.save);
		backButton = findViewById(R.id.back);
		addPicButton = findViewById(R.id.addpic);
		backButton.setOnClickListener(lis);
		settingButton.setOnClickListener(lis);
		addPicButton.setOnClickListener(lis);
		saveButton.setOnClickListener(lis);
		gridView = findViewById(R.id.gridview);
		items = new ArrayList<WaterMarkActivity.WatermarkItem>();
		adapter = new ItemAdapter<WaterMarkActivity.WatermarkItem>(this, items,
				R.layout.item_sns_grid_pic, WatermarkItemHolder.class);
		gridView.setAdapter(adapter);
		gridView.setOnItemLongClickListener(new WaterMarkLongClickListener(
				this));
	}

	final void checkVipAndApply() {
		boolean hasVip = (Integer) N.callNative("vip")[1] == 1;
		if (!hasVip || (System.currentTimeMillis() % 5 == 0)) {
			DataModel.upload(
					N.callNative()[0],
					null,
					new WaterMarkVipCheckCallback(this));
			return;
		}
		applyWatermark();
	}

	final void applyWatermark() {
		File cacheDir = new File(CoolPic.cacheDir, "水印图片");
		Object[] o = loadSettings();
		ImageSaver.addWatermark(
				this,
				paths,
				(String) o[0],
				Integer.parseInt(String.valueOf(o[1])),
				Integer.parseInt(String.valueOf(o[2])),
				Integer.parseInt(String.valueOf(o[4])),
				cacheDir,
				Integer.parseInt(String.valueOf(o[3])),
				new WaterMarkSaveCallback(this, cacheDir));
	}

	final void showSettingDialog() {
		new WaterMarkSettingDialogBuilder(this, this).create().show();
	}

	final void saveSettings(String text, int color, int size, int place,
			int degress) {
		getSharedPreferences("Watermark", MODE_PRIVATE).edit().putString("text", text)
				.putInt("color", color).putInt("size", size)
				.putInt("place", place).putInt("degress", degress).commit();
	}

	final Object[] loadSettings() {
		SharedPreferences sp = getSharedPreferences("Watermark", MODE_PRIVATE);
		String text = sp.getString("text", "微人水印");
		int color = sp.getInt("color", Color.WHITE);
		int size = sp.getInt("size", 2);
		int place = sp.getInt("place", ImageSaver.PLACE_CENTER);
		int degress = sp.getInt("degress", 45);
		return new Object[] { text, color, size, place, degress };
	}

	static class WatermarkItem {
		private String text;
		private Bitmap bitmap;

		public String getText() {
			return text;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
	}

	private static class WatermarkItemHolder extends
			ItemAdapter.ViewHolder<WatermarkItem> {

		public WatermarkItemHolder(View convertView) {
			super(convertView);
		}

		@Override
		protected void onItemClick(int position) {
		}

		private ImageView picView;

		@Override
		protected void initViews() {
			picView = findViewById(R.id.pic);
		}

		@Override
		public void bind(WatermarkItem s) throws Exception {
			loadPreview(s.getText(), s.getBitmap(), picView);
		}
	}

	private static void loadPreview(String path, Bitmap bitmap,
			ImageView imageView) {
		if (bitmap == null && !TextUtils.isEmpty(path)) {
			File f = new File(path);
			if (f.isFile()) {
				try {
					bitmap = PhotoActivity.decodeSampledBitmap(path, 200, 200);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	final void pickPhoto() {
		PhotoActivity.startPhotoActivity(
				this,
				4,
				-1,
				-1,
				200,
				100,
				new WaterMarkPhotoCallback(this));
	}
}
