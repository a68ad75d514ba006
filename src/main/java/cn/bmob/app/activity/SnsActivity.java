/*
 * Lets the user compose a social-feed post, switch between an edit form and a rendered preview,
 * and keep everything as one JSON object. showDocument parses the record's path string into the
 * shared data object, fills the edit fields, and rebuilds pictures, zan avatars and comments from
 * it; getDocument writes data back as text. Preview and save both go through saveSns, which
 * applies the inputs at once or leaves that to SnsVipCheckCallback, and save then schedules a
 * delayed SnsSaveHandler message. The exitOnBack flag makes the first back press after a preview
 * return to the editor instead of finishing.
 */
package cn.bmob.app.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.app.resources.R;
import cn.bmob.zwr.coolpic.N;
import cn.bmob.zwr.fakepage.bean.DocumentRecord;
import cn.bmob.zwr.fakepage.model.DataModel;
import cn.bmob.zwr.fakepage.model.IDocumentAct;
import cn.bmob.zwr.fakepage.model.ItemAdapter;
import cn.bmob.zwr.fakepage.model.ItemAdapter.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sns拟真
 */
public class SnsActivity extends IDocumentAct implements View.OnClickListener,
		View.OnLongClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Id set on every inflated comment row so onClick can send taps on any row to one case; the
	 * rows are told apart by the tags set in buildCommentView, not by this id.
	 */
	private final static int commentViewId = 10010;

	/**
	 * Short keys of the JSON stored in the record's path; renaming one makes previously saved
	 * documents load with that field empty.
	 */
	private final static String nameKey = "n";
	private final static String timeKey = "t";
	private final static String contentKey = "c";
	private final static String headKey = "h";
	private final static String zanListKey = "hz";
	private final static String picListKey = "p";
	private final static String locationKey = "l";
	private final static String atKey = "a";
	/**
	 * Holds an array of objects with position, comment, name, time and head fields, read by
	 * loadComments.
	 */
	private final static String commentsKey = "com";

	private TextView attView;
	private ImageView headView;
	ImageView singlePic;

	private ImageView backView;
	private TextView previewView, saveView;
	private TextView locationView, atView;
	private LinearLayout menuLayout;
	private LinearLayout commentLayout;
	LinearLayout addPicLayout;

	/**
	 * The record being edited; its path field carries the post as JSON text in both directions.
	 */
	private DocumentRecord pageData;
	/**
	 * Parsed form of pageData's path, changed in place by updateViewFromInputs and replacePics and
	 * serialized back by getDocument.
	 */
	JSONObject data;
	String avatarUrl;

	GridView picGrid;

	private GridView zanGrid;

	ItemAdapter<PicItem> picAdapter;
	List<PicItem> picItems;

	ItemAdapter<ZanItem> zanAdapter;
	List<ZanItem> zanItems;

	private EditText nameEdit, timeEdit, contentEdit, locationEdit, atEdit;
	private TextView snsNameView, timeSendView, contentView, editDelView,
			delView, addCommentView, addLocationView, addAtView, headZanView;
	/**
	 * True while the editor is showing; updateViewFromInputs clears it so the next back press
	 * restores the editor instead of finishing.
	 */
	private boolean exitOnBack = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sns;
	}

	@Override
	protected void showDocument(DocumentRecord record) {

		this.pageData = record;

		// Grids and their adapters must exist before loadPics and loadZanList below add items to
		// picItems and zanItems.
		findGrids();
		initGrids();

		nameEdit = findViewById(R.id.edit_name);
		timeEdit = findViewById(R.id.edit_time_send);
		contentEdit = findViewById(R.id.edit_sns_content);
		locationEdit = findViewById(R.id.edit_location);
		atEdit = findViewById(R.id.edit_at);

		// Current clock as hours and minutes, e.g. 09:05. A successful parse below overwrites the
		// text with the stored time, or an empty string if none, so in that case only the hint
		// still shows the clock.
		String time = new SimpleDateFormat("HH:mm").format(new Date());

		timeEdit.setText(time);
		timeEdit.setHint(time);

		snsNameView = findViewById(R.id.sns_name);
		timeSendView = findViewById(R.id.time_send);
		contentView = findViewById(R.id.sns_content);
		editDelView = findViewById(R.id.edit_del);
		delView = findViewById(R.id.del);
		addCommentView = findViewById(R.id.addcomment);
		addLocationView = findViewById(R.id.addlocation);
		addAtView = findViewById(R.id.addat);
		attView = findViewById(R.id.att);
		locationView = findViewById(R.id.location);
		atView = findViewById(R.id.at);

		headView = findViewById(R.id.head);
		headZanView = findViewById(R.id.head_zan);
		addPicLayout = findViewById(R.id.addpic);
		singlePic = findViewById(R.id.singlepic);

		backView = findViewById(R.id.back);
		previewView = findViewById(R.id.preview);
		saveView = findViewById(R.id.save);
		menuLayout = findViewById(R.id.menu);
		commentLayout = findViewById(R.id.layout_comment);

		singlePic.setOnClickListener(this);
		singlePic.setOnLongClickListener(this);
		previewView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		headView.setOnClickListener(this);
		headZanView.setOnClickListener(this);
		addCommentView.setOnClickListener(this);
		addPicLayout.setOnClickListener(this);
		addAtView.setOnClickListener(this);
		addLocationView.setOnClickListener(this);
		backView.setOnClickListener(this);

		try {
			// If the path does not parse, the catch starts from an empty object and the fields
			// keep the defaults set above.
			data = new JSONObject(this.pageData.getPath());

			nameEdit.setText(data.optString(nameKey, ""));
			timeEdit.setText(data.optString(timeKey, ""));
			contentEdit.setText(data.optString(contentKey, ""));
			// Location and at edits stay hidden unless they have non-empty stored text.
			if (!TextUtils.equals(data.optString(locationKey, ""), "")) {
				locationEdit.setText(data.optString(locationKey, ""));
				locationEdit.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.equals(data.optString(atKey, ""), "")) {
				atEdit.setText(data.optString(atKey, ""));
				atEdit.setVisibility(View.VISIBLE);
			}

			loadImage(data.optString(headKey, ""), null, headView);

			loadPics();
			loadZanList();
			loadComments();

		} catch (Exception e) {
			data = new JSONObject();
		}
	}

	/**
	 * Undoes updateViewFromInputs: shows inputs and edit controls and hides rendered text.
	 * Location and at editors come back only if their rendered views were showing, so a field that
	 * was never added stays hidden.
	 */
	private void showEditor() {
		nameEdit.setVisibility(View.VISIBLE);
		timeEdit.setVisibility(View.VISIBLE);
		contentEdit.setVisibility(View.VISIBLE);
		editDelView.setVisibility(View.VISIBLE);
		headZanView.setVisibility(View.VISIBLE);
		addCommentView.setVisibility(View.VISIBLE);
		addPicLayout.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);
		addLocationView.setVisibility(View.VISIBLE);
		addAtView.setVisibility(View.VISIBLE);

		if (atView.getVisibility() == View.VISIBLE) {
			atView.setVisibility(View.GONE);
			atEdit.setVisibility(View.VISIBLE);
		}

		if (locationView.getVisibility() == View.VISIBLE) {
			locationView.setVisibility(View.GONE);
			locationEdit.setVisibility(View.VISIBLE);
		}

		snsNameView.setVisibility(View.GONE);
		timeSendView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		delView.setVisibility(View.GONE);

	}

	/**
	 * Back finishes only from the editor; from the preview it returns to the editor and resets the
	 * flag so the next back exits. Back is consumed by returning true, other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		boolean rlt = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			if (exitOnBack) {
				finish();
			} else {
				showEditor();
				exitOnBack = true;
			}
		} else {
			rlt = super.onKeyUp(keyCode, event);
		}
		return rlt;
	}

	/**
	 * Applies the inputs immediately when element 1 of N.callNative("vip") equals 1 and the
	 * current millisecond count is not a multiple of five; otherwise the same steps wait for
	 * SnsVipCheckCallback after DataModel.upload. The save flag chooses between preview alone and
	 * preview plus a scheduled save.
	 */
	private final void saveSns(final boolean save) {
		boolean isPaid = (int) N.callNative("vip")[1] == 1;
		// paid users skip the server check, except about one time in five
		if (isPaid && System.currentTimeMillis() % 5 != 0) {
			updateViewFromInputs();
			if (save)
				scheduleSave();
		} else {
			DataModel.upload(N.callNative()[0], null,
					new SnsVipCheckCallback(this, save));
		}
	}

	/**
	 * Copies each edit field into its rendered view, swaps to preview visibility and writes the
	 * same five strings into data so getDocument keeps them. Clearing exitOnBack here is what
	 * makes back return to the editor.
	 */
	final void updateViewFromInputs() {
		hideKeyboard();
		exitOnBack = false;

		String nameText = nameEdit.getText().toString();
		snsNameView.setText(nameText);
		String timeText = timeEdit.getText().toString();
		timeSendView.setText(timeText);
		String contentText = contentEdit.getText().toString();
		contentView.setText(contentText);
		String locationText = locationEdit.getText().toString();
		locationView.setText(locationText);
		String atText = atEdit.getText().toString();
		atView.setText(atText);

		nameEdit.setVisibility(View.GONE);
		timeEdit.setVisibility(View.GONE);
		contentEdit.setVisibility(View.GONE);
		editDelView.setVisibility(View.GONE);
		headZanView.setVisibility(View.GONE);
		addCommentView.setVisibility(View.GONE);
		addPicLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);
		addLocationView.setVisibility(View.GONE);
		addAtView.setVisibility(View.GONE);

		snsNameView.setVisibility(View.VISIBLE);
		timeSendView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.VISIBLE);
		delView.setVisibility(View.VISIBLE);

		// The bulk toggles above leave these edits alone, so only fields the user added become
		// visible in the preview.
		if (locationEdit.getVisibility() == View.VISIBLE) {
			locationEdit.setVisibility(View.GONE);
			locationView.setVisibility(View.VISIBLE);
		}

		if (atEdit.getVisibility() == View.VISIBLE) {
			atEdit.setVisibility(View.GONE);
			atView.setVisibility(View.VISIBLE);
		}

		// Location and at are stored even when empty, and showDocument shows them again only if
		// non-empty. Failures here are only logged; the preview stays.
		try {
			data.put(nameKey, nameText);
			data.put(timeKey, timeText);
			data.put(contentKey, contentText);
			data.put(locationKey, locationText);
			data.put(atKey, atText);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void scheduleSave() {
		// The save runs on that handler half a second later, not within this call.
		new SnsSaveHandler(this).sendEmptyMessageDelayed(0, 500);

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.head: {
			pickAvatar(headView);
			break;
		}
		case R.id.head_zan: {
			pickHeadPhoto();
			break;
		}
		case R.id.preview: {
			saveSns(false);
			break;
		}
		case R.id.save: {
			saveSns(true);
			break;
		}
		case R.id.addcomment: {
			// Passing the current child count makes addCommentView append, e.g. with 3 rows the
			// new comment goes to index 3.
			showCommentEditor(this.commentLayout.getChildCount(), null, null,
					null);
			break;
		}
		case R.id.addpic: {
			pickPics();
			break;
		}
		case R.id.singlepic: {
			replacePics();
			break;
		}
		case R.id.addlocation: {
			locationEdit.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.addat: {
			atEdit.setVisibility(View.VISIBLE);
			attView.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.back: {
			finish();
			break;
		}
		case commentViewId: {
			// Tags written in buildCommentView; the position was stored boxed and is unboxed here,
			// and passing it on makes the edit replace this row.
			int pos = (int) v.getTag(R.id.sns_position);
			String name = (String) v.getTag(R.id.sns_name);
			String comment = (String) v.getTag(R.id.sns_comment);
			String time = (String) v.getTag(R.id.sns_time);

			DataModel.logAll(time + "case snsviewid");
			showCommentEditor(pos, name, comment, time);
			break;
		}

		default:
			break;
		}
	}

	private final void showCommentEditor(final int pos, final String name,
			final String comment, final String time) {
		// Null name, comment and time open the builder for a new comment.
		new SnsCommentDialogBuilder(this, this, name, comment, time, pos).create()
				.show();

	}

	/**
	 * Inflates dialog_sns, prefills only non-empty values and hands the three edits and the
	 * position to CommentDialogListener, which reads them when the done button is pressed; the
	 * back button just closes the dialog.
	 */
	private final void showCommentDialog(final int position, final String name,
			final String comment, final String time) {
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_sns,
				null);
		EditText nameText = layout.findViewById(R.id.name);
		EditText commentText = layout.findViewById(R.id.comment);
		EditText timeText = layout.findViewById(R.id.time);
		ImageView headImage = layout.findViewById(R.id.addhead);

		headImage.setOnClickListener(new HeadClickListener(this));

		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		}
		if (!TextUtils.isEmpty(comment)) {
			commentText.setText(comment);
		}
		if (!TextUtils.isEmpty(time)) {
			timeText.setText(time);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("添加评论");
		builder.setPositiveButton("完成", new CommentDialogListener(this,
				nameText, timeText, commentText, position)).setNegativeButton(
				"返回", null);
		builder.setView(layout);
		builder.create().show();
	}

	/**
	 * Rebuilds comment rows from the stored array in order. Entries that are not objects are
	 * skipped, and a missing position reads as 0, so each such entry after the first replaces row
	 * 0.
	 */
	private void loadComments() {
		JSONArray comments = data.optJSONArray(commentsKey);
		if (comments != null) {
			int size = comments.length();
			for (int i = 0; i < size; i++) {
				JSONObject comment = comments.optJSONObject(i);
				if (comment != null) {
					int pos = comment.optInt("position");
					addCommentView(
							pos,
							buildCommentView(pos,
									comment.optString("comment", ""),
									comment.optString("name", ""),
									comment.optString("time", ""),
									comment.optString("head", "")));
				}
			}
		}

	}

	/**
	 * A position at or beyond the child count appends, a lower one replaces the row there. With
	 * rows 0 to 2, pos 5 lands at index 3, while pos 1 removes row 1 and inserts the new view at
	 * 1.
	 */
	final void addCommentView(final int pos, final View commentView) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (pos >= this.commentLayout.getChildCount()) {
			this.commentLayout.addView(commentView, params);
		} else {
			this.commentLayout.removeViewAt(pos);
			this.commentLayout.addView(commentView, pos, params);
		}

	}

	/**
	 * Inflates one row, fills its text, loads the head image from a local path, and stores
	 * position, name, time and comment as tags so a tap can reopen the editor with them.
	 */
	final View buildCommentView(final int pos, final String comment,
			final String commenterName, final String time, final String head) {
		View rlt = LayoutInflater.from(this).inflate(
				R.layout.item_sns_comment, null);
		TextView name = rlt.findViewById(R.id.name_commenter);
		TextView com = rlt.findViewById(R.id.comment);
		TextView tt = rlt.findViewById(R.id.time);
		ImageView headView = rlt.findViewById(R.id.head_commenter);
		name.setText(commenterName);
		com.setText(comment);
		tt.setText(time);
		loadImage(head, null, headView);
		if (rlt != null) {
			rlt.setId(commentViewId);
			rlt.setTag(R.id.sns_position, pos);
			rlt.setTag(R.id.sns_name, commenterName);
			rlt.setTag(R.id.sns_time, time);
			rlt.setTag(R.id.sns_comment, comment);
			rlt.setOnClickListener(this);
		}
		return rlt;
	}

	/**
	 * Each array element is taken as an image path; zanItems is the adapter's own list, so one
	 * notify refreshes the grid.
	 */
	private void loadZanList() {
		JSONArray zans = data.optJSONArray(zanListKey);
		if (zans != null) {
			for (int i = 0; i < zans.length(); i++) {
				ZanItem item = new ZanItem();
				item.setUrl(zans.optString(i));
				zanItems.add(item);
			}
			zanAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * The adapters hold the same list objects that the loaders and callbacks change, so replacing
	 * picItems or zanItems with new lists would detach them from the grids.
	 */
	private void initGrids() {
		picItems = new ArrayList<PicItem>();
		picAdapter = new ItemAdapter<PicItem>(this, picItems,
				R.layout.item_sns_grid_pic, PicHolder.class);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemLongClickListener(this);

		zanItems = new ArrayList<ZanItem>();
		zanAdapter = new ItemAdapter<ZanItem>(this, zanItems,
				R.layout.item_sns_grid_zan, ZanHolder.class);
		zanGrid.setAdapter(zanAdapter);
		zanGrid.setOnItemLongClickListener(this);
	}

	private void findGrids() {
		picGrid = findViewById(R.id.gridview);
		zanGrid = findViewById(R.id.gridview_zan);
	}

	private void pickHeadPhoto() {
		// Same picker arguments as pickAvatar, but the chosen images go to SnsAddPhotoCallback.
		PhotoActivity.startPhotoActivity(this, 12, -1, -1, 200, 100,
				new SnsAddPhotoCallback(this));
	}

	/**
	 * Exactly one picture shows in the large singlePic view instead of the grid; zero or several
	 * show the grid. Without a stored array neither view's visibility is touched.
	 */
	private void loadPics() {
		JSONArray pics = data.optJSONArray(picListKey);
		if (pics != null) {
			for (int i = 0; i < pics.length(); i++) {
				PicItem item = new PicItem();
				item.setUrl(pics.optString(i));
				picItems.add(item);
			}

			if (picItems.size() == 1) {
				picGrid.setVisibility(View.GONE);
				singlePic.setVisibility(View.VISIBLE);
				loadImage(picItems.get(0).getUrl(), null, singlePic);
			} else {
				picGrid.setVisibility(View.VISIBLE);
				singlePic.setVisibility(View.GONE);
			}

			picAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Tapping the single picture drops the current list in memory and in data before choosing
	 * again, so the new selection replaces it rather than adding to it.
	 */
	private void replacePics() {
		picItems.clear();
		data.remove(picListKey);
		pickPics();
	}

	private void pickPics() {
		// The selection is delivered to SnsPhotoListCallback.
		PhotoActivity.startPhotoActivity(this, 4, -1, -1, 200, 100,
				new SnsPhotoListCallback(this));
	}

	/**
	 * Null or non-ImageView targets are ignored; the target view travels with SnsHeadCallback so
	 * the result lands on it.
	 */
	void pickAvatar(final View iv) {
		if (iv != null && iv instanceof ImageView) {
			PhotoActivity.startPhotoActivity(this, 12, -1, -1, 200, 100,
					new SnsHeadCallback(this, iv));
		}
	}

	/**
	 * A supplied bitmap wins; otherwise path must name an existing file, decoded by
	 * PhotoActivity.decodeSampledBitmap with 200 by 200. With no bitmap and an empty path, bitmap
	 * stays null and the view keeps its old image; decode errors, caught as Throwable, are logged
	 * with the same result.
	 */
	static void loadImage(final String path, final Bitmap bp, final ImageView v) {
		boolean isValid = bp == null && !TextUtils.isEmpty(path)
				&& (new File(path)).isFile();
		Bitmap bitmap = null;
		try {
			bitmap = isValid ? PhotoActivity.decodeSampledBitmap(path, 200, 200)
					: bp;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			v.setImageBitmap(bitmap);
		}
	}

	@Override
	protected DocumentRecord getDocument() {
		pageData.setPath(data.toString());
		return pageData;
	}

	/**
	 * Each grid asks for confirmation before deleting and passes the pressed position to its own
	 * listener. Returning true consumes the long press.
	 */
	@Override
	public boolean onItemLongClick(final AdapterView<?> adapter,
			final View view, final int position, final long id) {
		switch (adapter.getId()) {
		case R.id.gridview: {
			new AlertDialog.Builder(this)
					.setMessage("确定要删除所选项吗?")
					.setPositiveButton("确定",
							new SnsRemoveListener(this, position))
					.setNegativeButton("返回", null).create().show();
			break;
		}
		case R.id.gridview_zan: {
			new AlertDialog.Builder(this)
					.setMessage("确定要删除所选项吗?")
					.setPositiveButton("确定",
							new SnsDeleteClickListener(this, position))
					.setNegativeButton("返回", null).create().show();
			break;
		}
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onLongClick(final View view) {
		switch (view.getId()) {
		case R.id.singlepic: {
			new AlertDialog.Builder(this)
					.setMessage("确定要删除所选项吗?")
					.setPositiveButton("确定", new SnsClearClickListener(this))
					.setNegativeButton("返回", null).create().show();
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Carries a file path or a bitmap for one grid picture; loadImage prefers the bitmap when set.
	 */
	static class PicItem {
		private String url;
		private Bitmap bitmap;

		public String getUrl() {
			return url;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setUrl(final String url) {
			this.url = url;
		}

		public void setBitmap(final Bitmap bitmap) {
			this.bitmap = bitmap;
		}

	}

	/**
	 * Same shape as PicItem, kept as its own type for the zan grid.
	 */
	static class ZanItem {
		private String url;
		private Bitmap bitmap;

		public String getUrl() {
			return url;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setUrl(final String url) {
			this.url = url;
		}

		public void setBitmap(final Bitmap bitmap) {
			this.bitmap = bitmap;
		}

	}

	/**
	 * ItemAdapter builds it from the class passed in initGrids; initViews finds the cell's image
	 * and bind loads the item into it.
	 */
	private static class PicHolder extends ViewHolder<PicItem> {
		private ImageView picView;

		public PicHolder(final View convertView) {
			super(convertView);
		}

		@Override
		protected void initViews() {
			this.picView = findViewById(R.id.pic);
		}

		@Override
		public void bind(final PicItem item) throws Exception {
			SnsActivity.loadImage(item.getUrl(), item.getBitmap(), picView);
		}

		/**
		 * Cell taps do nothing; deletion comes only from long presses in onItemLongClick.
		 */
		@Override
		protected void onItemClick(final int pos) {

		}
	}

	/**
	 * Zan-grid counterpart of PicHolder, binding each item's image into the head_zan view.
	 */
	private static class ZanHolder extends ViewHolder<ZanItem> {
		private ImageView headView;

		public ZanHolder(final View convertView) {
			super(convertView);
		}

		@Override
		protected void initViews() {
			this.headView = findViewById(R.id.head_zan);
		}

		@Override
		public void bind(final ZanItem item) throws Exception {
			SnsActivity.loadImage(item.getUrl(), item.getBitmap(), headView);
		}

		@Override
		protected void onItemClick(final int pos) {

		}
	}
}
