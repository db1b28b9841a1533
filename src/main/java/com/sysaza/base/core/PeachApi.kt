/*
 * Declares the client's HTTP API as a Retrofit service, with one suspend function per server
 * endpoint, and keeps the implementation from PeachNet.getService in the top-level peachService.
 * Callers invoke the functions from a coroutine. Retrofit puts @Query and @QueryMap values in the
 * URL and @Field and @FieldMap values in a form-encoded body, then decodes each response into a
 * ServiceResult of the endpoint's data type. Every path starts with a slash, so it resolves from
 * the host root of the base URL and drops any path segment the base URL carries. Paging names
 * vary: most calls use pageNum and pageSize, following and fansList use pageNo, topics uses
 * currPage, and fetchRoomMembers posts page and limit.
 */
package com.sysaza.base.core

import com.sysaza.base.core.auth.AccountInfo
import com.sysaza.base.core.auth.TicketInfo
import com.sysaza.base.core.bean.BindWeChatBean
import com.sysaza.base.core.bean.CheckPwdV2Bean
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.core.bean.HomeTalkInfo
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.bean.RankingXCInfo
import com.sysaza.base.core.bean.RoomOperateLogs
import com.sysaza.base.core.bean.RoomRecommendBean
import com.sysaza.base.core.bean.SettingConfig
import com.sysaza.base.core.bean.TravelInfo
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.bean.pay.ChargeBean
import com.sysaza.base.core.bean.pay.WalletInfo
import com.sysaza.base.core.bills.ConsumerRecordInfo
import com.sysaza.base.core.bills.GetGiftRecord
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.base.core.bosom.BosomFriendCheckedRecord
import com.sysaza.base.core.bosom.BosomFriendRankingMain
import com.sysaza.base.core.bosom.BosomFriendRoomDecoration
import com.sysaza.base.core.bosom.BosomFriendRoomMsg
import com.sysaza.base.core.bosom.BosomFriendRoomTaskRecord
import com.sysaza.base.core.bosom.BosomFriendTask
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.find.CommentInto
import com.sysaza.base.core.find.DynamicCommentDetail
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.find.InteractionBean
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.find.ZoneListInfo
import com.sysaza.base.core.gift.ExclusiveGiftUser
import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.gift.GiftBoxRuleInfo
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftListInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.core.gift.GiftSendInfo
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.base.core.gift.StarTrekInfo
import com.sysaza.base.core.global.GlobalTravel
import com.sysaza.base.core.global.GlobalTravelAllRecord
import com.sysaza.base.core.global.GlobalTravelMyRecord
import com.sysaza.base.core.global.GlobalTravelRankMain
import com.sysaza.base.core.guild.GuildGroup
import com.sysaza.base.core.guild.GuildGroupItem
import com.sysaza.base.core.guild.GuildGroupStream
import com.sysaza.base.core.guild.GuildMsgRecordPage
import com.sysaza.base.core.guild.GuildRecordPage
import com.sysaza.base.core.guild.GuildRoomMain
import com.sysaza.base.core.guild.GuildStream
import com.sysaza.base.core.guild.MyGuild
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.home.HomeRoom
import com.sysaza.base.core.home.HomeSquare
import com.sysaza.base.core.home.InBlack
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.home.RoomListBean
import com.sysaza.base.core.home.StartupPageBean
import com.sysaza.base.core.im.SquareChannel
import com.sysaza.base.core.im.custom.bean.GiftVOS
import com.sysaza.base.core.im.custom.bean.TimeTravelHistoryInfo
import com.sysaza.base.core.im.custom.bean.TimeTravelSettlementInfo
import com.sysaza.base.core.initial.ClientConfigure
import com.sysaza.base.core.initial.InitInfo
import com.sysaza.base.core.luckyrabbit.LuckyRabbitPkg
import com.sysaza.base.core.luckyrabbit.LuckyRabbitRecord
import com.sysaza.base.core.luckyrabbit.LuckyRabbitResultPkg
import com.sysaza.base.core.msg.BlackListInfo
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.core.player.bean.MyMusicInfo
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.base.core.room.BulletComments
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.base.core.room.RedPkg
import com.sysaza.base.core.room.RedPkgDetail
import com.sysaza.base.core.room.RedPkgRecord
import com.sysaza.base.core.room.RedPkgVoucherBean
import com.sysaza.base.core.room.SendRedPacketConfig
import com.sysaza.base.core.room.bean.ChatSelectBgBean
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.room.fans.FansGroupLevel
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.core.room.fans.FansGroupRank
import com.sysaza.base.core.room.fans.FansGroupStatus
import com.sysaza.base.core.room.startravel.GiftPrizeInfo
import com.sysaza.base.core.square.SquareTopRule
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.core.user.bean.BosomFriendInfo
import com.sysaza.base.core.user.bean.BosomFriendLockStatus
import com.sysaza.base.core.user.bean.BosomFriendMsg
import com.sysaza.base.core.user.bean.CheckUpdataBean
import com.sysaza.base.core.user.bean.FansDetailMedal
import com.sysaza.base.core.user.bean.FansListInfo
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.core.user.bean.UserDesc
import com.sysaza.base.core.user.bean.UserFansAndBlack
import com.sysaza.base.core.user.bean.UserGloryInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipGame
import com.sysaza.base.core.user.bean.VipMainUser
import com.sysaza.base.core.user.bean.VisitorList
import com.sysaza.base.core.wallet.OrderIdBean
import com.sysaza.base.core.wallet.SendCoinBtnSwitch
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.core.wish.WishInfo
import com.sysaza.base.core.wish.WishLuckyRank
import com.sysaza.base.core.wish.WishProportion
import com.sysaza.base.core.wish.WishRanking
import com.sysaza.base.core.wish.WishRecord
import com.sysaza.base.net.bean.InitUserBean
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.PeachNet
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 有需要请求的 可封装在这里
 */
val peachService = PeachNet.getService(PeachApi::class.java)

interface PeachApi{

    //登陆
    @POST("/oauth/token")
    suspend fun oauthToken(@QueryMap params: Map<String, String?>): ServiceResult<AccountInfo>

    //发送编号
    @POST("/oauth/sendDeviceCode")
    suspend fun sendDeviceCode(@Query("phone") phone: String?): ServiceResult<Any>

    //签名验证
    @POST("/oauth/ticket")
    @FormUrlEncoded
    suspend fun ticket(@FieldMap params: Map<String, String?>): ServiceResult<TicketInfo>

    /**
     * 注销用户账号
     */
    @POST("/user/logoff")
    suspend fun logoff(): ServiceResult<Any>

    // Takes no arguments, as do logoff, vipDraw, sendCoinSwitch and clearReadNum. Since these
    // POSTs are not form-encoded and have no body parameter, Retrofit sends them with an empty
    // request body, because a POST must carry one.
    @POST("/client/getInitUserInfo")
    suspend fun getInitUserInfo(): ServiceResult<InitUserBean>

    //第三方登录
    @POST("/acc/third/login")
    @FormUrlEncoded
    suspend fun thirdLogin(@FieldMap params: Map<String, String?>): ServiceResult<AccountInfo>

