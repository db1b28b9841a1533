/*
 * Pairs the cottage's own ranking with the ranking list, both read-only outside.
 */
package com.sysaza.base.core.bosom

class BosomFriendRankingMain {

	/** 農舍自己排名*/
	var cottageRank: BosomFriendRanking? = null
		private set

	/** 懟友排名列表 */
	var rankList: List<BosomFriendRanking>? = null
		private set
}
