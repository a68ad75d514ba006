/*
 * Base for screens that edit a DocumentRecord. startDocumentActivity picks the screen class from
 * the type and puts the record in the intent, creating a draft when none is given. onCreate
 * inflates the subclass layout and passes the record to showDocument. onPause saves whatever
 * getDocument returns. saveScreenshot writes the content view to a PNG file.
 */
package cn.bmob.zwr.fakepage.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.bmob.app.activity.AlipayActivity;
import cn.bmob.app.activity.CashActivity;
import cn.bmob.app.activity.ChatActivity;
import cn.bmob.app.activity.ListActivity;
import cn.bmob.app.activity.RedPacketActivity;
import cn.bmob.app.activity.SnsActivity;
import cn.bmob.app.activity.TransferActivity;
import cn.bmob.app.activity.WaterMarkActivity;
import cn.bmob.utils.CrashHandler;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class IDocumentAct extends IActivity {

	private final static String EXTRA_DOCUMENT = "DOCU";
	public final static SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat(
			"yyyy_MM_dd_HH_mm_ss");

	@Deprecated
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("zq", "Before " + getLayoutId());
		setContentView(getLayoutId());
		Log.e("zq", "After " + getLayoutId());
		// If the extra cannot be read or showDocument throws, the screen closes instead of showing
		// a broken document.
		try {
			DocumentRecord document = (DocumentRecord) getIntent()
					.getSerializableExtra(EXTRA_DOCUMENT);
			showDocument(document);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void onPause() {
		// The document is saved before super.onPause, and errors are swallowed so pausing never
		// fails.
		try {
			DocumentRecord doc = getDocument();
			if (doc != null) {
				doc.save(this);
			}
		} catch (Throwable e) {
		}
		super.onPause();
	}

	public final void saveScreenshot(File file) throws Throwable {
		if (file == null) {
			throw new NullPointerException("参数异常1");
		}

		File path = file.getParentFile();

		// The check is repeated after mkdirs, so a folder that could not be created raises an
		// error before any drawing.
		if (!path.isDirectory()) {
			path.mkdirs();
		}
		if (!path.isDirectory()) {
			throw new NullPointerException("无法创建文件夹:" + path);
		}

		Bitmap b = null;
		try {
			View cropView = getContentView();
			// Turning the drawing cache off and then on discards any old cache, so the bitmap
			// shows the view's current state.
			cropView.setDrawingCacheEnabled(false);
			cropView.setDrawingCacheEnabled(true);
			cropView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			b = cropView.getDrawingCache();
		} catch (Throwable e) {
			throw new NullPointerException("创建控件图像失败:" + e);
		}

		FileOutputStream ot = null;
		try {
			ot = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			CrashHandler.reportThrowable(e);
			throw new NullPointerException(file + "文件不可读");
		}
		try {
			// PNG is lossless, so the quality value 100 has no effect. The cache bitmap is
			// recycled after writing.
			b.compress(Bitmap.CompressFormat.PNG, 100, ot);
			b.recycle();
		} catch (Throwable e) {
			throw e;
		} finally {
			if (ot != null) {
				try {
					ot.close();
				} catch (Exception e1) {
				}
			}
		}
	}

	public static final void startDocumentActivity(Context fromAct, int type,
			DocumentRecord documentRecord) {
		DocumentRecord doc = documentRecord;
		// A new draft gets a title of "草稿-" plus the current time, the current millisecond as its
		// creation time, and the given type.
		if (doc == null) {
			doc = new DocumentRecord();
			doc.setTitle("草稿-" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			doc.setCreateTime(System.currentTimeMillis());
			doc.setType(type);
		}
		Class<?> activityClass = null;
		// The screen class is chosen from the type argument. A record that was passed in keeps its
		// own stored type even if it differs.
		switch (type) {
		case ListActivity.TYPE_SNS:
			activityClass = SnsActivity.class;
			break;
		case ListActivity.TYPE_CHAT:
			activityClass = ChatActivity.class;
			break;
		case ListActivity.TYPE_TRANSFER:
			activityClass = TransferActivity.class;
			break;
		case ListActivity.TYPE_RED_PACKET:
			activityClass = RedPacketActivity.class;
			break;
		case ListActivity.TYPE_CASH:
			activityClass = CashActivity.class;
			break;
		case ListActivity.TYPE_ALIPAY:
			activityClass = AlipayActivity.class;
			break;
		case ListActivity.TYPE_WATERMARK:
			activityClass = WaterMarkActivity.class;
			break;
		// An unknown type leaves activityClass null, and nothing is started.
		default:
			break;
		}
		if (activityClass != null) {
			Intent intent = new Intent(fromAct, activityClass);
			intent.putExtra(EXTRA_DOCUMENT, doc);
			fromAct.startActivity(intent);
		}
	}

	/**
	 * Receives the record from the intent, which is null if the extra is missing.
	 */
	protected abstract void showDocument(DocumentRecord doc);

	/**
	 * 当前编辑的文档
	 */
	protected abstract DocumentRecord getDocument();

	/**
	 * 文档界面布局id
	 */
	protected abstract int getLayoutId();

}
