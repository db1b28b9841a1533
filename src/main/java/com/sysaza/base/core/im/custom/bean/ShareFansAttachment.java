/*
 * Carries one params string under the key "params" as a custom message payload, and extends
 * CustomAttachment rather than IMCustomAttachment.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ShareFansAttachment extends CustomAttachment {

	private String params;

	public ShareFansAttachment(int first, int second) {
		super(first, second);
	}

	public String getParams() {
		return params;
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("params", params);
		return data;
	}

	@Override
	protected void parseData(JSONObject data) {
		// A missing key sets params to null.
		params = data.getString("params");
	}

	public void setParams(String params) {
		this.params = params;
	}
}
