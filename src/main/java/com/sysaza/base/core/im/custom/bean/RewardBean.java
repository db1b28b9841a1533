/*
 * Plain serializable holder for a reward's id, money, servDura value and user id, filled and read
 * only through its getters and setters.
 */
package com.sysaza.base.core.im.custom.bean;

import java.io.Serializable;

public class RewardBean implements Serializable{
	private String rewardId;
	/**
	 * Kept as a string, so no numeric parsing or rounding happens in this class.
	 */
	private String rewardMoney;
	private int servDura;
	private long uid;

	public String getRewardId() {
		return rewardId;
	}

	public String getRewardMoney() {
		return rewardMoney;
	}

	public int getServDura() {
		return servDura;
	}

	public long getUid() {
		return uid;
	}

	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public void setServDura(int servDura) {
		this.servDura = servDura;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
