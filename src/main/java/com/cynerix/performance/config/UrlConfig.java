/*
 * Holds, as static string fields, the absolute address of every server request and web page the
 * app uses. Most fields are built once, when the class is first initialised, by joining one of two
 * private base prefixes to a path that begins with a slash. A few page addresses are written out
 * in full instead. Callers read a field and usually append an identifier or query value to it:
 * values ending in a slash take a path segment, and values ending in "=" take a query value. No
 * methods exist here; all fields are shared, process-wide, mutable state.
 */
package com.cynerix.performance.config;

/**
 * Every static initialiser here runs once, in the order written, at the first read of any field.
 * None of the fields are final, so none is a compile-time constant and none is inlined into
 * callers. A caller therefore always sees the current value. Any code may reassign a public field,
 * and that new value is then seen by every later reader in the process. Several names hold
 * identical strings, for example the attestation query and submit fields. Comparing values
 * therefore cannot tell which operation a caller meant.
 */
public class UrlConfig {

    /**
     * Serves as the prefix for nearly every endpoint below. It has no trailing slash, and every
     * path joined to it starts with "/", so each result has exactly one slash at the join. Adding
     * a trailing slash here would turn every derived address into a double-slash form such as
     * "//api/sms". It is private and not final, but nothing in this class reassigns it.
     * Reassigning it after initialisation would not change any field already built from it,
     * because those concatenations ran once.
     */
    private static String BaseUrl = "https://api.example";

    /**
     * Used only by the share field, so changing it moves that one address and nothing else. It
     * uses plain http, while the main prefix uses https. Like the main prefix, it carries no
     * trailing slash, because the path joined to it begins with "/". It must stay declared above
     * the field that uses it. Referring to it by simple name before its declaration is an illegal
     * forward reference in a static initialiser, and the code would not compile.
     */
    private static String BaseUrl1 = "http://share.example";

    /**
     * This and the next five fields are full literal addresses rather than concatenations.
     * Changing the base prefix leaves them untouched, even though their scheme and host text
     * currently match it. The value ends in "?id=", so a caller appends only the identifier. For
     * example, appending 42 yields the same address ending in "wenzhang.html?id=42". Appending
     * nothing would request the page with an empty id parameter.
     */
    public static String getArticleDetailH5 = "https://api.example/anzhuo/wenzhang.html?id=";
    /**
     * Like the field above, it ends in "?id=" and expects the caller to append a bare identifier.
     * For example, appending 7 gives an address ending in "zhanyan.html?id=7". It differs from the
     * previous field only in the page file name. Because it is a literal, moving the server means
     * editing this line as well as the base prefix.
     */
    public static String getRaceDetailH5 = "https://api.example/anzhuo/zhanyan.html?id=";
    /**
     * It ends in "?id=", so the caller appends an identifier in the same way as the two fields
     * above. Its page file name differs from the previous field's by the "_content_android" part,
     * so the two fields address separate pages. As with the other literal addresses, it does not
     * follow changes to the base prefix.
     */
    public static String geth5 = "https://api.example/anzhuo/zhanyan_content_android.html?id=";
    /**
     * Unlike the fields above, this value already carries a complete id, so callers use it as is.
     * Appending digits would merge into the existing number: adding "9" would change the value
     * from 7 to 79 and request another page. The next two fields share the same page name and
     * differ only in that fixed id.
     */
    public static String user_device = "https://api.example/anzhuo/private.html?id=7";
    /**
     * It uses the same page as the field above, with a different fixed id, and is complete as
     * written. To point at another page entry, change the number here, not in the caller.
     * Appending characters to the value would alter the id the server receives.
     */
    public static String user_p = "https://api.example/anzhuo/private.html?id=4";
    /**
     * It is the third fixed-id address on the same page. Its value differs from the field above
     * only by the final digit, so a mistyped digit here silently shows a different page rather
     * than failing. Like the other literal addresses, it does not pick up changes to the base
     * prefix.
     */
    public static String user_pp = "https://api.example/anzhuo/private.html?id=5";

    /**
     * 获取七牛云TOKEN
     */
    public static String getToken = BaseUrl + "/api/file/qiniu_imagetoken";

    /**
     * This is the only field built from the second prefix, joining it to "/web/transfer" with no
     * trailing slash or query marker. A caller that needs parameters must therefore add its own
     * "?" before any query text. Because the concatenation runs at class initialisation, it must
     * stay after the declaration of the second prefix, which it already does.
     */
    public static String shareWeChat = BaseUrl1 + "/web/transfer";

    /**
     * 发送验证码
     */
    public static String sendCode = BaseUrl + "/api/sms";

    /**
     * 注册
     */
    public static String register = BaseUrl + "/api/login/register";

    /**
     * 退出登录
     */
    public static String loginOut = BaseUrl + "/api/login/logout";

    /**
     * 忘记密码
     */
    public static String forgetPassword = BaseUrl + "/api/login/forget";

    /**
     * 找回密码
     */
    public static String findPwd = BaseUrl + "/api/login/find_password";

    /**
     * 登录
     */
    public static String login = BaseUrl + "/api/login/phone";

    /**
     * 账号密码登录
     */
    public static String loginPwd = BaseUrl + "/api/login/password";

    /**
     * 手机验证码登录
     */
    public static String codeLogin = BaseUrl + "/api/login/phone_code";

    /**
     * 获取微信授权
     */
    public static String getWXOpenId = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=";
    /**
     * 获取微信授权 用户信息
     */
    public static String geWeChatUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    /**
     * 微信授权登录
     */
    public static String loginByWeChat = BaseUrl + "/api/login/app";

