/*
 * Reads html text, bubble, type and url from a custom message payload; the class overrides only
 * parsing and adds plain accessors.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomHtmlTextAttachment extends IMCustomAttachment {

	private String html;
	private int type;
	// 网页链接
	private String url;
	private String bubble;

	public RoomHtmlTextAttachment(int first, int second) {
		super(first, second);
	}

	public String getBubble() {
		return bubble;
	}

	public String getHtml() {
		return html;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	protected void parseData(JSONObject data) {
		// A null payload is ignored, and each key is copied only when present, so absent keys keep
		// their earlier values.
		if (data != null) {
			if (data.containsKey("html")) {
				html = data.getString("html");
			}

			if (data.containsKey("bubble")) {
				bubble = data.getString("bubble");
			}
			if (data.containsKey("type")) {
				// getInteger returns a boxed value that is unboxed into the int field, so a
				// present "type" key must hold a number.
				type = data.getInteger("type");
			}
			if (data.containsKey("url")) {
				url = data.getString("url");
			}

		}
	}

	public void setBubble(String bubble) {
		this.bubble = bubble;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
