package com.sysaza.base.core.bosom

/**
 * isLike is nullable while isTop is not, so null is a third state besides 0 and 1.
 */
class BosomFriendCottage {

    /** 该农舍累计成功邀请的有效助力用户数数量 */
    var joinDay: Int = 0

    /** 该农舍当前心愿值 */
    var wishValue: Long = 0

    /** 是否点赞：0=未点赞，1=已点赞 */
    var isLike: Int? = 0

    /** 是否置顶：0=否 1=是 */
    var isTop: Int = 0

    /** 农舍主键id（农舍id）*/
    var id: Long = 0

    /** 农舍名称 */
    var name: String? = null

    /** 农舍创建时间 */
    var createTime: Long = 0

    /**  点赞数量（农舍心愿值） */
    var likeNum: Long = 0
}