    /**
     * 发现 关注 页 列表 信息
     */
    public static String getFind = BaseUrl + "/api/index/list";

    /**
     * 我的 关注 信息
     */
    public static String getFollow = BaseUrl + "/api/index/my";

    /**
     * 查询用户信息
     */
    public static String getUserInfo = BaseUrl + "/api/member/info";

    /**
     * 修改用户信息
     */
    public static String updateUserInfo = BaseUrl + "/api/member";

    /**
     * 修改头像
     */
    public static String updateAvatar = BaseUrl + "/api/member/avatar";

    /**
     * 修改昵称
     */
    public static String updateNickName = BaseUrl + "/api/member/nickname";

    /**
     * 修改手机号
     */
    public static String updatePhone = BaseUrl + "/api/member/phone";

    /**
     * 修改密码
     */
    public static String updatePwd = BaseUrl + "/api/member/password";

    /**
     * 获取首页大图轮播 信息
     */
    public static String getBigBanner = BaseUrl + "/api/recommend";

    /**
     * 首页轮播 (旧)
     */
    public static String mainBanner = BaseUrl + "/api/banner";

    /**
     * 首页广告 (旧)
     */
    public static String mainAdvs = BaseUrl + "/api/advs";

    /**
     * 点赞
     */
    public static String goLike = BaseUrl + "/api/likes";

    /**
     * 关注
     */
    public static String goFollow = BaseUrl + "/api/follow";

    /**
     * 消息推送统计
     */
    public static String getMessageCount = BaseUrl + "/api/msg_center/statistics";

    /**
     * 消息列表
     */
    public static String getMessageList = BaseUrl + "/api/msg_center/msgs?attr=";

    /**
     * 消息列表 (旧)
     */
    public static String getMessage = BaseUrl + "/api/message/list";

    /**
     * 评论消息列表 (旧)
     */
    public static String getMessageComment = BaseUrl + "/api/message/list?type=comment";

    /**
     * 关注列表
     */
    public static String getFollowList = BaseUrl + "/api/follow/my";

    /**
     * 关注列表 (旧, 调用方接查询串)
     */
    public static String getSubscribesList = BaseUrl + "/api/subscribes/list?";

    /**
     * 资讯详情
     */
    public static String getInfoDetail = BaseUrl + "/api/article/";

    /**
     * 文章评论 一级列表
     */
    public static String getArticleCommentDetail = BaseUrl + "/api/article/comment/";

    /**
     * 文章评论 二级列表
     */
    public static String getArticleCommentNextList = BaseUrl + "/api/article/comment/reply/";

    /**
     * 文章 评论列表统计
     */
    public static String getArticleCommentCount = BaseUrl + "/api/article/comment/count/";

    /**
     * 文章 评论列表
     */
    public static String getArticleCommentList = BaseUrl + "/api/article/comment/list/";

    /**
     * 删除文章评论
     */
    public static String deleteArticleComment = BaseUrl + "/api/article/comment/";

    /**
     * 文章评论/动态评论
     */
    public static String articleComment = BaseUrl + "/api/article/comment";

    /**
     * 实名认证
     */
    public static String userAuth = BaseUrl + "/api/member/user_auth";

    /**
     * 查询实名认证
     */
    public static String getUserAuthInfo = BaseUrl + "/api/member/user_auth/auth";

    /**
     * 修改实名认证
     */
    public static String updateUserAuth = BaseUrl + "/api/member/user_auth/";

    /**
     * 查询认证信息
     */
    public static String getAttestation = BaseUrl + "/api/member/attestation";

    /**
     * 提交认证
     */
    public static String goAttestation = BaseUrl + "/api/member/attestation";

    /**
     * 修改认证
     */
    public static String editAttestation = BaseUrl + "/api/member/attestation/edit";

    /**
     * 机构 各角色认证状态
     */
    public static String getInstitutionRoles = BaseUrl + "/api/member/attestation/roles";

    /**
     * 机构认证详情
     */
    public static String getInstitutionAttestationDetail = BaseUrl + "/api/member/attestation/institution";

    /**
     * 提交机构认证
     */
    public static String goInstitutionAttestation = BaseUrl + "/api/member/attestation/institution";

    /**
     * 修改机构认证
     */
    public static String editInstitutionAttestation = BaseUrl + "/api/member/attestation/institution/edit";

    /**
     * 绑定微信
     */
    public static String bindWeChat = BaseUrl + "/api/member/bind_wxapp";

    /**
     * 绑定微信 (openid, unionid)
     */
    public static String BindWeChat = BaseUrl + "/api/member/bind_wx";

    /**
     * 解绑微信
     */
    public static String unBindWeChat = BaseUrl + "/api/member/unbind_wx";

    /**
     * 查询微信绑定状态
     */
    public static String getBindWeChat = BaseUrl + "/api/member/bind_wx/state";

    /**
     * 获取我的获奖记录
     */
    public static String getMyPrize = BaseUrl + "/api/race/prize";

    /**
     * 获奖详情
     */
    public static String getPrizeDetail = BaseUrl + "/api/race/prize/";

    /**
     * 我的证书
     */
    public static String getMyCertificate = BaseUrl + "/api/member/certificate";

    /**
     * 证书 H5
     */
    public static String certificate = BaseUrl + "/anzhuo/certificate.html?id=";

    /**
     * 收藏 与 取消收藏
     */
    public static String goCollect = BaseUrl + "/api/collect";

