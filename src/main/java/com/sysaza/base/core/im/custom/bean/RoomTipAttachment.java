/*
 * Carries a tip that names a user and a target user. packData nests nick, targetUid and targetNick
 * under "data" beside a top-level "uid", and parseData reads that same shape back.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class RoomTipAttachment extends IMCustomAttachment {

	private String nick;
	private String targetNick;
	private long targetUid;
	private long uid;

	public RoomTipAttachment(int first, int second) {
		super(first, second);
	}

	public String getNick() {
		return nick;
	}

	public String getTargetNick() {
		return targetNick;
	}

	public long getTargetUid() {
		return targetUid;
	}

	public long getUid() {
		return uid;
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("nick", nick);
		data.put("targetUid", targetUid);
		// An empty or null target nick is replaced with a fixed fallback name, and the field
		// itself is overwritten, so getTargetNick returns that name afterwards.
		if (StringUtil.isEmpty(targetNick)) {
			targetNick = "某某";
		}
		data.put("targetNick", targetNick);
		JSONObject object = new JSONObject();
		object.put("uid", uid);
		object.put("data", data);
		return object;
	}

	@Override
	protected void parseData(JSONObject data) {
		// uid and the "data" object are required, because getLong's boxed result is unboxed here;
		// targetUid differs, since getLongValue defaults it to zero.
		uid = data.getLong("uid");
		JSONObject jsonObject = data.getJSONObject("data");
		nick = jsonObject.getString("nick");
		targetUid = jsonObject.getLongValue("targetUid");
		targetNick = jsonObject.getString("targetNick");
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setTargetNick(String targetNick) {
		this.targetNick = targetNick;
	}

	public void setTargetUid(long targetUid) {
		this.targetUid = targetUid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
