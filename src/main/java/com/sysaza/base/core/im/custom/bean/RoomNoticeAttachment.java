/*
 * Carries a room notice and an optional red packet as a custom message payload. packData writes
 * only the notice, while parseData turns the nested "roomAllNotice" and "redPacket" objects into
 * RoomNoticeInfo and RedPkg and then hands the whole payload to the parent parser.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sysaza.base.core.bean.RoomNoticeInfo;
import com.sysaza.base.core.room.RedPkg;

public class RoomNoticeAttachment extends IMCustomAttachment {

	public RoomNoticeAttachment(int first, int second) {
		super(first, second);
	}

	public RedPkg getRedPkg() {
		return redPkg;
	}

	public RoomNoticeInfo getRoomAllNotice() {
		return roomAllNotice;
	}

	private RoomNoticeInfo roomAllNotice;
	private RedPkg redPkg;
	/**
	 * Created on the first parse and reused for later parses of this instance.
	 */
	private Gson mGson;

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		// roomAllNotice must be set before packing. Its fields are written under "roomAllNotice",
		// where parseData reads them, and redPkg is not written.
		data.put("content", roomAllNotice.getContent());
		data.put("createTime", roomAllNotice.getCreateTime());
		data.put("endTime", roomAllNotice.getEndTime());
		data.put("id", roomAllNotice.getId());
		data.put("name", roomAllNotice.getName());
		data.put("platform", roomAllNotice.getPlatform());
		data.put("pushType", roomAllNotice.getPushType());
		data.put("startTime", roomAllNotice.getStartTime());
		data.put("status", roomAllNotice.getStatus());
		data.put("url", roomAllNotice.getUrl());
		data.put("type", roomAllNotice.getType());
		JSONObject packed = new JSONObject();
		packed.put("roomAllNotice", data);
		return packed;
	}

	@Override
	protected void parseData(JSONObject data) {
		if (mGson == null) {
			mGson = new Gson();
		}
		// data must not be null; each nested object is converted only when present, so a missing
		// one keeps its earlier value.
		JSONObject jsonObject = data.getJSONObject("roomAllNotice");
		if (jsonObject != null) {
			// Goes through Gson text, so the JSON keys are matched to RoomNoticeInfo fields by
			// Gson's mapping rules.
			roomAllNotice = mGson.fromJson(mGson.toJson(data.getJSONObject("roomAllNotice")),
					RoomNoticeInfo.class);
		}
		jsonObject = data.getJSONObject("redPacket");
		if (jsonObject != null) {
			redPkg = mGson.fromJson(mGson.toJson(data.getJSONObject("redPacket")), RedPkg.class);
		}
		// Runs after this class's fields are set and receives the same payload, including both
		// nested objects.
		super.parseData(data);
	}

	public void setRedPkg(RedPkg redPkg) {
		this.redPkg = redPkg;
	}

	public void setRoomAllNotice(RoomNoticeInfo roomAllNotice) {
		this.roomAllNotice = roomAllNotice;
	}

}