    /**
     * 我的收藏 列表 信息
     */
    public static String getMyCollectList = BaseUrl + "/api/collect/list";

    /**
     * 获取我的作品
     */
    public static String getMyWorkList = BaseUrl + "/api/art_work/list";

    /**
     * 我的作品 (旧)
     */
    public static String getMyWork = BaseUrl + "/api/member/works";

    /**
     * 获取我的作品详情
     */
    public static String getMyWorkDetail = BaseUrl + "/api/art_work/";

    /**
     * 删除我的作品
     */
    public static String deleteMyWorks = BaseUrl + "/api/art_work/";

    /**
     * 获取精品日历
     */
    public static String getCalendar = BaseUrl + "/api/race/calendar/app_calendar";

    /**
     * 获取精品日历 列表
     */
    public static String getCalendarRaceList = BaseUrl + "/api/race/calendar/app_list";

    /**
     * 意见建议
     */
    public static String getHelpQuestion = BaseUrl + "/api/feedback";

    /**
     * 更多赛事
     */
    public static String getMoreRace = BaseUrl + "/api/race/list";

    /**
     * 赛事列表 (旧)
     */
    public static String matchList = BaseUrl + "/api/active/list?page=";

    /**
     * 搜索赛事 (旧)
     */
    public static String searchMatch = BaseUrl + "/api/active/list?title=";

    /**
     * 赛事专业列表 (旧)
     */
    public static String majorsList = BaseUrl + "/api/active/majors";

    /**
     * 赛事详情 (旧)
     */
    public static String getCompetitionDetail = BaseUrl + "/api/active/";

    /**
     * 赛事详情 H5 (旧)
     */
    public static String detail = BaseUrl + "/anzhuo/active.html?id=";

    /**
     * 查看报名信息
     */
    public static String getMegagameInfo = BaseUrl + "/api/active/student/";

    /**
     * 提交报名信息
     */
    public static String submitEnrollInfo = BaseUrl + "/api/active/student";

    /**
     * 修改报名信息
     */
    public static String editMegagameInfo = BaseUrl + "/api/active/student/";

    /**
     * 赛事报名 微信支付 (id + "/active_pay_wechat")
     */
    public static String pay = BaseUrl + "/api/active/";

    /**
     * 上传参赛作品 (id + "/post_works")
     */
    public static String uploadWorks = BaseUrl + "/api/active/";

    /**
     * 赛事视频
     */
    public static String getAVideo = BaseUrl + "/api/active/video/";

    /**
     * 签到
     */
    public static String signIn = BaseUrl + "/api/sign";

    /**
     * 本月签到信息
     */
    public static String getSignInData = BaseUrl + "/api/sign/month";

    /**
     * 赛事详情
     */
    public static String getRaceDetail = BaseUrl + "/api/race/";

    /**
     * 赛事评论 总条数
     */
    public static String getRaceCommentCount = BaseUrl + "/api/race/comment/count/";

    /**
     * 赛事评论 一级列表
     */
    public static String getRaceCommentList = BaseUrl + "/api/race/comment/list/";

    /**
     * 赛事评论提交
     */
    public static String raceComment = BaseUrl + "/api/race/comment";

    /**
     * 赛事评论 二级列表
     */
    public static String getRaceCommentTwo = BaseUrl + "/api/race/comment/reply/";

    /**
     * 删除赛事评论 一级
     */
    public static String deleteRaceComment = BaseUrl + "/api/race/comment/";

    /**
     * 获取赛事作品展览
     */
    public static String getRaceWorksShow = BaseUrl + "/api/race/works/show";

    /**
     * 赛事 作品展览详情
     */
    public static String getShowWorkDetail = BaseUrl + "/api/race/works/";

    /**
     * 赛事 作品展览专业
     */
    public static String getMajor = BaseUrl + "/api/race/major/items/";

    /**
     * 赛事 作品展览分组
     */
    public static String getGroup = BaseUrl + "/api/race/group/items/";

    /**
     * 赛事 作品评论 总数
     */
    public static String getWorksCommentCount = BaseUrl + "/api/race/works/comment/count/";

    /**
     * 赛事 作品 评论列表
     */
    public static String getWorkCommentList = BaseUrl + "/api/race/works/comment/list/";

    /**
     * 赛事 作品评论提交
     */
    public static String worksComment = BaseUrl + "/api/race/works/comment";

    /**
     * 赛事 作品评论 二级列表
     */
    public static String getWorksCommentTwo = BaseUrl + "/api/race/works/comment/reply/";

    /**
     * 赛事 作品评论 删除
     */
    public static String deleteWorksComment = BaseUrl + "/api/race/works/comment/";

    /**
     * 赛事路线 基本信息
     */
    public static String getGroupStatistics = BaseUrl + "/api/road";

    /**
     * 赛事路线 详情 信息
     */
    public static String getGroupList = BaseUrl + "/api/road/list";

    /**
     * 我参加的赛事列表
     */
    public static String getMyRaceList = BaseUrl + "/api/race/my/races";

    /**
     * 我的赛事 (旧)
     */
    public static String getMyMatch = BaseUrl + "/api/active/my";

    /**
     * 查看成绩 H5
     */
    public static String seeScore = BaseUrl + "/anzhuo/score.html?id=";

    /**
     * 我参加的赛事 分组统计
     */
    public static String getMyRaceGroup = BaseUrl + "/api/race/my/races/";

    /**
     * 我参加的赛事 赛事详情
     */
    public static String getMyRaceDetail = BaseUrl + "/api/race/my/info/";

