/*
 * Edits a chat mock-up whose whole state is a JSON object kept as text in the document record's
 * path field: the name is stored under "n" and an array of messages under "c", each with a
 * position, type, content and filepath. showDocument binds the views, parses that JSON and
 * rebuilds the message views through loadMessages, createItemView and placeView. Adding or tapping
 * a message opens ChatInputDialog, and its result comes back through addRecord, which updates the
 * array and redraws that slot. Save and preview go through save, which ends in showName (display
 * mode), and the back key returns to the editor. getDocument writes the JSON back into the record,
 * and head-image paths are kept in the "Head" preferences across pause and resume.
 */
package cn.bmob.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChatActivity extends IDocumentAct implements View.OnClickListener, View.OnLongClickListener {

    private EditText nameEdit;
    private TextView nameView, previewView, saveView;
    private View addMeButton, addHeButton, addItButton, addBgButton;
    private LinearLayout menuLayout, chatLayout, addLayout;
    private ImageView peopleIcon, backIcon, avatarView;
    /**
     * The record being edited; its path field carries the JSON text rather than a file path.
     */
    private DocumentRecord document;
    /**
     * Live model that getDocument serialises; every edit must go through it or it is lost on save.
     */
    private JSONObject data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void showDocument(DocumentRecord document) {
        this.document = document;
        nameEdit = findViewById(R.id.edit_name);
        nameView = findViewById(R.id.name);
        previewView = findViewById(R.id.preview);
        saveView = findViewById(R.id.save);
        addMeButton = findViewById(R.id.addme);
        addHeButton = findViewById(R.id.addhe);
        addItButton = findViewById(R.id.addit);
        addBgButton = findViewById(R.id.addbg);
        menuLayout = findViewById(R.id.menu);
        chatLayout = findViewById(R.id.layout);
        addLayout = findViewById(R.id.addlayout);
        peopleIcon = findViewById(R.id.people);
        backIcon = findViewById(R.id.back);

        // The tag records which drawable the icon shows (1 or 2); onLongClick flips it.
        peopleIcon.setTag(1);
        peopleIcon.setOnClickListener(this);
        peopleIcon.setOnLongClickListener(this);

        previewView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        addHeButton.setOnClickListener(this);
        addMeButton.setOnClickListener(this);
        addItButton.setOnClickListener(this);
        addBgButton.setOnClickListener(this);

        // Any parse failure, including a path that is not JSON, falls back to an empty object, so
        // later puts in showName and addRecord still have somewhere to write.
        try {
            data = new JSONObject(document.getPath());
            nameEdit.setText(data.optString(KEY_NAME, ""));
            loadMessages();
        } catch (Exception e) {
            data = new JSONObject();
        }
    }

    /**
     * Entries are drawn in array order, each at its stored position; null entries are skipped and
     * a missing type becomes NO_TYPE, for which createItemView returns null.
     */
    private void loadMessages() {
        JSONArray cs = data.optJSONArray(KEY_MESSAGES);
        if (cs != null) {
            for (int i = 0, length = cs.length(); i < length; i++) {
                JSONObject o = cs.optJSONObject(i);
                if (o != null) {
                    int position = o.optInt("position");
                    View v = createItemView(position,
                            o.optInt("type", NO_TYPE),
                            o.optString("content", ""),
                            o.optString("filepath", ""));
                    // a type with no view of its own is kept in the data but not shown
                    if (v != null)
                        placeView(position, v);
                }
            }
        }
    }

    /**
     * Undoes showName's view changes; the caller also sets editing back to true.
     */
    private void showEditor() {
        nameEdit.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        addLayout.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.GONE);
    }

    /**
     * True while the editor controls are visible; showName clears it.
     */
    private boolean editing = true;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In edit mode back closes the activity; in display mode it only returns to the editor.
        // Returning true consumes the key so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (editing)
                finish();
            else {
                showEditor();
                editing = true;
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * manual is true for the save button and false for preview; both paths reach showName, but
     * only a manual save schedules ChatSaveHandler.
     */
    private final void save(boolean manual) {
        // The cast throws if the second array element is not an Integer; no exception is caught
        // here.
        boolean vip = (Integer) N.callNative("vip")[1] == 1;
        // VIP users skip the server check, except on roughly one call in five
        if (vip && System.currentTimeMillis() % 5 != 0) {
            showName();
            if (manual) scheduleSave();
        } else {
            // SaveCheckCallback reads the response and either calls showName (and scheduleSave
            // when manual) or opens a pay dialog.
            DataModel.upload(N.callNative()[0], null, new SaveCheckCallback(this, manual));
        }
    }

    /**
     * Switches to display mode and copies the typed name into data under "n", so getDocument picks
     * it up. The keyboard is hidden first.
     */
    final void showName() {
        hideKeyboard();
        editing = false;
        String name = nameEdit.getText().toString();
       nameView.setText(name);
        nameEdit.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
       addLayout.setVisibility(View.GONE);
        nameView.setVisibility(View.VISIBLE);
        try {
             data.put(KEY_NAME, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates its own handler, so two quick saves post two delayed messages 500 ms
     * later.
     */
    final void scheduleSave() {
       new ChatSaveHandler(this).sendEmptyMessageDelayed(0, 500);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // Every message view shares CHAT_ITEM_ID, so the tags set in createItemView identify the
        // item; passing inputType 0 makes addMessage derive the dialog kind from the stored type.
        switch (v.getId()) {
            case CHAT_ITEM_ID:
                addMessage((Integer) v.getTag(R.id.chat_position),
                        (Integer) v.getTag(R.id.chat_type),
                        (String) v.getTag(R.id.chat_content), 0);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                    save(true);
                break;
            case R.id.preview:
                save(false);
                break;
            case R.id.addme:
                // A new message goes at index childCount, so placeView appends it after the last
                // view.
                addMessage(chatLayout.getChildCount(), NO_TYPE, null, INPUT_ME);
                break;
            case R.id.addhe:
                addMessage(chatLayout.getChildCount(), NO_TYPE, null, INPUT_HE);
                break;
            case R.id.addit:
                addMessage(chatLayout.getChildCount(), NO_TYPE, null, INPUT_TIME_OR_LIUYAN);
                break;
            case R.id.addbg:
                pickBackground();
                break;
        }
    }

    private final void addMessage(int position, int type, String content, int inputType) {
        // With inputType 0 the hundreds digit of type picks the dialog: TYPE_ME_* (100–106) gives
        // 1, TYPE_HE_* (200–206) gives 2, and TYPE_TIME/TYPE_LINK (300, 301) give 3. For example,
        // TYPE_HE_VOICE 0xcc = 204 gives 2 (INPUT_HE), while NO_TYPE gives -1/100 = 0 and opens no
        // dialog.
        int which = inputType == 0 ? type / 100 : inputType;
        if (which >= 1 && which <= 3) {
             // Cleared before every dialog, so a type chosen in an earlier dialog does not carry
             // over.
             pendingType = NO_TYPE;
            new ChatInputDialog(this, this, which, type, content, position).create().show();
        }
    }

    /**
     * Inflates one layout per known type and fills it; unknown types, including the *_ALT
     * constants and NO_TYPE, return null. path is the per-message head image file.
     */
    private final View createItemView(int position, int type, String content, String path) {
        View view = null;
        // Groups thousands and forces two decimals; for example, "1,234.5" has its commas
        // stripped, parses to 1234.5 and shows as "￥1,234.50".
        final DecimalFormat decimalFormat=new DecimalFormat("##,##0.00");
        switch (type) {
             case TYPE_ME_TEXT:

                 view = LayoutInflater.from(this).inflate(R.layout.item_chat_me, null);

                 TextView textView = view.findViewById(R.id.tv_me);
                 ImageView avatarView = view.findViewById(R.id.head);
                 textView.setText(content);

                 setHeadImage(path, null, avatarView);
                 break;

            case TYPE_ME_RED_PACKET:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_red_me, null);
                TextView bless = view.findViewById(R.id.blessing_me);
                bless.setText(content);
                setHeadImage(path, null, view.findViewById(R.id.head));
                break;

             case TYPE_ME_VOICE:

                view = LayoutInflater.from(this).inflate(R.layout.item_chat_me_voice, null);
                ((TextView) view.findViewById(R.id.voice)).setText(content);
                setHeadImage(path, null, view.findViewById(R.id.head));
                // Content that is not an integer, or is at most 1, leaves the padding TextView
                // with its layout text.
                try {
                    int vir = Integer.parseInt(content.trim());
                       if (vir>1){
                           // widen the bubble with spaces according to the voice length
                           TextView voiceText = view.findViewById(R.id.tv_me);
                       StringBuffer stringBuffer = new StringBuffer();
                       // Fifteen spaces form the base. From 10 up, (vir/10 + 10) double spaces are
                       // added, so 25 gives 12 pairs and 39 spaces in total. From 2 to 9, vir
                       // single spaces are added, so 5 gives 20. The width therefore grows in
                       // steps of ten above 10.
                       stringBuffer.append("               ");
                       if (vir>=10)
                       {
                           int align = (vir/10)+10;
                           for (int i=0;i<align;i++)
                           {
                               stringBuffer.append("  ");
                           }
                       }else {
                           int index = vir%10;
                           for (int i = 0; i < index; i++) {
                               stringBuffer.append(" ");
                           }
                       }
                       voiceText.setText(stringBuffer);
                           }
                       } catch (Exception e) {

               }
                break;
                case TYPE_ME_TRANSFER_RECEIVED:
                  view = LayoutInflater.from(this).inflate(R.layout.item_chat_transfer_receive_me,null);
                TextView transfer_receive_me = view.findViewById(R.id.money);
                try {
                    // On a parse failure the stack trace is printed and the amount keeps its
                    // layout text; the head image is still set.
                    String str = content.replaceAll(",","");
                    double number = Double.parseDouble(str);
                    transfer_receive_me.setText("￥"+decimalFormat.format(number));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHeadImage(path, null, view.findViewById(R.id.head));
                break;
             case TYPE_ME_TRANSFER:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_transfer_me, null);
                TextView transfer_me = view.findViewById(R.id.money);
                 try {
              String str = content.replaceAll(",","");
              double number = Double.parseDouble(str);
               transfer_me.setText("￥"+decimalFormat.format(number));
           } catch (Exception e) {
             e.printStackTrace();
          }
                setHeadImage(path, null, view.findViewById(R.id.head));
                 break;

            case TYPE_HE_TEXT:

                view = LayoutInflater.from(this).inflate(R.layout.item_chat_he, null);

                ((TextView) view.findViewById(R.id.tv_he)).setText(content);
                setHeadImage(path, null, view.findViewById(R.id.head));
                break;

            case TYPE_HE_RED_PACKET:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_red_he, null);
                TextView bless_he = view.findViewById(R.id.blessing_he);
                bless_he.setText(content);
                setHeadImage(path, null, view.findViewById(R.id.head));
                break;

            case TYPE_HE_VOICE:

                view = LayoutInflater.from(this).inflate(R.layout.item_chat_he_voice, null);
                ((TextView) view.findViewById(R.id.voice)).setText(content);
                setHeadImage(path, null, view.findViewById(R.id.head));
                try {
                    int vir = Integer.parseInt(content.trim());
                    if (vir>1){
                        TextView voiceText = view.findViewById(R.id.tv_he);
                        StringBuffer stringBuffer = new StringBuffer();

                        stringBuffer.append("               ");
                        if (vir>=10)
                        {
                            int align = (vir/10)+10;
                            for (int i=0;i<align;i++)
                            {
                                stringBuffer.append("  ");
                            }
                        }else {
                            int index = vir%10;
                            for (int i=0;i<index;i++)
                            {
                                stringBuffer.append(" ");
                            }
                        }
                        voiceText.setText(stringBuffer);
                    }
                } catch (Exception e) {

                }
                break;

                case TYPE_HE_TRANSFER_RECEIVED:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_transfer_receive_he,null);
                TextView transfer_receive_he = view.findViewById(R.id.money);
                try {
                    double number = Double.parseDouble(content.replaceAll(",",""));
                    transfer_receive_he.setText("￥"+decimalFormat.format(number));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setHeadImage(path,null,view.findViewById(R.id.head));
                break;
                case TYPE_HE_TRANSFER:
                    view = LayoutInflater.from(this).inflate(R.layout.item_chat_transfer_he, null);
                    TextView transfer_he = view.findViewById(R.id.money);
                    try {
                        double number = Double.parseDouble(content.replaceAll(",", ""));
                        transfer_he.setText("￥" + decimalFormat.format(number));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setHeadImage(path, null, view.findViewById(R.id.head));
                    break;

                // Time and link rows carry no head image, so their filepath is ignored.
                case TYPE_TIME:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_time, null);
                ((TextView) view.findViewById(R.id.ct)).setText(content);
                break;

               case TYPE_LINK:
                view = LayoutInflater.from(this).inflate(R.layout.item_chat_linqu, null);
                ((TextView)view.findViewById(R.id.linqu)).setText(content);
                break;

        }

        if (view != null) {
            // Identity lives in the tags, not the id, because all message views share the same id;
            // onClick reads these three tags back.
            view.setId(CHAT_ITEM_ID);
            view.setTag(R.id.chat_position, position);
            view.setTag(R.id.chat_type, type);
            view.setTag(R.id.chat_content, content);

            // The activity is also the long-click listener, which offers deletion.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        return view;
    }

    /**
     * A position at or beyond the child count appends, so with 3 children both 3 and 5 land at
     * index 3; a smaller position replaces the child at that index.
     */
    private final void placeView(int position, View view) {
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position >= chatLayout.getChildCount())
            chatLayout.addView(view, ps);
        else {
            chatLayout.removeViewAt(position);
            chatLayout.addView(view, position, ps);
        }
    }

    final Record buildRecord(int position, int type, String content, String path) {
        return new Record(position, type, content, path);
    }

    /**
     * Stores the record in the "c" array, in place of the entry of the same position, and shows it.
     */
    final void addRecord(int position, Record record) {
        // The view is later built from this JSON rather than from the record, so the screen
        // matches what is stored.
        JSONObject json = record.toJson();
        try {
            JSONArray cs = data.optJSONArray(KEY_MESSAGES);
            if (cs == null) {
                cs = new JSONArray();
                data.put(KEY_MESSAGES, cs);
            }
            // Linear search for the entry with the same position; entries without one read as -1.
            // With positions [0,1,2], position 1 overwrites index 1, while position 3 leaves i at
            // 3 and put appends.
            int i = 0;
            while (i < cs.length() && cs.optJSONObject(i).optInt("position", -1) != position) {
                i++;
            }
            cs.put(i, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        placeView(position, createItemView(position, json.optInt("type", NO_TYPE), json.optString("content", ""),
                json.optString("filepath", "")));
    }

    @Override
    protected DocumentRecord getDocument() {
         // Re-serialises on every call, so the record reflects all edits made since the last one.
         document.setPath(data.toString());
        return document;
    }

    /**
     * Reset to NO_TYPE whenever an input dialog opens; it is package-visible for the helper
     * classes.
     */
    int pendingType;

    /**
     * NO_TYPE marks a missing type, and its quotient of 0 in addMessage means no dialog opens.
     */
    private static final int CHAT_ITEM_ID = 0x2724, NO_TYPE = -1;

    /**
     * Only the hundreds digit matters for the dialog choice in addMessage; the low digits pick the
     * layout in createItemView.
     */
    static final int TYPE_ME_TEXT = 0x64,
            TYPE_ME_ALT = 0x65,
            TYPE_ME_RED_PACKET = 0x66,
            TYPE_ME_ALT_TWO = 0x67,
            TYPE_ME_VOICE = 0x68,
            TYPE_ME_TRANSFER_RECEIVED =0x69,
            TYPE_ME_TRANSFER= 0x6A;
    static final int TYPE_HE_TEXT = 0xc8,
            TYPE_HE_ALT = 0xc9,
            TYPE_HE_RED_PACKET = 0xca,
            TYPE_HE_ALT_TWO = 0xcb,
            TYPE_HE_VOICE = 0xcc,
            TYPE_HE_TRANSFER_RECEIVED = 0xcd,
            TYPE_HE_TRANSFER = 0xce;
    static final int TYPE_TIME = 0x12c,TYPE_LINK=0x12D;
    private static final String KEY_NAME = "n", KEY_MESSAGES = "c",
            KEY_MY_HEAD = "hm", KEY_OTHER_HEAD = "hh";
    /**
     * These double as addMessage's inputType; 0 means the kind is derived from the message type.
     */
    static final int INPUT_ME = 1, INPUT_HE = 2, INPUT_TIME_OR_LIUYAN = 3;

    @Override
    public boolean onLongClick(final View v) {
        switch (v.getId()) {
            case R.id.people:
                // The tag, rather than the current drawable, decides which image comes next.
                int tag = (Integer) v.getTag();
                if (tag == 1) {
                    peopleIcon.setImageResource(R.drawable.icon_logo);
                    peopleIcon.setTag(2);
                } else {
                    peopleIcon.setImageResource(R.drawable.people);
                    peopleIcon.setTag(1);
                }
                break;

            // Deletion needs confirmation; RemoveViewListener receives the pressed view with its
            // position tags.
            case CHAT_ITEM_ID:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要删除所选项吗?").setPositiveButton("确定", new RemoveViewListener(this, v)).setNegativeButton("返回", null).create().show();
                break;
        }

        // Returning true consumes the long press, so the item's click dialog does not also open.
        return true;
    }

    String pendingName;


    /**
     * Soft references let the collector reclaim cached bitmaps; a missing key throws inside
     * chooseHeadImage's try, and a cleared reference yields null.
     */
    private Map<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    String myHeadPath, otherHeadPath;

    /**
     * With a known path the callback runs at once with the cached bitmap, or null, and no picker
     * opens; a null path starts PhotoActivity with this callback instead. A view that is not an
     * ImageView does nothing.
     */
    void chooseHeadImage(View v, String path) {
        if (v != null && v instanceof ImageView) {
            PhotoActivity.PhotoCallback cb = new ChatPhotoCallback(this, v);
            if (path != null) {
                Bitmap b = null;
                try {
                    b = bitmaps.get(path).get();
                } catch (Throwable e) {

                }
                cb.onSuccess(path, null, b);
            } else
                PhotoActivity.startPhotoActivity(this, 12, -1, -1, 200, 100, cb);
        }
    }

    /**
     * Decodes only when no bitmap is passed and the path names an existing file, sampled against
     * 200×200; if decoding fails or yields nothing, the view keeps its current image.
     */
    void setHeadImage(String path, Bitmap image, ImageView v) {
        DataModel.logAll("setimage " + path);
        if (image == null && !TextUtils.isEmpty(path) && new File(path).isFile())
            try {
                image = PhotoActivity.decodeSampledBitmap(path, 200, 200);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        if (image != null)
            v.setImageBitmap(image);
    }

    /**
     * The callback receives the picked image; the size arguments differ from the head-image ones.
     */
    private void pickBackground() {
        PhotoActivity.startPhotoActivity(this, 4, -1, -1, 1200, 2000, new BackgroundPhotoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            SharedPreferences sp = getSharedPreferences("Head", MODE_PRIVATE);
            String mys = sp.getString("My", "");
            String others = sp.getString("Other", "");
            if (!TextUtils.isEmpty(mys))
                myHeadPath = mys;

            if (!TextUtils.isEmpty(others))
                otherHeadPath = others;
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        try {
            // Empty paths are skipped, so the value stored earlier survives; commit writes
            // synchronously before the activity pauses.
            SharedPreferences.Editor editor = getSharedPreferences("Head", MODE_PRIVATE).edit();
            if (!TextUtils.isEmpty(myHeadPath))
                editor.putString("My", myHeadPath);

            if (!TextUtils.isEmpty(otherHeadPath))
                editor.putString("Other", otherHeadPath);
            editor.commit();
        } catch (Exception e) {
        }
        super.onPause();
    }


}
