/*
 * Generic list adapter that inflates one layout per row and builds a ViewHolder subclass by
 * reflection, passing any extra constructor arguments followed by the row view. The holder is
 * stored as the view's tag and reused when the view is recycled. Each getView call binds the item
 * at that position, and holders route clicks to onItemClick by view id.
 */
package cn.bmob.zwr.fakepage.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ItemAdapter<T> extends BaseAdapter {

	private Context context;
	private int layoutRes;
	protected List<T> items;
	private LayoutInflater inflater;
	private Class<? extends ViewHolder> holderClass;
	protected Object[] extraArgs;

	public ItemAdapter(Context context, List<T> array, int layoutRes,
			Class<? extends ViewHolder> holderClass) {
		init(context, array, layoutRes, holderClass, null);
	}

	public ItemAdapter(Context context, List<T> array, int layoutRes,
			Class<? extends ViewHolder> holderClass, Object... extras) {
		init(context, array, layoutRes, holderClass, extras);
	}

	private void init(Context context, List<T> array, int layoutRes,
			Class<? extends ViewHolder> holderClass, Object... extras) {
		this.context = context;
		this.holderClass = holderClass;
		this.layoutRes = layoutRes;
		inflater = LayoutInflater.from(context);
		// A null list becomes a new empty list. Otherwise the caller's list is kept, and
		// updateItems changes it.
		items = array == null ? new ArrayList<T>() : array;
		extraArgs = extras;
	}

	// 构造holder的参数：附加参数在前，view在最后
	private Object[] appendArg(Object view) {
		if (extraArgs != null) {
			// With extras {a, b}, the constructor receives {a, b, view}.
			Object[] ea = new Object[extraArgs.length + 1];
			int index = 0;
			for (Object e : extraArgs) {
				ea[index++] = e;
			}
			ea[index] = view;
			return ea;
		}
		return new Object[] { view };
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int pos) {
		try {
			return items.get(pos);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(layoutRes, null);
		}
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null) {
			try {
				// The first public constructor is used, so its parameters must match the extras
				// followed by a View. If construction fails, holder stays null and the row is
				// shown unbound.
				Constructor<?> constructor = holderClass.getConstructors()[0];
				constructor.setAccessible(true);
				holder = (ViewHolder) constructor.newInstance(appendArg(v));
			} catch (Exception e) {
			}
		}
		try {
			// Binding errors are swallowed. getItem returns null for an out-of-range position, so
			// bind must accept null.
			holder.bind(getItem(pos));
		} catch (Exception e) {
		}
		v.setTag(holder);
		return v;
	}

	/**
	 * With isClear false the new items are appended. A null items argument throws.
	 */
	public void updateItems(List<T> items, boolean isClear) {
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * 创建view对象的holder
	 */
	public static abstract class ViewHolder<T> implements View.OnClickListener {

		private View root;

		public ViewHolder(View view) {
			root = view;
			// initViews runs inside this constructor, before a subclass's field initializers, so
			// values it assigns can be overwritten by those initializers.
			initViews();
		}

		protected abstract void initViews();

		public abstract void bind(T item) throws Exception;

		@Override
		public void onClick(View v) {
			onItemClick(v.getId());
		}

		protected <V extends View> V findViewById(int id) {
			return root.findViewById(id);
		}

		/**
		 * Each id must exist under the row root, otherwise setOnClickListener throws.
		 */
		protected void bindClickIds(int... ids) {
			for (int id : ids) {
				findViewById(id).setOnClickListener(this);
			}
		}

		protected void bindClickViews(View... views) {
			for (View v : views) {
				v.setOnClickListener(this);
			}
		}

		/**
		 * Null or empty text is shown as "-".
		 */
		protected void setTextOrDash(final TextView textView, Object text) {
			if (textView != null) {
				String txt = text == null ? "-" : text.toString();
				if (TextUtils.isEmpty(txt)) {
					txt = "-";
				}
				textView.setText(txt);
			}
		}

		protected abstract void onItemClick(int vid);

		protected Context getContext() {
			return root.getContext();
		}

	}
}