    /**
     * 获取我的订单列表 信息
     */
    public static String getOrderList = BaseUrl + "/api/race/order/list";

    /**
     * 获取我的订单详情 信息
     */
    public static String getOrderDetail = BaseUrl + "/api/race/sign/order/";

    /**
     * 订单支付
     */
    public static String orderPay = BaseUrl + "/api/race/sign/pay/";

    /**
     * 取消订单
     */
    public static String cancelOrder = BaseUrl + "/api/race/order/cancel/";

    /**
     * 获取赛事系统 信息
     */
    public static String getRaceSystem = BaseUrl + "/api/race/setting/";

    /**
     * 赛事报名提交
     */
    public static String raceSign = BaseUrl + "/api/race/sign";

    /**
     * 赛事报名修改
     */
    public static String updateRaceSign = BaseUrl + "/api/race/sign/";

    /**
     * 赛事提交作品
     */
    public static String submitWorks = BaseUrl + "/api/race/works/submit/";

    /**
     * 获取评审可参加赛事列表
     */
    public static String getJudgesRaceList = BaseUrl + "/api/race/judges/race";

    /**
     * 获取评审可参加赛事 分组列表
     */
    public static String getJudgesGroupList = BaseUrl + "/api/race/judges/group";

    /**
     * 获取评审作品列表
     */
    public static String getJudgesWorksList = BaseUrl + "/api/race/judges/works/";

    /**
     * 获取评审作品列表 详情
     */
    public static String getJudgesWorksDetail = BaseUrl + "/api/race/judges/work/";

    /**
     * 提交评审结果
     */
    public static String goJudges = BaseUrl + "/api/race/judges/judges/";

    /**
     * 获取系统相关 信息
     */
    public static String getSystemSetting = BaseUrl + "/api/web_setting";

    /**
     * 检查更新
     */
    public static String update = BaseUrl + "/api/app_version";

    /**
     * 帮助中心问题
     */
    public static String getHelpList = BaseUrl + "/api/feedback/help";

    /**
     * 我的 记忆 路程
     */
    public static String getMyRaceRoad = BaseUrl + "/api/race/my/road/";

    /**
     * 申请入驻 基础信息
     */
    public static String settledApply = BaseUrl + "/api/settled_in/apply";

    /**
     * 申请入驻 支付
     */
    public static String settledApplyPay = BaseUrl + "/api/settled_in/pay/";

    /**
     * 查询入驻申请 状态
     */
    public static String getSettledApplyState = BaseUrl + "/api/settled_in/progress";

    /**
     * 获取开屏 广告
     */
    public static String getAdsDetail = BaseUrl + "/api/ads";

    /**
     * 获取记忆 标签
     */
    public static String getWorkTag = BaseUrl + "/api/remember/art_work_cate/cates";

    /**
     * 发布记忆
     */
    public static String sendWork = BaseUrl + "/api/remember/art_work/create";

    /**
     * 关注对方 和取消
     */
    public static String memoryFollow = BaseUrl + "/api/remember/art_work/follow";

    /**
     * 获取成员列表
     */
    public static String getSelectContacts = BaseUrl + "/api/follow/my";

    /**
     * 获取所有记忆
     */
    public static String getMemoryAllWork = BaseUrl + "/api/remember/art_work/list";

    /**
     * 记忆详情
     */
    public static String getMemoryWorkDetail = BaseUrl + "/api/remember/art_work/";

    /**
     * 记忆作品评论统计
     */
    public static String getMemoryWorkCommentCount = BaseUrl + "/api/remember/art_work/comment/count/";

    /**
     * 记忆对评论
     */
    public static String memoryWorkComment = BaseUrl + "/api/remember/art_work/comment";

    /**
     * 一级列表
     */
    public static String getMemoryWorkCommentList = BaseUrl + "/api/remember/art_work/comment/list/";

    /**
     * 二级评论
     */
    public static String getMemoryWorkTwoComment = BaseUrl + "/api/remember/art_work/comment/reply/";

    /**
     * 删除评论
     */
    public static String deleteMemoryWorkComment = BaseUrl + "/api/remember/art_work/comment/";

    /**
     * 师徒管理列表
     */
    public static String getMyTeacherStudent = BaseUrl + "/api/remember/ts_relation/my";

    /**
     * 取消师徒关系
     */
    public static String cancelTeacherStudent = BaseUrl + "/api/remember/ts_relation/cancel/";

    /**
     * 修改师徒/用户备注
     */
    public static String updateMark = BaseUrl + "/api/remember/ts_relation/mark";

    /**
     * 修改用户备注
     */
    public static String updateFollowMark = BaseUrl + "/api/follow/mark";

    /**
     * 师徒申请
     */
    public static String teacherStudentApply = BaseUrl + "/api/remember/ts_relation/apply";

    /**
     * 师徒申请列表
     */
    public static String getTeacherStudentApplyList = BaseUrl + "/api/remember/ts_relation/apply";

    /**
     * 师徒申请详情
     */
    public static String getTeacherStudentApplyDetail = BaseUrl + "/api/remember/ts_relation/apply/";

    /**
     * 处理师徒申请 接受/拒绝
     */
    public static String teacherStudentApplyResult = BaseUrl + "/api/remember/ts_relation/verify/";

    /**
     * 查看师徒关系
     */
    public static String getTeacherStudentRelation = BaseUrl + "/api/remember/art_work/ts_relation";

    /**
     * 邀请列表
     */
    public static String memoryInvite = BaseUrl + "/api/invite";

