/*
 * Holds one ranking entry: rank, total, gap to the one ahead and both users. Setters are private,
 * so outside code cannot assign them.
 */
package com.sysaza.base.core.bosom

class BosomFriendRanking {

	/**
	 * 自己的排名
	 */
	var rank = 0
		private set

	/**
	 * 总金币
	 */
	var total = 0L
		private set

	/**
	 *  距离前一名人数差距。
	 */
	var disparityNum = 0L
		private set

	/**
	 * 被邀请用户
	 */
	var inviteeUser: BosomInviteUser? = null
		private set

	/**
	 * 邀请用户
	 */
	var inviterUser: BosomInviteUser? = null
		private set
}
