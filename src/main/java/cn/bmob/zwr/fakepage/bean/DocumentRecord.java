/*
 * Serializable draft record kept in one list per type, stored through DataModel under the tag
 * "DC_" plus the type; for example, type 3 is stored under "DC_3".
 */
package cn.bmob.zwr.fakepage.bean;

import android.content.Context;

import cn.bmob.zwr.fakepage.model.DataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentRecord implements Serializable {
	private long createTime;
	private String title;
	private int type;
	private String path;

	public String getPath() {
		return this.path;
	}

	/**
	 * Loads the list for this type or starts a new one, and replaces any record with the same
	 * creation time; failures are ignored.
	 */
	public final void save(Context context) {
		try {
			Object obj = DataModel
					.loadObject(context, "DC_" + getType());
			List<DocumentRecord> list = null;
			if (obj == null) {
				list = new ArrayList<DocumentRecord>();
			} else {
				list = (List<DocumentRecord>) obj;
			}
			DocumentRecord rd = null;
			// Creation time serves as the record's identity, so two drafts created in the same
			// millisecond overwrite each other.
			for (DocumentRecord r : list) {
				if (r.getCreateTime() == getCreateTime()) {
					rd = r;
					break;
				}
			}
			if (rd != null) {
				list.remove(rd);
			}
			// The record is appended, so re-saving an edited record moves it to the end of the
			// list.
			list.add(this);
			DataModel.saveObject(
					context, list,
					"DC_" + getType());
		} catch (Exception e) {
		}
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public String getTitle() {
		return this.title;
	}

	public int getType() {
		return this.type;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return getTitle();
	}
}