    /**
     * 记忆个人信息
     */
    public static String getMemoryUserInfo = BaseUrl + "/api/remember/memeber_center/";

    /**
     * 获取每日记录
     */
    public static String getDailyRecords = BaseUrl + "/api/remember/memeber_center/daily_records/";

    /**
     * 获取师徒列表
     */
    public static String getTsRelation = BaseUrl + "/api/remember/memeber_center/ts_relation/";

    /**
     * 获取外部作品
     */
    public static String getOuterWorks = BaseUrl + "/api/remember/memeber_center/outer_works/";

    /**
     * 历程 --统计
     */
    public static String getRaceStatistics = BaseUrl + "/api/remember/memeber_center/shows_statistics/";

    /**
     * 获取获奖列表
     */
    public static String getPrizeMember = BaseUrl + "/api/remember/memeber_center/prize/";

    /**
     * 获取赛事列表
     */
    public static String getRaceShow = BaseUrl + "/api/remember/memeber_center/shows_list/";

    /**
     * 记忆置顶
     */
    public static String workTop = BaseUrl + "/api/remember/art_work/top/";

    /**
     * 记忆隐藏显示
     */
    public static String workOpen = BaseUrl + "/api/remember/art_work/open/";

    /**
     * 修改作品
     */
    public static String updateWork = BaseUrl + "/api/remember/art_work/";

    /**
     * 删除作品
     */
    public static String deleteWork = BaseUrl + "/api/remember/art_work/";

    /**
     * 发布作品 选择标签
     */
    public static String getSendWorkTag = BaseUrl + "/api/remember/art_work_cate/arr";

    /**
     * 获取画集列表
     */
    public static String getWorkCollectionList = BaseUrl + "/api/remember/work_collection/list";

    /**
     * 添加画集
     */
    public static String addWorkCollection = BaseUrl + "/api/remember/work_collection";

    /**
     * 删除画集
     */
    public static String deleteWorkCollection = BaseUrl + "/api/remember/work_collection/";

    /**
     * 获取画集详情
     */
    public static String getWorkCollectionDetail = BaseUrl + "/api/remember/work_collection/";

    /**
     * 记忆 我的画集
     */
    public static String getMemoryWorkCollection = BaseUrl + "/api/remember/memeber_center/collection/";

    /**
     * 获取用户 商城我的订单 列表
     */
    public static String getMemoryOrderList = BaseUrl + "/api/remember/art_work_order/list";

    /**
     * 获取商城 订单详情
     */
    public static String getMemoryOrderDetail = BaseUrl + "/api/remember/art_work_order/";

    /**
     * 修改地址
     */
    public static String memoryOrderEditAddress = BaseUrl + "/api/remember/art_work_order/address/";

    /**
     * 容规 列表
     */
    public static String getRongList = BaseUrl + "/api/race/extra/list";

    /**
     * 容规 详情
     */
    public static String getRongDetail = BaseUrl + "/api/race/extra/info";

    /**
     * 联合教育
     */
    public static String getEdus = BaseUrl + "/api/education/edus";

    /**
     * 首页部分推荐
     */
    public static String goOne = BaseUrl + "/api/recommend/recommend";

    /**
     * 获取地址
     */
    public static String getMyAddressList = BaseUrl + "/api/member/address/list";

    /**
     * 地址详情
     */
    public static String getMyAddressDetail = BaseUrl + "/api/member/address/";

    /**
     * 修改地址
     */
    public static String updateMyAddress = BaseUrl + "/api/member/address/";

    /**
     * 删除地址
     */
    public static String deleteMyAddress = BaseUrl + "/api/member/address/";

    /**
     * 设置默认地址
     */
    public static String setMyAddressDefault = BaseUrl + "/api/member/address/default/";

    /**
     * 添加地址
     */
    public static String addMyAddress = BaseUrl + "/api/member/address";

    /**
     * 获取默认地址
     */
    public static String getDefaultAddress = BaseUrl + "/api/member/address/default";

    /**
     * 确认收货
     */
    public static String receipt = BaseUrl + "/api/remember/art_work_order/deliveryed/";

    /**
     * 订单重新支付
     */
    public static String memoryOrderRepay = BaseUrl + "/api/remember/art_work_order/repay/";

    /**
     * 支付
     */
    public static String memoryPay = BaseUrl + "/api/remember/art_work_order/buy";

    /**
     * 获取 保证金
     */
    public static String getDepositMoney = BaseUrl + "/api/deposit";

    /**
     * 我的钱包
     */
    public static String myPurse = BaseUrl + "/api/purse/logs?page_size=10";

    /**
     * 我的日志
     */
    public static String getMyLogs = BaseUrl + "/api/member/logs";

    /**
     * 钱包 提现
     */
    public static String withdrawal = BaseUrl + "/api/purse/withdraw";

    /**
     * 钱包 提现申请
     */
    public static String withdrawalAppMoney = BaseUrl + "/api/purse/withdraw/app";

    /**
     * 充值金额列表
     */
    public static String getRechargeList = BaseUrl + "/api/recharge/list";

    /**
     * 充值
     */
    public static String rechargeMoney = BaseUrl + "/api/recharge";

    /**
     * 保证金缴纳
     */
    public static String depositPay = BaseUrl + "/api/deposit";

    /**
     * 一键归还 申请
     */
    public static String returnBond = BaseUrl + "/api/deposit/back";

    /**
     * 归还保证金
     */
    public static String backDeposit = BaseUrl + "/api/deposit/back/";

