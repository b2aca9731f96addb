/*
 * Plain holder for one station's values, filled one setter at a time, with no checks and no
 * defaults beyond null and zero.
 */
package com.bradetro.fox.HongKongRadio;

/** One radio station, as read from an <item> of the station file. */
public class River {
	/**
	 * The only numeric field; every other value is kept as the raw text read for the station.
	 */
	private int type;
	private String title;
	private String icon;
	private String count;
	/**
	 * Address of the station's stream; the test compares it with the accessurl node at the same
	 * position of the station file.
	 */
	private String accessurl;
	private String log;
	private String description;
	private String pro;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAccessurl() {
		return accessurl;
	}

	public void setAccessurl(String accessurl) {
		this.accessurl = accessurl;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPro() {
		return pro;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}
}