    /**
     * 绑定手机号
     */
    @POST("/withDraw/phone")
    @FormUrlEncoded
    suspend fun bindingThePhone(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //校验手机号
    @POST("/withDraw/checkPhone")
    @FormUrlEncoded
    suspend fun checkPhone(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //提现手机验证码
    @GET("/withDraw/phoneCode")
    suspend fun accSmsCode(@QueryMap params: HashMap<String, String>): ServiceResult<Any>

//------------------谷歌登陆---------------------------------------------------------------------------/
    /**
     * 谷歌登录
     */
    @POST("/acc/google/idLogin")
    @FormUrlEncoded
    suspend fun googleLogin(@FieldMap params: Map<String, String?>): ServiceResult<AccountInfo>

//------------------账号---------------------------------------------------------------------------/
    @GET("/acc/sms")
    suspend fun accSms(@QueryMap params: Map<String, String?>): ServiceResult<Any>

    //设置邀请
    @POST("/user/setInvite")
    @FormUrlEncoded
    suspend fun setInviteCode(@Field("inviteCode") params: String): ServiceResult<Any>

//------------------退出账号  个人资料---------------------------------------------------------------------------/
    @POST("/acc/logout")
    @FormUrlEncoded
    suspend fun logout(@Field("access_token") token: String?): ServiceResult<Any>
    // Each map entry becomes one form field, in the map's iteration order, which HashMap does not
    // fix. Values are non-null Strings, so no entry can be rejected for a null value. The
    // signature demands a HashMap, so a read-only Map from mapOf has to be copied into one first.
    // The reply decodes as UserInfo, the same type the two lookups below return.
    @POST("/user/update")
    @FormUrlEncoded
    suspend fun userUpdate(@FieldMap params: HashMap<String, String>): ServiceResult<UserInfo>
    // Looks a user up by uid, sent as the queryUid query parameter after URL encoding, for example
    // queryUid=123. An empty string still sends queryUid= rather than dropping the parameter,
    // because only null is omitted.
    @GET("/user/v3/get")
    suspend fun getUserInfoByQueryUid(@Query("queryUid") params: String): ServiceResult<UserInfo>
    // Same lookup keyed by erbanNo instead of uid. sendVipCard posts the same key as a form field
    // even though its Kotlin parameter is named queryUid, so whatever is passed there reaches the
    // server under erbanNo.
    @GET("/user/getByErbanNo")
    suspend fun getUserInfoByErbanNo(@Query("erbanNo") params: String): ServiceResult<UserInfo>
    /**
     * This reads the room through "/userroom/get" keyed by the owner's "uid". getRoom, next, uses
     * "/room/get" with roomUid plus visitorUid and type, sent as numbers. Both decode into
     * RoomInfo, but they differ in parameters and path.
     */
    @GET("/userroom/get")
    suspend fun getUserRoomByUid(@Query("uid") params: String): ServiceResult<RoomInfo>
    //获取房间信息
    @GET("/room/get")
    suspend fun getRoom(@Query("visitorUid") visitorUid: Long, @Query("type") type: Int, @Query("roomUid") roomUid: Long): ServiceResult<RoomInfo>

    /**
     * 重置密码
     */
    @POST("/acc/pwd/reset")
    suspend fun resetPwd(@QueryMap params: Map<String, String?>): ServiceResult<String>

    //设置密码
    @POST("/user/setPwd")
    @FormUrlEncoded
    suspend fun setPwd(@Field("password") pwd: String, @Field("confirmPwd") confirmPwd: String): ServiceResult<Any>

    //密码检查
    @GET("/user/v2/checkPwd")
    suspend fun checkPwdV2(): ServiceResult<CheckPwdV2Bean>
//------------------注册---------------------------------------------------------------------------/

    /**
     * 注册
     */
    @POST("/acc/signup")
    @FormUrlEncoded
    suspend fun signup(
        @Field("phone") phone: String?,
        @Field("smsCode") smsCode: String?,
        @Field("globalRoaming") globalRoaming: String?
    ): ServiceResult<AccountInfo>
//------------------找回密码---------------------------------------------------------------------------/

    // 校验验证码
    @GET("/user/validateCode")
    suspend fun validateCode(
        @Query("phone") phone: String?,
        @Query("code") smsCode: String?,
        @Query("globalRoaming") globalRoaming: String?
    ): ServiceResult<Any>

//------------------扫描登陆---------------------------------------------------------------------------/

    // 扫描二维码登录
    @POST("/acc/qrCode/scan")
    @FormUrlEncoded
    suspend fun scanQrCode(@Field("qrCode") params: String): ServiceResult<Any>

    //添加关注
    @FormUrlEncoded
    @POST("/room/attention/attentions")
    suspend fun attentions(@Field("roomId") roomId: Long): ServiceResult<Any>

    //取消关注
    @FormUrlEncoded
    @POST("/room/attention/delAttentions")
    suspend fun deleteAttentions(@Field("roomId") roomId: Long): ServiceResult<Any>

    //是否关注用户
    @GET("/fans/islike")
    suspend fun isFollowed(@Query("isLikeUid") isLikeUid: String): ServiceResult<Boolean>

    //关注的用户列表
    @GET("/fans/following")
    suspend fun following(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("key") key: String? = null
    ): ServiceResult<List<AttentionInfo>>

    //粉丝的用户列表
    @GET("/fans/fanslist")
    suspend fun fansList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<FansListInfo>

    //访客记录
    @GET("/vip/visitorRecordOtherToMe")
    suspend fun visitorRecordOtherToMe(
        @Query("pageNum") page: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<VisitorList>>

    //我的访问
    @GET("/vip/visitorRecordMeToOther")
    suspend fun visitorRecordMeToOther(
        @Query("pageNum") page: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<VisitorList>>

//------------------详情页---------------------------------------

    //是否粉丝及黑名单
    @GET("/user/checkUserFansAndBlack")
    suspend fun checkUserFansAndBlack(@Query("tgUid") tgUid: String): ServiceResult<UserFansAndBlack>

    //关注用户
    @FormUrlEncoded
    @POST("/fans/like")
    suspend fun fansLike(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
//------------------  黑名单用户 ---------------------------------------------------------------------------/

    //删除个用户
    @FormUrlEncoded
    @POST("/user/blacklist/del")
    suspend fun delBlacklist(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
    //获取黑名单用户列表

    @GET("/user/blacklist/list")
    suspend fun blacklist(
        @Query("pageNum") num: Int,
        @Query("pageSize") size: Int
    ): ServiceResult<BlackListInfo>

    //举报用户
    @FormUrlEncoded
    @POST("/user/report/save")
    suspend fun reportUser(@FieldMap params: Map<String, String?>): ServiceResult<Any>

    //表白墙
    @GET("/confessionWall/getKing")
    suspend fun confessionWallKing(): ServiceResult<GiftBannerInfo>

    //表白墙
    @GET("/confessionWall/getWall")
    suspend fun confessionWall(
        @Query("pageNum") page: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<GiftBannerInfo>>

    // Fetches BulletComments with no parameters. sendBulletComments, below, posts content, roomId
    // and a type field whose Kotlin parameter is called status, so the Int passed as status
    // arrives as type.
    @GET("/vip/bulletComments")
    suspend fun bulletComments(): ServiceResult<BulletComments>

    //设置特别关心
    @GET("/vip/setSpecialCare")
    suspend fun setSpecialCare(
        @Query("status") status: Int,
        @Query("queryUid") queryUid: Long
    ): ServiceResult<Any>

    //特别关心列表
    @GET("/vip/specialCareList")
    suspend fun specialCareList(): ServiceResult<List<Long>>

    //专属座驾发送
    @POST("/vip/sendCard")
    @FormUrlEncoded
    suspend fun sendVipCard(
        @Field("erbanNo") queryUid: String,
    ): ServiceResult<Any>

    //发送气泡消息
    @FormUrlEncoded
    @POST("/vip/sendBulletComments")
    suspend fun sendBulletComments(
        @Field("content") content: String,
        @Field("roomId") roomId: Long,
        @Field("type") status: Int
    ): ServiceResult<Any>

    //专属抽奖
    @POST("/vip/draw")
    suspend fun vipDraw(): ServiceResult<List<VipGame>>

    //获取vip信息
    @GET("/vip/getUserVip")
    suspend fun getUserVip(): ServiceResult<VipMainUser>

    //获取vip下拉信息
    @GET("/vip/getVipSetting")
    suspend fun getVipSetting(): ServiceResult<List<VipMainUser.Privilege>>

    //保存vip设置
    @FormUrlEncoded
    @POST("/vip/saveUserPrivilege")
    suspend fun getVipPrivilege(@Field("privilegeId") params: Int, @Field("status") status: Int): ServiceResult<Any>

    //vip访客
    @FormUrlEncoded
    @POST("/vip/setVisitorInfo")
    suspend fun setVisitorInfo(@Field("queryUid") queryUid: Long): ServiceResult<Any?>

    //好友锁信息
    @GET("/vip/getLockInfo")
    suspend fun getLockInfo(@Query("inviteId") inviteId: Long): ServiceResult<BosomFriendLockStatus>

    //处理好友锁
    @FormUrlEncoded
    @POST("/vip/handleFriendLock")
    suspend fun handleFriendLock(@Field("inviteId") inviteId: Long, @Field("type") status: Int): ServiceResult<Any>

    //编辑 签名 和 标签
    @FormUrlEncoded
    @POST("/user/addUserTagList")
    suspend fun addUserTagList(@Field("tagIds") tagIds: String): ServiceResult<Any>
    // Both fields are non-null Strings and are always sent; an empty contact still goes out as
    // contact= in the form body. Retrofit form-encodes the values, so spaces and non-ASCII text in
    // feedbackDesc need no escaping by the caller.
    @FormUrlEncoded
    @POST("/feedback")
    suspend fun feedback(@Field("feedbackDesc") desc: String, @Field("contact") contact: String): ServiceResult<Any>
    // Returns the tag data as UserDesc. addUserTagList, above, sends the chosen tags as one tagIds
    // string, so a list of ids has to be joined by the caller before the call; this interface does
    // not fix the separator.
    @GET("/user/userTagList")
    suspend fun userTagList(): ServiceResult<UserDesc>
//------------------谷歌支付---------------------------------------------------------------------------/

    @POST("/googlePlay/verify")
    @FormUrlEncoded
    suspend fun googlePlayVerify(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
//------------------客户端初始化---------------------------------------------------------------------------/

    /**
     * 客户端初始化
     */
    @GET("/client/init")
    suspend fun clientInit(): ServiceResult<InitInfo>

    // Generic GET to an address the caller supplies. An absolute url replaces the base URL
    // entirely, while a relative one is resolved against it. Retrofit requires a @Url parameter
    // when the annotation has no path and rejects one declared after query parameters, so url has
    // to stay first. Every headers entry is added to the request. The body must still decode as
    // ServiceResult, so this fits only endpoints that answer with that envelope.
    @GET
    suspend fun webGet(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): ServiceResult<Any>

    // Form-encoded counterpart of webGet, with the same rules for url and headers. Retrofit
    // demands at least one @Field or @FieldMap on a @FormUrlEncoded method. The params map
    // satisfies that, and an empty map simply produces an empty form body.
    @FormUrlEncoded
    @POST
    suspend fun webPost(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): ServiceResult<Any>

    /**
     * 客户端配置
     */
    @GET("/client/configure")
    suspend fun clientConfigure(): ServiceResult<ClientConfigure>

//------------------房间---------------------------------------------------------------------------/

    //设置个人背景
    @FormUrlEncoded
    @POST("/user/updateBg")
    suspend fun updateBg(@Field("background") background: String): ServiceResult<String>

    //用户等级详情
    @GET("/glory/getUser")
    suspend fun glory(
        @Query("queryUid") uid: String,
        @Query("type") type: String
    ): ServiceResult<UserGloryInfo>

    /**
     * 计费分界面
     */
    @GET("/chargeprod/list")
    suspend fun chargeList(@Query("channelType") params: String?): ServiceResult<List<ChargeBean>>


    /**
     * 计费分界面
     */
    @GET("/purse/query")
    suspend fun wallet(): ServiceResult<WalletInfo>

    //代充开关
    @POST("/replaceCharge/getInfo")
    suspend fun sendCoinSwitch(): ServiceResult<SendCoinBtnSwitch>

    /**
     * 广场 频道
     */
    @GET("/client/channel")
    suspend fun squareChannel(): ServiceResult<SquareChannel>

    /**
     * 广场 语音广场 公共
     */
    @GET("/home/homeBody")
    suspend fun homeBody(@QueryMap params: HashMap<String, String>): ServiceResult<RoomListBean>
    /**
     * 首页头部
     */
    @GET("/home/v2/homeHead")
    suspend fun homeHead(@QueryMap params: HashMap<String, String>): ServiceResult<HomeTalkInfo>

    //猜你喜欢
    @GET("/home/homeGuessRoom/v1")
    suspend fun homeGuessRoom(@Query("roomType") params: String): ServiceResult<List<HomeHotRoom>>

    //猜你喜欢点击事件
    @GET("/home/homeGuessRoom/stat")
    suspend fun homeGuessRoomStatistic(@Query("roomId") params: String): ServiceResult<Any>
    /**
     * 搜索房间
     */
    @GET("/search/room")
    suspend fun search(@Query("key") params: String?): ServiceResult<List<HomeRoom>>
    /**
     * 轮播
     */
    @GET("/home/getIndexTopBanner")
    suspend fun getCommonH5(): ServiceResult<List<BannerInfo>>
    /**
     * 大厅小喇叭
     */
    @GET("/publicRoom/getLobbyChatInfo")
    suspend fun lobbyChat(): ServiceResult<List<HomeSquare>>
    /**
     * 启动页
     */
    @GET("/loadPage/getInfo")
    suspend fun getStartupPage(): ServiceResult<StartupPageBean>
    /**
     * 版本更新
     */
    @GET("/version/get")
    suspend fun versionCheck(): ServiceResult<CheckUpdataBean>

    //绑定微信
    @FormUrlEncoded
    @POST("/withDraw/boundWeixin")
    suspend fun bindWeChat(@FieldMap params: HashMap<String, String>): ServiceResult<Any>


    //绑定微信
    @GET("/withDraw/checkBindingWx")
    suspend fun bindWeChatByUnionId(@Query("unionId") unionId: String?): ServiceResult<BindWeChatBean>
    //绑定微信
    @GET("/withDraw/checkBindingWxByUid")
    suspend fun bindWeChatByUid(): ServiceResult<BindWeChatBean>


    //解绑微信
    @FormUrlEncoded
    @POST("/withDraw/unBoundWeixin")
    suspend fun unBindWeChat(@Field("type") params: String): ServiceResult<Any>

    //红包
    @GET("/redpacket/getVoucherList")
    suspend fun getVoucherList(
        @Query("amount") amount: Long?,
        @Query("type") type: Int,
        @Query("redType") redType: Int?
    ): ServiceResult<List<RedPkgVoucherBean>>


    //红包
    @GET("/redpacket/getVoucherList")
    suspend fun getVoucherList(
        @Query("type") type: Int,
        @Query("redType") redType: Int?
    ): ServiceResult<List<RedPkgVoucherBean>>

    /**
     * 语音房间显示榜单
     */
    @GET("/roomctrb/queryByType")
    suspend fun refreshContribute(
            @Query("type") type: Int/*礼物/魅力*/,
            @Query("dataType") dataType: Int/*日/周*/,
            @Query("room_id") roomId: Long
    ): ServiceResult<List<RankingXCInfo.ListBean>>

    //互动消息列表
    @GET("/circle/moments/listRecord")
    suspend fun interactionList(
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): ServiceResult<List<InteractionBean>>

    //清除动态标识
    @POST("/circle/moments/clearReadNum")
    suspend fun clearReadNum(): ServiceResult<Any>

    // 进房
    @GET("/room/inRoom")
    suspend fun inRoom(@Query("roomUid") roomUid: Long): ServiceResult<Any>

    // 获取背景
    @GET("/room/bg/list")
    suspend fun roomBgList(@Query("roomId") roomId: String?): ServiceResult<List<ChatSelectBgBean>>

    //更新房间信息
    @FormUrlEncoded
    @POST("/room/update")
    suspend fun updateRoom(@FieldMap params: HashMap<String, String?>): ServiceResult<RoomInfo>

    //管理员更新房间信息
    @FormUrlEncoded
    @POST("/room/updateByAdmin")
    suspend fun updateRoomByAdmin(@FieldMap params: HashMap<String, String>): ServiceResult<RoomInfo>


    //更新房间背景
    @FormUrlEncoded
    @POST("/room/uploadRoomBg")
    suspend fun updateRoomBg(@Field("roomId") roomUid: String?,
                             @Field("roomBgId") roomBgId: String?,
                             @Field("picUrl") picUrl: String
    ): ServiceResult<String>

    // 头条
    @GET("/publicTop/get")
    suspend fun squareTop(): ServiceResult<PublicTopResultInfo>

    // 头条投币
    @GET("/publicTop/purse")
    suspend fun publishTop(@Query("msg") msg: String): ServiceResult<PublicTopResultInfo>

    // 头条规则
    @GET("/publicTop/getConf")
    suspend fun squareTopRule(): ServiceResult<SquareTopRule>

    //发送礼物
    @FormUrlEncoded
    @POST("/gift/send")
    suspend fun senDoodleGift(@FieldMap params: HashMap<String, Any?>): ServiceResult<Any>
    // 通知计费
    @FormUrlEncoded
    @POST("/basicusers/v3/record")
    suspend fun roomRecord(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    // boost
    @FormUrlEncoded
    @POST("/room/boost/boostPurse")
    suspend fun boostPurse(@Field("roomId") roomId: String, @Field("type") type: String): ServiceResult<Any>

    // Posts the same roomId and type strings as boostPurse, above, to the space variant of the
    // path. The same pairing appears with travel and spaceTravel, assistRecord and
    // assistSpaceRecord, and prizePoolGift and spacePrizePoolGift. In each pair the parameters and
    // result types match and only the path differs.
    @FormUrlEncoded
    @POST("/room/boost/spaceBoostPurse")
    suspend fun spaceBoostPurse(@Field("roomId") roomId: String, @Field("type") type: String): ServiceResult<Any>


    //礼物列表
    @GET("/gift/listV4")
    suspend fun giftV4(
            @Query("roomId") roomId: Long,
            @Query("type") type: Int): ServiceResult<GiftListInfo>


    //送礼记录
    @FormUrlEncoded
    @POST("/gift/sendV3")
    suspend fun sendGiftV3(@FieldMap params: HashMap<String, String>): ServiceResult<GiftSendInfo>

    //全麦送礼
    @FormUrlEncoded
    @POST("/gift/sendWholeMicroV3")
    suspend fun sendWholeMicroV3(@FieldMap params: HashMap<String, String>): ServiceResult<GiftSendInfo>

    //周星专属信息
    @GET("/week/star/getExclusiveInfo")
    suspend fun getWeekStarInfo(@Query("giftId") giftId: Int): ServiceResult<UserInfo>

    //礼物墙
    @GET("/giftWall/list")
    suspend fun giftBooklet(@QueryMap params: HashMap<String, String>): ServiceResult<GiftWall>

    //礼物墙详情
    @GET("/giftWall/getInfo")
    suspend fun giftBookletInfo(@QueryMap params: HashMap<String, String>): ServiceResult<GiftWall>


    //  持有礼物
    @GET("/gift/getBackPackGift")
    suspend fun backPackGift(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<GiftInfo>>


    //密耳礼盒规则
    @POST("/gift/moonBox/moonBoxInfo")
    @FormUrlEncoded
    suspend fun moonBoxRule(@Field("moonBoxType") moonBoxType: Int?): ServiceResult<GiftBoxRuleInfo>


    //密耳礼盒 开礼盒 赠送礼盒记录
    @POST("/gift/moonBox/giveV2")
    @FormUrlEncoded
    suspend fun sendMoonBox(@FieldMap params: HashMap<String, String>): ServiceResult<GiftSendInfo>

    //密耳礼盒 开礼盒
    @POST("/gift/moonBox/openBox")
    @FormUrlEncoded
    suspend fun openMoonBox(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //发红包外部
    @POST("/redpacket/push")
    @FormUrlEncoded
    suspend fun sendRedPacket(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //发红包配置
    @POST("/redpacket/getConfig")
    @FormUrlEncoded
    suspend fun sendRedPacketConfig(@Field("roomUid") roomUid: String): ServiceResult<SendRedPacketConfig>

    //红包个数
    @GET("/redpacket/info")
    suspend fun redPacket(
        @Query("roomUid") roomUid: String,
        @Query("redpacketId") redpacketId: String? = null
    ): ServiceResult<RedPkg>

    //红包详情
    @GET("/redpacket/detail")
    suspend fun redPacketDetail(@Query("redpacketId") redpacketId: Int): ServiceResult<RedPkgDetail>

    //拆红包
    @GET("/redpacket/take")
    suspend fun redPacketTake(
        @Query("grabType") grabType: Int,
        @Query("roomUid") roomUid: String,
        @Query("redpacketId") redpacketId: String? = null
    ): ServiceResult<RedPkg>

    //红包记录
    @GET("/redpacket/record")
    suspend fun redPacketRecord(
        @Query("roomUid") roomUid: String?,
        @Query("type") type: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ServiceResult<List<RedPkgRecord>>

    // 踢人
    @FormUrlEncoded
    @POST("/anchor/removeUser")
    suspend fun removeUser(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
    //设置/取消管理员
    @FormUrlEncoded
    @POST("/anchor/setAdmin")
    suspend fun setAdmin(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
    //禁言
    @FormUrlEncoded
    @POST("/user/checkUserOperation")
    suspend fun checkUserOperation(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
    //拉黑 user
    @FormUrlEncoded
    @POST("/user/blacklist/add")
    suspend fun addBlacklist(@FieldMap params: HashMap<String, String>): ServiceResult<Any>
    //闭麦
    @FormUrlEncoded
    @POST("/room/mic/lockmic")
    suspend fun operateMicroPhone(
            @Field("position") position: Int,
            @Field("state") state: Int,
            @Field("roomUid") roomUid: Long,
            @Field("type") type: Int
    ): ServiceResult<Any>
    //获取帖子详情状态
    @GET("/circle/moments/comment/listMomentsCommentsDetail")
    suspend fun listMomentsCommentsDetail(@Query("momentId") momentId: String?, @Query("commentId") momentsId: String?): ServiceResult<List<CommentInto>>
    //锁麦
    @FormUrlEncoded
    @POST("/room/mic/lockpos")
    suspend fun getlockMicroPhone(
            @Field("position") position: Int,
            @Field("state") state: Int,
            @Field("roomUid") roomUid: Long,
            @Field("type") type: Int
    ): ServiceResult<Any>

    //活动
    @GET("/activity/base/htmlMsg")
    suspend fun htmlMsg(@Query("giftld") giftld: Long, @Query("roomId") roomId: Long): ServiceResult<Any>

    // 清空房间魅力值
    @FormUrlEncoded
    @POST("/room/charm/clear")
    suspend fun removeCharm(@Field("roomUid") roomUid: Long, @Field("roomType") roomType: Int): ServiceResult<Any>

    // 清空房间 包括绑定房间
    @FormUrlEncoded
    @POST("/room/charm/clearAllByAdmin")
    suspend fun removeAllCharm(@Field("roomUid") roomUid: Long, @Field("roomType") roomType: Int): ServiceResult<Any>
    //  fans in live all
    @GET("/room/fans/list")
    suspend fun roomMedalList(@Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<FansMedal>>


    // Same paging and FansMedal result as roomMedalList, above, but under /solo instead of /room.
    // Both send integers, so page 2 with 20 items becomes pageNum=2&pageSize=20.
    @GET("/solo/fans/list")
    suspend fun fansMedalList(@Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<FansMedal>>


    // fans in live use
    @FormUrlEncoded
    @POST("/room/fans/use")
    suspend fun roomMedalUse(@Field("roomUid") params: String): ServiceResult<Any>

    // Solo counterpart of roomMedalUse: the string passed as params is sent as the roomUid form
    // field to /solo/fans/use.
    @FormUrlEncoded
    @POST("/solo/fans/use")
    suspend fun fansMedalUse(@Field("roomUid") params: String): ServiceResult<Any>

    // 加入房间粉丝团
    @FormUrlEncoded
    @POST("/room/fans/joinRoomFans")
    suspend fun fansGroupJoin(@Field("roomUid") roomUid: Long): ServiceResult<Any>
    // 退出房间粉丝团
    @FormUrlEncoded
    @POST("/room/fans/quitRoomFans")
    suspend fun fansGroupExit(@Field("roomUid") roomUid: Long): ServiceResult<Any>

    //房间内获取粉丝团数据
    @GET("/room/fans/getUserRoomInfo")
    suspend fun fansGroupMain(@Query("roomUid") roomUid: Long): ServiceResult<FansGroupMain>
    //获取粉丝团等级信息
    @GET("/room/fans/getUserRoomLevelRightInfo")
    suspend fun fansGroupLevel(@Query("roomUid") roomUid: Long): ServiceResult<List<FansGroupLevel>>

    //获取自己的粉丝团等级信息
    @GET("/room/fans/getUserRoomFansLevel")
    suspend fun fansGroupStatus(@Query("roomUid") roomUid: Long?): ServiceResult<FansGroupStatus>

    //粉丝团亲密度排行榜
    @GET("/room/fans/member/rankList")
    suspend fun fansGroupRank(@Query("roomUid") roomUid: Long, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<FansGroupRank>>

    //获取自己的徽章信息
    @GET("/solo/fans/getUserRoomInfo")
    suspend fun fansMedal(@Query("roomUid") id: String): ServiceResult<FansDetailMedal>

    // 送礼记录
    @GET("/gift/getSendGiftRecord")
    suspend fun getSendGiftRecord(@QueryMap params: Map<String, String?>): ServiceResult<List<GiftReceiveInfo>>

    //获取帖子详情评论信息
    @GET("/circle/moments/comment/v2/getMomentsComments")
    suspend fun momentsCommentsV2(@Query("momentId") momentsId: String?): ServiceResult<DynamicCommentDetail>

    // 房间计时器
    @GET("/room/timer")
    suspend fun timer(@Query("roomId") roomId: Long, @Query("second") second: Int, @Query("type") type: Int): ServiceResult<String>

    // 房间操作日志
    @GET("/room/option/log")
    suspend fun getRoomOperationLogs(@Query("roomId") roomId: Long): ServiceResult<List<RoomOperateLogs>>

    // 优质推荐
    @GET("/room/highQuality/getRecommend")
    suspend fun highQuality(@Query("roomId") roomId: Long): ServiceResult<RoomHighQualityVOBean>

    // 优质推荐列表
    @GET("/room/highQuality/list")
    suspend fun highQualityList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("roomId") roomId: String?
    ): ServiceResult<List<RoomHighQualityVOBean>>

    // 设置优质推荐
    @GET("/room/highQuality/setRecommend")
    suspend fun highQualitySet(
        @Query("optType") optType: String?,
        @Query("optUid") optUid: String?,
        @Query("roomId") roomId: String?
    ): ServiceResult<List<RoomHighQualityVOBean>>

    // 快捷回复列表
    @GET("/room/v3/recommendWorlds")
    suspend fun quickReplyList(): ServiceResult<QuickReplyInfo>

    // 修改快捷回复
    @GET("/room/v3/update/recommendWorlds")
    suspend fun recommendWorlds(@Query("id") id: String?, @Query("content") content: String?): ServiceResult<Any>

    //------------------聊天室成员---------------------------------------------------------------------------/

    // 踢出聊天室
    @FormUrlEncoded
    @POST("/imroom/v1/kickMember")
    suspend fun kickMember(@Field("account") account: Long, @Field("room_id") roomId: Long): ServiceResult<Any>

    // 聊天室成员列表
    @FormUrlEncoded
    @POST("/imroom/v1/fetchRoomMembers")
    suspend fun fetchRoomMembers(
        @Field("page") page: Int,
        @Field("limit") pageSize: Int,
        @Field("room_id") roomId: Long
    ): ServiceResult<List<IMChatRoomMember>>

    // 聊天室管理员列表
    @FormUrlEncoded
    @POST("/imroom/v1/fetchRoomManagers")
    suspend fun fetchRoomManagers(@Field("room_id") roomId: Long): ServiceResult<List<IMChatRoomMember>>

    // 聊天室黑名单列表
    @FormUrlEncoded
    @POST("/imroom/v1/fetchRoomBlackList")
    suspend fun fetchRoomBlackList(@Field("room_id") roomId: Long): ServiceResult<List<IMChatRoomMember>>

    // 设置/取消聊天室管理员
    @FormUrlEncoded
    @POST("/imroom/v1/markChatRoomManager")
    suspend fun markChatRoomManager(
        @Field("account") account: String,
        @Field("is_add") add: Int,
        @Field("room_id") roomId: Long
    ): ServiceResult<Any>

    // 加入/移出聊天室黑名单
    @FormUrlEncoded
    @POST("/imroom/v1/markChatRoomBlackList")
    suspend fun markChatRoomBlackList(
        @Field("room_id") roomId: Long,
        @Field("account") account: String,
        @Field("is_add") add: Int,
        @Field("synPersonBlackList") synPersonBlackList: Int
    ): ServiceResult<Any>
    //------------------动态---------------------------------------------------------------------------/

    //发布动态
    @FormUrlEncoded
    @POST("/circle/moments/releaseDynamics")
    suspend fun releaseDynamics(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //勋章详情
    @GET("/medal/userMedalInfo")
    suspend fun getUserMedal(@Query("medalId") uid: Long, @Query("queryUid") queryUid: Long): ServiceResult<UserMedal.GloryMedal>
    //勋章信息
    @GET("/medal/getMedalInfo")
    suspend fun medalUserIndex(@Query("queryUid") uid: Long): ServiceResult<UserMedal>
    //动态点赞
    @FormUrlEncoded
    @POST("/circle/moments/praiseOrCancel")
    suspend fun praiseOrCancel(@Field("momentsId") params: String): ServiceResult<Any>

    //动态评论
    @FormUrlEncoded
    @POST("/circle/moments/comment/reviewMoments")
    suspend fun reviewComments(@Field("momentsId") momentsId: String, @Field("content") content: String): ServiceResult<String>

    //动态评论点赞
    @FormUrlEncoded
    @POST("/circle/moments/comment/praiseOrCancel")
    suspend fun praiseOrCancelComment(@Field("momentsId") momentsId: String, @Field("commentId") commentId: String): ServiceResult<String>

    //动态评论回复
    @FormUrlEncoded
    @POST("/circle/moments/comment/reviewComment")
    suspend fun reviewComment(@Field("commentId") commentId: String, @Field("momentsId") momentsId: String, @Field("content") content: String): ServiceResult<String>

    //删除动态
    @FormUrlEncoded
    @POST("/circle/moments/removeMoments")
    suspend fun removeMoments(@Field("momentsId") params: String): ServiceResult<Any>

    //删除动态评论
    @FormUrlEncoded
    @POST("/circle/moments/comment/removeComment")
    suspend fun removeComment(@Field("commentId") params: String): ServiceResult<String>
    //查询用户的动态列表
    @GET("/circle/list")
    suspend fun dynamicList(@QueryMap params: HashMap<String, String>): ServiceResult<ZoneListInfo>
    //举报动态
    @FormUrlEncoded
    @POST("/circle/moments/report")
    suspend fun reportCircle(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //查询热门话题列表
    @GET("/circle/topic/getTopics")
    suspend fun topics(@Query("currPage") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<HotTopicInfo>>
    //查询话题详情列表
    @GET("/circle/topic/topicDetail")
    suspend fun topicDetail(@QueryMap params: HashMap<String, String>): ServiceResult<List<ZoneInfo>>
    //敏感词正则
    @GET("/sensitiveWord/regex")
    suspend fun sensitiveWord(): ServiceResult<String>

    //获取好友圈
    @GET("/circle/moments/getMoments")
    suspend fun getMoments(@QueryMap params: HashMap<String, String>): ServiceResult<List<ZoneInfo>>

    //是否绑定手机
    @GET("/user/isBindPhone")
    suspend fun isBindingPhone(): ServiceResult<Any>
    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/user/getSendSms")
    suspend fun getSendSms(
            @Field("phone") phone: String, @Field("globalRoaming") globalRoaming: String
    ): ServiceResult<Any>

    //账单礼物排行榜（送出）
    @GET("/billgiftrecord/getSendGiftRecord")
    suspend fun billSendGiftRecord(@QueryMap params: HashMap<String, String>): ServiceResult<GetGiftRecord>

    //账单礼物排行榜（收到）
    @GET("/billgiftrecord/getRecvGiftRecord")
    suspend fun billGetGiftRecord(@QueryMap params: HashMap<String, String>): ServiceResult<GetGiftRecord>

    //账单礼物排行榜（充值）
    @GET("/billgiftrecord/getGoldCharge")
    suspend fun billRechargeRecord(@QueryMap params: HashMap<String, String>): ServiceResult<GetGiftRecord>

    //账单礼物排行榜（其他）
    @GET("/billgiftrecord/getConsumerRecord")
    suspend fun billOtherRecord(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<ConsumerRecordInfo>>

    // 创建订单GoogleplayId
    @FormUrlEncoded
    @POST("/googlePlay/createOrder")
    suspend fun createOrder(@Field("chargeProdId") params: String): ServiceResult<OrderIdBean>

//------------------星光梦想---------------------------------------------------------------------------/

    /**
     * 获取礼物栏
     */
    @GET("/gift/starTrek/getPrizePoolGift")
    suspend fun prizePoolGift(): ServiceResult<List<GiftPrizeInfo>>
    /**
     * 是否显示  邮寄奖品 -> 奖品
     */
    @GET("/gift/starTrek/v2/getConf")
    suspend fun getGameInlet(@Query("roomId") type: Long): ServiceResult<StarTrekInfo>

    /**
     * 星光梦想发现
     */
    @GET("/activity/query")
    suspend fun getH5Act(@Query("type") type: String): ServiceResult<List<ActionDialogInfo>>

    /**
     * 发现
     */
    @GET("/room/getRoomRecommendList")
    suspend fun getRoomRecommendList(): ServiceResult<List<RoomRecommendBean>>

    /**
     * 房间Banner
     */
    @GET("/room/banner/list")
    suspend fun roomBanner(
            @Query("roomId") roomId: Long,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): ServiceResult<List<BannerInfo>>

    /**
     * 房间H5
     */
    @GET("/room/actH5")
    suspend fun roomH5Act(@Query("roomId") roomId: String): ServiceResult<BannerInfo>


    /**
     * 送赠星光梦想
     */
    @FormUrlEncoded
    @POST("/gift/starTrek/travel")
    suspend fun travel(@Field("stNum") num: Int, @Field("roomId") roomId: String): ServiceResult<TravelInfo>

    /**
     * 送赠星光梦想
     */
    @FormUrlEncoded
    @POST("/gift/starTrek/spaceTravel")
    suspend fun spaceTravel(@Field("stNum") num: Int, @Field("roomId") roomId: String): ServiceResult<TravelInfo>
    /**
     * 星光钱包
     */
    @GET("/gift/starTrek/purse")
    suspend fun starLightDetail(): ServiceResult<WalletInfo>

    /**
     * 收集星光中央 -> 星光历史
     */
    @GET("/gift/starTrek/record")
    suspend fun assistRecord(@Query("pageNum") page: Int, @Query("pageSize") pageNum: Int): ServiceResult<List<GiftRecordInfo>>

    /**
     * 收集星光空间 -> 星光历史
     */
    @GET("/gift/starTrek/spaceRecord")
    suspend fun assistSpaceRecord(@Query("pageNum") page: Int, @Query("pageSize") pageNum: Int): ServiceResult<List<GiftRecordInfo>>

    /**
     * 收集星光 -> 奖品
     */
    @GET("/gift/starTrek/getSpacePrizePoolGift")
    suspend fun spacePrizePoolGift(): ServiceResult<List<GiftPrizeInfo>>

    /**
     * 星光签到
     */
    @FormUrlEncoded
    @POST("/activity/starlight/signIn")
    suspend fun signIn(@Field("skipType") skipType: Int): ServiceResult<Any>

//------------------环球旅行---------------------------------------------------------------------------/

    @FormUrlEncoded
    @POST("/pongpong/travel")
    suspend fun fvTravel(@Field("cityId") cityId: String, @Field("goldNum") goldNum: String): ServiceResult<Any>

    // Loads the GlobalTravel state for one room, with the room id sent as a string. fvTravel,
    // above, also takes cityId and goldNum as strings, so numbers must be converted by the caller.
    // Retrofit would write an Int the same way, for example goldNum=100.
    @GET("/pongpong/getInfo")
    suspend fun globalTravelInfo(@Query("roomId") roomId: String): ServiceResult<GlobalTravel>

    // Paged list of GlobalTravelAllRecord from the getCityRank path; both paging values are Int
    // query parameters.
    @GET("/pongpong/getCityRank")
    suspend fun globalTravelAllRecord(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<GlobalTravelAllRecord>>

    // Same Int paging as the call above, but the myRank path decodes into GlobalTravelMyRecord
    // entries.
    @GET("/pongpong/myRank")
    suspend fun globalTravelRecord(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<GlobalTravelMyRecord>>

    // Takes no paging and returns a single GlobalTravelRankMain object, not a list.
    @GET("/pongpong/luckyUserRank")
    suspend fun globalTravelToday(): ServiceResult<GlobalTravelRankMain>

//------------------幸运兔---------------------------------------------------------------------------/

    @GET("/lucky/rabbit/getInfo")
    suspend fun luckyRabbitInfo(@Query("roomId") params: String): ServiceResult<LuckyRabbitPkg>

    // Sends roomId and stNum as strings in a form body and decodes the outcome as
    // LuckyRabbitResultPkg. travel takes stNum as an Int, but Retrofit writes both the same way,
    // so stNum 10 is sent as stNum=10 in either case.
    @FormUrlEncoded
    @POST("/lucky/rabbit/travel")
    suspend fun luckyRabbitTravel(@Field("roomId") roomId: String, @Field("stNum") stNum: String): ServiceResult<LuckyRabbitResultPkg>

    // Paging values are Strings here, unlike most endpoints, and are sent exactly as given.
    // Passing "1" and "20" yields pageNum=1&pageSize=20, so the server receives whatever text the
    // caller builds.
    @GET("/lucky/rabbit/record")
    suspend fun luckyRabbitMyRecord(@Query("pageNum") page: String, @Query("pageSize") pageSize: String): ServiceResult<List<LuckyRabbitRecord>>

    // Same String paging and LuckyRabbitRecord type as the call above, against the luckyRecord
    // path.
    @GET("/lucky/rabbit/luckyRecord")
    suspend fun luckyRabbitRecord(@Query("pageNum") page: String, @Query("pageSize") pageSize: String): ServiceResult<List<LuckyRabbitRecord>>

//------------------许愿---------------------------------------------------------------------------/

    @GET("/game/collector/getInfo")
    suspend fun wishInfo(): ServiceResult<WishInfo>

    // Returns a list of MaterialsGiftInfo with no parameters; wish, below, returns a single
    // MaterialsGiftInfo from the receive path.
    @GET("/game/collector/getPurseInfo")
    suspend fun wishPkgInfo(): ServiceResult<List<MaterialsGiftInfo>>

    // Takes a read-only Map rather than the HashMap most calls here require, so a mapOf result can
    // be passed directly; each entry becomes one form field.
    @FormUrlEncoded
    @POST("/game/collector/receive")
    suspend fun wish(@FieldMap params: Map<String, String>): ServiceResult<MaterialsGiftInfo>

    // Same form-map shape as wish, posted to addProgress; the answer decodes as WishProportion.
    @FormUrlEncoded
    @POST("/game/collector/addProgress")
    suspend fun wishProgress(@FieldMap params: Map<String, String>): ServiceResult<WishProportion>

    // String paging like the lucky rabbit records; the rank path decodes a list of WishRanking.
    @GET("/game/collector/rank")
    suspend fun wishRanking(@Query("pageNum") page: String, @Query("pageSize") pageSize: String): ServiceResult<List<WishRanking>>

    // Same String paging as wishRanking, but the luckyRank path returns WishLuckyRank entries.
    @GET("/game/collector/luckyRank")
    suspend fun luckyRanking(@Query("pageNum") page: String, @Query("pageSize") pageSize: String): ServiceResult<List<WishLuckyRank>>

    // Paged WishRecord list, with pageNum and pageSize passed as Strings.
    @GET("/game/collector/record")
    suspend fun wishRecord(@Query("pageNum") page: String, @Query("pageSize") pageSize: String): ServiceResult<List<WishRecord>>

    // Sends only recordId and decodes a list of the same WishRecord type that the paged records
    // above use.
    @GET("/game/collector/detail")
    suspend fun wishRecordDetail(@Query("recordId") recordId: String): ServiceResult<List<WishRecord>>

    /**
     * 时光机
     */
//------------------时光机---------------------------------------------------------------------------/

    @FormUrlEncoded
    @POST("/timeMachine/historyList")
    suspend fun historyList(
            @Field("pageNum") pageNum: String,
            @Field("pageSize") pageSize: String,
            @Field("roomId") roomId: String
    ): ServiceResult<List<TimeTravelHistoryInfo>?>

    /**
     * 时光机自己
     */
//------------------时光机自己---------------------------------------------------------------------------/
    @FormUrlEncoded
    @POST("/timeMachine/settleRank")
    suspend fun settleRank(@Field("roomId") recordId: String): ServiceResult<TimeTravelSettlementInfo>


    //    时光机贡献值排名
    @FormUrlEncoded
    @POST("/timeMachine/contributeList")
    suspend fun contributeList(@Field("roomId") recordId: String): ServiceResult<List<GiftVOS>?>

    /**
     * 设置界面
     */
//------------------设置界面---------------------------------------------------------------------------/

    //    获取配置
    @GET("/client/configure")
    suspend fun configure(): ServiceResult<SettingConfig?>

    /**
     * 好友功能 邀请消息界面
     */
//------------------好友功能 邀请消息界面---------------------------------------------------------------------------/

    //    H5邀请码 答应邀请
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/acceptInvite")
    suspend fun acceptInvite(@Field("invitationId") params: String): ServiceResult<Long?>

    //    H5邀请码配置
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/invite")
    suspend fun cottageInvite(@Field("inviteeUid") params: String): ServiceResult<Any?>

    //    H5邀请码拒绝邀请
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/refuseInvite")
    suspend fun refuseInvite(@Field("invitationId") params: String): ServiceResult<Any?>

    /**
     * 好友功能 小屋主页
     */
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/setTop")
    suspend fun cottageTop(@Field("cottageId") cottageId: Long, @Field("isTop") isTop: Int): ServiceResult<Any?>

    // Sends cottageId, a Long held in a parameter named params, and seriesId, an Int, as query
    // parameters. changeTheme, below, posts the same pair as form fields to the changeSeries path.
    @GET("/user/greatFriend/cottage/getDecorationList")
    suspend fun getDecorationList(@Query("cottageId") params: Long, @Query("seriesId") seriesId: Int): ServiceResult<List<BosomFriendRoomDecoration>>
    //修改主题
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/changeSeries")
    suspend fun changeTheme(@Field("cottageId") cottageId: Long, @Field("seriesId") seriesId: Int): ServiceResult<Any?>

    // 问候语信息
    @GET("/user/greatFriend/cottage/blessing/wall")
    suspend fun cottageBlessWall(@Query("cottageId") cottageId: Long, @Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<BosomFriendBlessWall>>
    //修改小屋名称
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/saveName")
    suspend fun cottageSaveName(@Field("cottageId") cottageId: Long, @Field("name") type: String): ServiceResult<Any?>
    //领取任务奖励
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/receive")
    suspend fun cottageFinishReceive(@Field("cottageId") cottageId: Long, @Field("taskId") taskId: Long): ServiceResult<Any?>
    //收花
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/takeFlower")
    suspend fun cottageProduction(@Field("cottageId") cottageId: Long, @Field("date") date: String): ServiceResult<Any?>
    //任务记录表，多条数据
    @GET("/user/greatFriend/cottage/taskRecord")
    suspend fun cottageTaskRecord(@Query("cottageId") cottageId: Long, @Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<BosomFriendRoomTaskRecord>>
    //任务---完成任务
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/finishTask")
    suspend fun cottageFinishTask(@Field("cottageId") cottageId: Long, @Field("taskId") taskId: Long): ServiceResult<Any?>
    //任务信息
    @GET("/user/greatFriend/cottage/taskInfo")
    suspend fun cottageTaskInfo(@Query("cottageId") cottageId: Long): ServiceResult<List<BosomFriendTask>>
    //点赞
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/like")
    suspend fun cottageLike(@Field("cottageId") cottageId: Long, @Field("type") type: Int): ServiceResult<Any?>

    //邀请信息
    @GET("/user/greatFriend/cottage/getInviteInfo")
    suspend fun getInviteInfo(@Query("invitationId") params: String): ServiceResult<BosomFriendRoomMsg?>

    //签到信息
    @GET("/user/greatFriend/cottage/getSignInfo")
    suspend fun cottageSingInfo(@Query("cottageId") cottageId: Long): ServiceResult<BosomFriendCheckedRecord?>
    // Takes no parameters and declares a nullable Long as its data type, so callers have to handle
    // an absent value even when the call succeeds.
    @GET("/user/greatFriend/cottage/getCottageCostGold")
    suspend fun getCottageCostGold(): ServiceResult<Long?>
    //补签
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/complement")
    suspend fun cottageComplement(@Field("cottageId") cottageId: Long, @Field("date") date: String): ServiceResult<Any?>

    //发送问候语
    @POST("/user/greatFriend/cottage/blessing/send")
    @FormUrlEncoded
    suspend fun cottageBlessSend(@Field("cottageId") cottageId: Long, @Field("blessingContent") type: String): ServiceResult<Any?>


    // Reads one cottage by its Long id into a nullable BosomRoom; cottagesList, below, reads every
    // cottage of a user whose id is passed as a String.
    @GET("/user/greatFriend/cottage/cottageDetail")
    suspend fun cottageDetail(@Query("cottageId") params: Long): ServiceResult<BosomRoom?>

    //小屋列表
    @GET("/user/greatFriend/cottage/cottagesList")
    suspend fun cottagesList(@Query("queryUid") queryUid: String): ServiceResult<List<BosomRoom>?>

    //小屋排行榜
    @GET("/user/greatFriend/cottage/cottageRank")
    suspend fun cottageRanking(@Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<BosomFriendRankingMain>

    //好友列表
    @GET("/user/greatFriend/cottage/greatFriendList")
    suspend fun greatFriendList(@QueryMap params: HashMap<String, String>): ServiceResult<List<BosomFriendInfo.GreatFriendVOSBean>>

    //双方黑名单检查
    @GET("/user/blacklist/checkBothSides")
    suspend fun checkBothSides(@Query("tgUid") params: String): ServiceResult<InBlack>

    //专属礼物用户列表
    @GET("/gift/listExclusiveGiftUser")
    suspend fun listExclusiveGiftUser(@Query("roomId") roomId: Long, @Query("giftId") giftId: Long, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<List<ExclusiveGiftUser?>?>

    //解除绑定
    @FormUrlEncoded
    @POST("/user/greatFriend/cottage/unbind")
    suspend fun cottageUnbind(@Field("cottageId") cottageId: Long): ServiceResult<Any?>

    //添加音乐
    @FormUrlEncoded
    @POST("/item/song/add")
    suspend fun addSong(@Field("songId") params: String): ServiceResult<Any?>

    //删除 我的音乐
    @FormUrlEncoded
    @POST("/item/song/del")
    suspend fun delSong(@Field("songId") params: String): ServiceResult<Any?>

    //播放统计
    @FormUrlEncoded
    @POST("/item/song/play")
    suspend fun countSongPlay(@Field("songId") params: String): ServiceResult<Any?>

    //下载统计
    @FormUrlEncoded
    @POST("/item/song/download")
    suspend fun countSongDownload(@Field("songId") params: String): ServiceResult<Any?>

    //热门歌曲
    @GET("/item/song/hotList")
    suspend fun songHotList(@QueryMap params: HashMap<String, String>): ServiceResult<List<MusicInfo>?>

    //我的音乐
    @GET("/item/song/songList")
    suspend fun myHotList(@QueryMap params: HashMap<String, String>): ServiceResult<MyMusicInfo?>

    //上传照片
    @FormUrlEncoded
    @POST("/photo/upload")
    suspend fun uploadPhoto(@Field("photoStr") params: String): ServiceResult<Any?>

    //删除照片
    @FormUrlEncoded
    @POST("/photo/delPhoto")
    suspend fun delPhoto(@Field("pid") params: String): ServiceResult<Any?>

    //查询守护记录 伴侣记录
    @GET("/user/greatFriend/status")
    suspend fun bosomFriendStatus(@Query("recordId") recordId: String): ServiceResult<BosomFriendInfo?>

    //好友用户列表
    @GET("/user/greatFriend/userList")
    suspend fun bosomFriendsList(@QueryMap params: HashMap<String, String>): ServiceResult<BosomFriendInfo>

    //好友关系检查
    @GET("/user/greatFriend/check")
    suspend fun bosomFriendCheck(@Query("gfUid") recordId: Long): ServiceResult<BosomFriendMsg>

    //添加好友关系
    @FormUrlEncoded
    @POST("/user/greatFriend/addClose")
    suspend fun bosomFriendAddClose(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //修改守护记录 朋友记录 同意
    @FormUrlEncoded
    @POST("/user/greatFriend/agree")
    suspend fun agreeBosomFriend(@Field("recordId") recordId: String?): ServiceResult<Any?>

    //修改守护记录 朋友记录 拒绝
    @FormUrlEncoded
    @POST("/user/greatFriend/refuse")
    suspend fun rejectBosomFriend(@Field("recordId") recordId: String?): ServiceResult<Any?>

    //保存用户声音 使用
    @FormUrlEncoded
    @POST("/user/saveUserTimbre")
    suspend fun saveUserTimbre(@Field("timbre") timbre: String, @Field("timbreDuration") timbreDuration: Int): ServiceResult<Any>

    //分享动态
    @POST("/circle/moments/shareMoments")
    @FormUrlEncoded
    suspend fun shareDynamic(@Field("momentsId") momentsId: String?, @Field("toUid") toUid: Long? = null): ServiceResult<String?>

    //分享记录
    @FormUrlEncoded
    @POST("/usershare/save")
    suspend fun share(@Field("shareType") type: String, @Field("sharePageId") id: String): ServiceResult<Any>

//------------------公会---------------------------------------------------------------------------/

    //主播认证
    @FormUrlEncoded
    @POST("/anchor/authenticateUnionAnchor")
    suspend fun authenticateUnionAnchor(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //认证结果
    @GET("/anchor/getAuthenticateResult")
    suspend fun getAuthenticateResult(): ServiceResult<MyGuild>

    //公会列表
    @GET("/anchor/getLaborUnionList")
    suspend fun getLaborUnionList(): ServiceResult<List<GuildGroupItem>>

    //审核成员
    @FormUrlEncoded
    @POST("/anchor/auditUser")
    suspend fun auditUser(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //编辑公会内容
    @FormUrlEncoded
    @POST("/anchor/editUnionContent")
    suspend fun editUnionContent(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //运营消息列表
    @FormUrlEncoded
    @POST("/anchor/getOperateMessageList")
    suspend fun getOperateMessageList(@FieldMap params: HashMap<String, String>): ServiceResult<GuildMsgRecordPage>

    //会长消息列表
    @GET("/anchor/getPresidentMessageList")
    suspend fun getPresidentMessageList(@QueryMap params: HashMap<String, String>): ServiceResult<GuildRecordPage>

    //房间成员列表
    @GET("/anchor/getRoomUserList")
    suspend fun getRoomUserList(@QueryMap params: HashMap<String, String>): ServiceResult<GuildRoomMain>

    //公会房间列表
    @GET("/anchor/getUnionRoomList")
    suspend fun getUnionRoomList(@QueryMap params: HashMap<String, String>): ServiceResult<GuildGroup>

    //房间流水明细
    @GET("/anchor/queryRoomDetailList")
    suspend fun queryRoomDetailList(@QueryMap params: HashMap<String, String>): ServiceResult<List<GuildStream>>

    //房间流水列表
    @GET("/anchor/queryRoomList")
    suspend fun queryRoomList(@QueryMap params: HashMap<String, String>): ServiceResult<List<GuildGroupStream>>

    //保存公会品牌
    @FormUrlEncoded
    @POST("/union/level/saveBrand")
    suspend fun saveBrand(@FieldMap params: HashMap<String, String>): ServiceResult<Any>

    //主播私聊计数
    @FormUrlEncoded
    @POST("/anchor/task/chatCount")
    suspend fun chatCount(@Field("chatUid") params: String): ServiceResult<Any>
}