    /**
     * 订单列表
     */
    public static String sellOrderList = BaseUrl + "/api/remember/art_work/store/list";

    /**
     * 订单详情
     */
    public static String sellOrderDetail = BaseUrl + "/api/remember/art_work/store/";

    /**
     * 提交物流信息
     */
    public static String sendDelivery = BaseUrl + "/api/remember/art_work/store/delivery/";

    /**
     * 获取用戶技能
     */
    public static String getUserSkills = BaseUrl + "/api/member/skills";

    /**
     * 获取设置中心，当前用户技能信息
     */
    public static String getMemberSkillData = BaseUrl + "/api/member/skill";

    /**
     * 添加会员技能
     */
    public static String addMemberSkill = BaseUrl + "/api/member/skill";

    /**
     * 获取用戶需求数据
     */
    public static String getMemberWantData = BaseUrl + "/api/member/want";

    /**
     * 添加会员需要
     */
    public static String addMemberWant = BaseUrl + "/api/member/want";

    /**
     * 获取所有历程列表
     */
    public static String getNewGroupList = BaseUrl + "/api/remember/v1/member_center/grow_list/";

    /**
     * 历程 置顶 和 取消置顶
     */
    public static String newGroupTop = BaseUrl + "/api/remember/v1/member_center/grow_top/";

    /**
     * 历程 隐藏 和 取消隐藏
     */
    public static String newGroupOpen = BaseUrl + "/api/remember/v1/member_center/grow_open/";

    /**
     * 历程 删除
     */
    public static String newGroupDelete = BaseUrl + "/api/remember/v1/member_center/grow_item/";

    /**
     * 获取所有记忆作品列表
     */
    public static String newWorkList = BaseUrl + "/api/remember/v1/member_center/work_list/";

    /**
     * 新记忆 置顶 取消置顶
     */
    public static String newWorkTop = BaseUrl + "/api/remember/v1/member_center/work_top/";

    /**
     * 记忆 显示隐藏 或 取消显示隐藏
     */
    public static String newWorkOpen = BaseUrl + "/api/remember/v1/member_center/work_open/";

    /**
     * 记忆作品 删除
     */
    public static String newWorkDelete = BaseUrl + "/api/remember/v1/member_center/work_item/";

    /**
     * 获取师徒 徒弟 列表
     */
    public static String newTeacherStudent = BaseUrl + "/api/remember/v1/member_center/ts_list/";

    /**
     * 徒弟 删除
     */
    public static String newTeacherStudentDelete = BaseUrl + "/api/remember/v1/member_center/ts_item/";

    /**
     * 获取奖状列表
     */
    public static String getNewPrize = BaseUrl + "/api/remember/v1/prize/prize_list/";

    /**
     * 添加 奖状
     */
    public static String addPrize = BaseUrl + "/api/remember/v1/prize";

    /**
     * 奖状 详情
     */
    public static String getNewPrizeDetail = BaseUrl + "/api/remember/v1/prize/";

    /**
     * 修改 奖状
     */
    public static String updatePrize = BaseUrl + "/api/remember/v1/prize/";

    /**
     * 删除 奖状
     */
    public static String deletePrize = BaseUrl + "/api/remember/v1/prize/";

    /**
     * 隐藏 和 取消隐藏
     */
    public static String prizeOpen = BaseUrl + "/api/remember/v1/prize/open/";

    /**
     * 获取记忆路程所有列表
     */
    public static String getNewUserRaceList = BaseUrl + "/api/remember/v1/grow_road/grow_road_list/";

    /**
     * 获取单个路程详情
     */
    public static String getUserRaceInfo = BaseUrl + "/api/remember/v1/grow_road/";

    /**
     * 添加 路程
     */
    public static String addNewRace = BaseUrl + "/api/remember/v1/grow_road";

    /**
     * 修改 路程
     */
    public static String updateUserRace = BaseUrl + "/api/remember/v1/grow_road/";

    /**
     * 隐藏 或 取消隐藏 路程
     */
    public static String openUserRace = BaseUrl + "/api/remember/v1/grow_road/open/";

    /**
     * 删除路程
     */
    public static String deleteUserRace = BaseUrl + "/api/remember/v1/grow_road/";

    /**
     * 获取记忆评论列表
     */
    public static String getNewMemoryComment = BaseUrl + "/api/remember/v1/index/list";

    /**
     * 获取记忆评论 关注列表
     */
    public static String getNewMemoryFollow = BaseUrl + "/api/remember/v1/index/follow";

    /**
     * 获取 记忆详情
     */
    public static String newMemoryWorkDetail = BaseUrl + "/api/remember/v1/art_work/";

    /**
     * 发布记忆
     */
    public static String newSendMemoryWork = BaseUrl + "/api/remember/v1/art_work/create";

    /**
     * 修改记忆
     */
    public static String updateNewMemoryWork = BaseUrl + "/api/remember/v1/art_work/";

    /**
     * 我的收入
     */
    public static String getMyInCome = BaseUrl + "/api/remember/v1/mall/income";

    /**
     * 我的收入 订单列表
     */
    public static String getMyInComeOrder = BaseUrl + "/api/remember/v1/mall/orders";

    /**
     * 提现申请
     */
    public static String withdraw = BaseUrl + "/api/remember/v1/mall/withdraw";

    /**
     * 提现记录
     */
    public static String withdrawList = BaseUrl + "/api/remember/v1/mall/withdraw";

    /**
     * 修改订单邮箱
     */
    public static String updateEmail = BaseUrl + "/api/remember/art_work_order/email/";

