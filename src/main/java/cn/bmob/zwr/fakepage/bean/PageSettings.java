/*
 * Holds a page's title, author, description, cover URL, width, height and ratio. It can be built
 * empty, or from a JSONObject that is passed to the BaseModel superclass. The getters and setters
 * only read and write the fields; nothing here keeps ratio in step with width and height.
 */
package cn.bmob.zwr.fakepage.bean;

import org.json.JSONObject;

import cn.bmob.utils.BaseModel;

public class PageSettings extends BaseModel {
	private String title;
	private String author;
	private String description;
	private String coverUrl;
	private int width;
	private int height;
	private float ratio;

	public PageSettings(JSONObject json) {
		super(json);
	}

	public PageSettings() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getRatio() {
		return ratio;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
}
