/*
 * Carries a rich text content string as a custom message payload and writes only "content" in
 * either JSON form; the charm and experience levels it overrides use inherited fields and are not
 * packed here.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.utils.JsonWrapper;

public class RoomRichTxtMsgAttachment extends IMCustomAttachment {

	public RoomRichTxtMsgAttachment(int first, int second) {
		super(first, second);
	}

	private String content;

	@Override
	public int getCharmLevel() {
		return charmLevel;
	}

	@Override
	public int getExperLevel() {
		return experLevel;
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("content", content);
		return data;
	}

	@Override
	protected JsonWrapper packDataWrapper() {
		JsonWrapper data = new JsonWrapper();
		data.putString("content", content);
		return data;
	}

	@Override
	protected void parseData(JSONObject data) {
		// data must not be null; a missing key sets content to null.
		content = data.getString("content");
	}

	@Override
	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
	}

	@Override
	public void setExperLevel(int experLevel) {
		this.experLevel = experLevel;
	}

}