    /**
     * 展览列表
     */
    public static String getJiangJun = BaseUrl + "/api/exhibition";

    /**
     * 展览详情
     */
    public static String getShowDetail = BaseUrl + "/api/exhibition/";

    /**
     * 展览详情 H5
     */
    public static String getShowDetailH5 = "https://api.example/anzhuo/zhanlan.html?id=";

    /**
     * 获取lbs 定位 集合
     */
    public static String getUserLocationPoint = BaseUrl + "/api/sage/maps";

    /**
     * 用户定位 列表
     */
    public static String getUserLocationList = BaseUrl + "/api/sage/list";

    /**
     * 获取贤者
     */
    public static String getUserSage = BaseUrl + "/api/sage/";

    /**
     * 签到
     */
    public static String getSigByToken = BaseUrl + "/api/sage/sign/";

    /**
     * 催签
     */
    public static String tipUser = BaseUrl + "/api/sage/tips/";

    /**
     * 获取用户 回忆 开启状态
     */
    public static String getUserMemoryState = BaseUrl + "/api/remember/member/open/";

    /**
     * 获取当前用户是否报名 是否过期
     */
    public static String getIsSign = BaseUrl + "/api/race/my/issign/";

    /**
     * 获取目录列表 标签
     */
    public static String getUserCatalog = BaseUrl + "/api/remember/art_work_catalog/cates/";

    /**
     * 添加 目录
     */
    public static String addUserCatalog = BaseUrl + "/api/remember/art_work_catalog";

    /**
     * 修改 目录
     */
    public static String updateUserCatalog = BaseUrl + "/api/remember/art_work_catalog/";

    /**
     * 删除目录
     */
    public static String deleteCatalog = BaseUrl + "/api/remember/art_work_catalog/";

    /**
     * 获取目录详情
     */
    public static String getUserCatalogDetail = BaseUrl + "/api/remember/art_work_catalog/";

    /**
     * 获取目录详情 历程
     */
    public static String getWorkGrowSort = BaseUrl + "/api/remember/art_work_catalog/grow_sort/";

    /**
     * 回收站 恢复
     */
    public static String memberCenterRecovery = BaseUrl + "/api/remember/v1/member_center/recovery/";

    /**
     * 获取回收站列表
     */
    public static String getMemoryRecycleList = BaseUrl + "/api/remember/v1/member_center/recycle_list";

    /**
     * 新 获取历程列表
     */
    public static String getNewGroup = BaseUrl + "/api/remember/v1/member_center/grow_lists/";

    /**
     * 获取目录列表 分类
     */
    public static String getUserCatalogWork = BaseUrl + "/api/remember/v1/member_center/grow_catalog/";

    /**
     * 记忆作品删除
     */
    public static String artWorkDelete = BaseUrl + "/api/remember/art_work/delete/";

    /**
     * 记忆作品添加到 目录
     */
    public static String addWorkToCatalog = BaseUrl + "/api/remember/v1/art_work/catalog/";

    /**
     * 记忆作品 从目录中 移出
     */
    public static String deleteWorkFromCatalog = BaseUrl + "/api/remember/v1/art_work/catalogremove/";

    /**
     * 回收站 彻底删除记忆作品
     */
    public static String deleteRecycleBinWork = BaseUrl + "/api/remember/v1/member_center/recovery/deletes";

    /**
     * 从目录中彻底删除
     */
    public static String deleteWorkByCatalog = BaseUrl + "/api/remember/v1/art_work/catalogdelete/";

    /**
     * 容大规 精彩活动
     */
    public static String getRongVideoList = BaseUrl + "/api/race/extra/video";

    /**
     * 绑定设备
     */
    public static String deviceBind = BaseUrl + "/api/screen/device/binding/";

    /**
     * 是否绑定设备
     */
    public static String getIsDeviceBinding = BaseUrl + "/api/screen/device/isbinding";

    /**
     * 获取设备列表
     */
    public static String getDeviceList = BaseUrl + "/api/screen/device/list";

    /**
     * 设备切换
     */
    public static String changeDevice = BaseUrl + "/api/screen/device/change/";

    /**
     * 购买商品
     */
    public static String buyDeviceGoods = BaseUrl + "/api/screen/order/buy";

    /**
     * 解除绑定设备
     */
    public static String unBindDevice = BaseUrl + "/api/screen/device/unbinding/";

    /**
     * 当前绑定设备 信息
     */
    public static String getDeviceBindIng = BaseUrl + "/api/screen/device/current";

    /**
     * 设备 作品展覽 图片
     */
    public static String getDeviceImage = BaseUrl + "/api/screen/device/images/";

    /**
     * 设备 作品展覽 视频
     */
    public static String getDeviceVideo = BaseUrl + "/api/screen/device/videos/";

    /**
     * 设备作品 删除
     */
    public static String deleteDeviceImage = BaseUrl + "/api/screen/device/images/delete/";

    /**
     * 设备 视频删除
     */
    public static String deleteDeviceVideo = BaseUrl + "/api/screen/device/videos/delete/";

    /**
     * 同步作品到设备
     */
    public static String addDeviceImage = BaseUrl + "/api/screen/device/sync/artwork/";

    /**
     * 编辑图片排序
     */
    public static String deviceImageSort = BaseUrl + "/api/screen/device/images/sort/";

    /**
     * 编辑视频排序
     */
    public static String deviceVideoSort = BaseUrl + "/api/screen/device/videos/sort";

    /**
     * 获取 推荐艺术家列表
     */
    public static String getArtist = BaseUrl + "/api/screen/artist/recommend";

    /**
     * 获取 艺术家列表（全部）
     */
    public static String getMoreArtist = BaseUrl + "/api/screen/artist/list";

    /**
     * 获取 推荐作品列表
     */
    public static String getRecommendWork = BaseUrl + "/api/screen/works/recommend";

    /**
     * 获取 更多推荐作品列表
     */
    public static String getMoreRecommendWork = BaseUrl + "/api/screen/works/list";

    /**
     * 获取 设备订单作品
     */
    public static String getDeviceWorkList = BaseUrl + "/api/screen/order/list";

    /**
     * 商品订单同步
     */
    public static String deviceOrderSync = BaseUrl + "/api/screen/order/sync/";

    /**
     * 作品投放
     */
    public static String devicePushWork = BaseUrl + "/api/screen/putin/";

    /**
     * 设备界面 旋转
     */
    public static String imageRotate = BaseUrl + "/api/screen/device/images/rotate/";

    /**
     * 获取新历程列表
     */
    public static String getNewGrow = BaseUrl + "/api/remember/v1/member_center/grow_new_list/";

    /**
     * 获取音乐列表
     */
    public static String getBgm = BaseUrl + "/api/bgm/list";

    /**
     * 沸点 列表
     */
    public static String getBoilingPointList = BaseUrl + "/api/consult/list?page=";

    /**
     * 沸点 关注列表
     */
    public static String getBoilingPointSubscribes = BaseUrl + "/api/consult/subscribes?page=";

    /**
     * 沸点 搜索
     */
    public static String getSearchBoilingPoint = BaseUrl + "/api/consult/list?keyword=";

    /**
     * 沸点 同城
     */
    public static String getLocationInfo = BaseUrl + "/api/consult/list?location=";

    /**
     * 沸点 猜你喜欢
     */
    public static String getLike = BaseUrl + "/api/consult/like";

    /**
     * 沸点 详情
     */
    public static String boilingPointDetail = BaseUrl + "/api/consult/";

    /**
     * 沸点 详情 H5
     */
    public static String consultDetail = BaseUrl + "/anzhuo/consult.html?id=";

    /**
     * 沸点 评论列表
     */
    public static String geBoilingPointComment = BaseUrl + "/api/consult/comment/list/";

    /**
     * 沸点 评论
     */
    public static String addComment = BaseUrl + "/api/consult/comment/";

    /**
     * 沸点 点赞
     */
    public static String supportBoilingPoint = BaseUrl + "/api/consult/support/";

    /**
     * 沸点 收藏
     */
    public static String collections = BaseUrl + "/api/consult/collect/";

    /**
     * 沸点 收藏列表
     */
    public static String getCollectionsList = BaseUrl + "/api/consult/collect/list";

    /**
     * 沸点 关注作者
     */
    public static String subscribes = BaseUrl + "/api/consult/subscribe/";

    /**
     * 礼物列表
     */
    public static String getGift = BaseUrl + "/api/gift";

    /**
     * 收到的礼物 (调用方接 "circle/" 或 "information/" + id)
     */
    public static String getGiftList = BaseUrl + "/api/gift/list/";

    /**
     * 赞赏
     */
    public static String praiseZB = BaseUrl + "/api/gift/praise";

    /**
     * 赞赏下单 (调用方接 bId + "/" + userId)
     */
    public static String zanshangOrder = BaseUrl + "/api/gift/order/";

    /**
     * 圈子 列表
     */
    public static String getCircleList = BaseUrl + "/api/circle/list";

    /**
     * 圈子 搜索
     */
    public static String searchCircle = BaseUrl + "/api/circle/list?name=";

    /**
     * 圈子 详情
     */
    public static String circleDetail = BaseUrl + "/api/circle/";

    /**
     * 发布圈子
     */
    public static String sendCircle = BaseUrl + "/api/circle";

    /**
     * 圈子 评论
     */
    public static String circleComment = BaseUrl + "/api/circle/comment/";

    /**
     * 圈子 评论列表
     */
    public static String circleCommentList = BaseUrl + "/api/circle/comment/list/";

    /**
     * 圈子 点赞
     */
    public static String supportCircle = BaseUrl + "/api/circle/support/";

    /**
     * 圈子 收藏
     */
    public static String circleCollection = BaseUrl + "/api/circle/collect/";

    /**
     * 圈子 收藏列表
     */
    public static String circleCollectionList = BaseUrl + "/api/circle/collect/list";

    /**
     * 圈子 关注作者
     */
    public static String circleSubscribes = BaseUrl + "/api/circle/subscribe/";

    /**
     * 专家 分类
     */
    public static String getExpertTab = BaseUrl + "/api/expert/tabs";

    /**
     * 专家 列表
     */
    public static String getExpert = BaseUrl + "/api/expert/list?tab_id=";

    /**
     * 专家 详情
     */
    public static String expertDetail = BaseUrl + "/api/expert/";

    /**
     * 关注专家
     */
    public static String subscribesExpert = BaseUrl + "/api/expert/subscribe/";

    /**
     * 专家 圈子 (调用方接 type + "?page=")
     */
    public static String getExpertCircle = BaseUrl + "/api/expert/circle/";

    /**
     * 私信 用户列表
     */
    public static String letterUser = BaseUrl + "/api/letter/users";

    /**
     * 私信 消息列表
     */
    public static String letterMessage = BaseUrl + "/api/letter/list?user_id=";

    /**
     * 发送私信
     */
    public static String sendLetter = BaseUrl + "/api/letter";
}
