/*
 * Groups the server address settings, two boolean switches and the names of server endpoints, all
 * as public static strings or numbers. None of the fields is final, so any code can replace a
 * host, port or endpoint name while the app runs, and every later read sees the new value.
 * WEBSOCKETPATH is the only field built from another one, and it is fixed once, when the class is
 * first initialized. Many values repeat their field name, some with Two added, but a few differ,
 * such as youhuiquan holding couponList.
 */
package com.example.nzkjcdz.constant;

public class RequestURL {

	/**
	 * Both flags start false and nothing in this class reads them. Because they are non-final
	 * statics, any code can switch them at run time.
	 */
	public static boolean isBoss = false;
	public static boolean isZH = false;

	/**
	 * PORT with URL forms one host and port pair, and new_Port with new_Url forms a second. Both
	 * ports are 7100, the same number Constants.SELLERPORT holds as the string "7100".
	 */
	public static int PORT = 7100;
	public static String URL = "172.16.88.198";
	/**
	 * Unlike URL and new_Url, which are bare hosts, this includes the http scheme and ends with a
	 * slash, so a name appended to it becomes a path segment.
	 */
	public static String baseURL = "http://appnew.example/";
	public static int new_Port = 7100;
	public static String new_Url = "203.0.113.2";

	/**
	 * Kept apart from Constants.SELLERID, which holds "29". Neither field reads the other, so
	 * changing one leaves the other as it was.
	 */
	public static String sellerId = "1";
	/**
	 * Concatenated once, from whatever URL holds when the class initializes, so assigning URL
	 * later does not rebuild this string. It ends at token=, so a token value must be appended to
	 * complete the query.
	 */
	public static String WEBSOCKETPATH = "ws://" + URL + "/AppServer.wsk?token=";

	public static String idCode = "idCodeTwo";

	/**
	 * The field name lacks the Two suffix that the value carries, as with login, logout and
	 * several fields below, so code reading the field gets the suffixed string.
	 */
	public static String regist = "registTwo";
	// 登陆
	public static String login = "loginTwo";

	// 退出接口
	public static String logout = "logoutTwo";

	// 个人账户
	public static String queryAccount = "queryAccountTwo";

	// 账户明细
	public static String queryAccountFlow = "queryAccountFlowTwo";

	// 收藏站点 ,取消收藏 添加信息
	public static String collect = "collectTwo";
	public static String cancelCollect = "cancelCollectTwo";
	/**
	 * Keeps the Two suffix in both the field name and the value, unlike collect and cancelCollect
	 * just above.
	 */
	public static String myCollectionTwo = "myCollectionTwo";

	// 是否收藏
	public static String queryCollectionTwo = "queryCollectionTwo";
	// 查询所有商户信息
	public static String queryAllSellerInfo = "queryAllSellerInfo";
	/**
	 * Has no Two form, like queryAllSellerInfo above it and queryRechargeAudit further down.
	 */
	public static String stationPowerLoadDate = "stationPowerLoadDate";

	// 评论接口
	public static String comment = "commentTwo";
	// 评论回复接口
	public static String reply = "replyTwo";
	// 地锁接口
	public static String earthLockTwo = "earthLockTwo";
	// 订单 统一接口
	public static String unifiedOrder = "unifiedOrderTwo";

	// 充值接口
	public static String aliPay = "aliPayTwo";

	public static String queryRechargeAudit = "queryRechargeAudit";

	/**
	 * Keeps the doubled App of the field name and adds Two to it.
	 */
	public static String getNewAppAppVersion = "getNewAppAppVersionTwo";

	// 微信接口
	public static String weChatPayTwo = "weChatPayTwo";

	/**
	 * This field and queryMonthReportTwo hold the same string, so either one yields
	 * queryMonthReportTwo. Reassigning one leaves the other unchanged.
	 */
	public static String queryMonthReport = "queryMonthReportTwo";

	public static String queryMonthReportTwo = "queryMonthReportTwo";

	// 查询详情
	public static String querySellerMessage = "querySellerMessageTwo";

	public static String cancellationTwo = "cancellationTwo";

	/**
	 * Spelled Detail here, while queryBillDatil further down spells it Datil, so the two are
	 * distinct strings.
	 */
	public static String queryBillDetailTwo = "queryBillDetailTwo";

	/**
	 * From here through getSetting, the values carry no Two suffix.
	 */
	public static String addFeedback = "addFeedback";

	public static String getMemberInfo = "getMemberInfo";

	public static String updateMemberInfo = "updateMemberInfo";

	public static String getSetting = "getSetting";
	
	// 爱秀接口
	public static String addTopic = "addTopic";
	/**
	 * Together with addTopic, these names form the group under the preceding comment. vcodeLogin
	 * sits in this group even though login is defined separately near the top.
	 */
	public static String getTopicDetail = "getTopicDetail";
	public static String getThemeType = "getThemeType";
	public static String getTopicList = "getTopicList";
	public static String updatePageView = "updatePageView";
	public static String vcodeLogin = "vcodeLogin";

	// 活动
	public static String queryDynamicsActivity = "queryDynamicsActivity";

	// 地图搜索
	public static String queryGlobalSearch = "queryGlobalSearch";
	// 搜索最外圈
	public static String queryAllGlobalSearch = "queryAllGlobalSearch";

	// 站点详情
	public static String queryStationDatil="queryStationDatil";
	// 查询电站报价情况
	public static String queryElectPriceDatil = "queryElectPriceDatil";
	// 查询站点枪信息
	public static String queryStationPileDatil = "queryStationPileDatil";
	// 地锁的接口 down,up
	public static String toDownLock = "toDownLock";
	public static String toUpLock = "toUpLock";
	// 查询枪的详情
	public static String queryGunDatil = "queryGunDatil";
	// 查询站点枪信息-->预约
	public static String bespeakGunInfo = "bespeakGunInfo";
	// 取消 预约的接口
	public static String cancelBespeakList = "cancelBespeakList";

	// 查询充电成功详情
	public static String querySuccessChargDatil = "querySuccessChargDatil";
	
	// 预约列表
	public static String bespeakList = "bespeakList";
	
	// 查询站点评论
	public static String queryStationCommentDatil = "queryStationCommentDatil";
	
	// 根据枪编号查询枪的电压电流
	public static String queryGunPowDatil = "queryGunPowDatil";
	
	// 修改密码
	public static String passWordModify = "passWordModify";
	
	// 车辆品牌列表接口
	public static String carBrand = "carBrand";
	
	// 车辆品牌对应品牌车型列表接口
	public static String carBrandType = "carBrandType";
	
	//  用户录入车辆信息接口
	public static String carImport = "carImport";

	/**
	 * These three fields hold the same strings as their field names.
	 */
	public static String orderByMember = "orderByMember";
	public static String orderInvoice = "orderInvoice";
	public static String queryInvoiceOrder = "queryInvoiceOrder";

	//  查询城市列表接口
	public static String cityList = "cityList";

	/*
	* 查询我的动态
	* */
	public static String queryMyDynamics = "queryMyDynamics";
	//查询订单详情
	public static String queryBillDatil = "queryBillDatil";

	/*
	* 查询 开始充电 实时接口
	* */
	public static String querChargeRealy = "querChargeRealy";

	/*
	 * 开始充电
	 * */
	public static String startChargeVersion = "startChargeVersionTwo";
	/*
	 * 查询 空闲枪是否
	 * */
	public static String queryGunListIsFree = "queryGunListIsFree";
	/*
	* 停止充电
	* */
	public static String stopChargeVersionTwo = "stopChargeVersionTwo";

	/*
	* 车主收益
	* */
	public static String querRevenue = "querRevenue";

	/*
	* 在线充电查询（实时）
	* */
	public static String querChargeOnline = "querChargeOnline";

	/*
	* 车主累计分享数据
	* */
	public static String queryAllTimeDataByMemberNo = "queryAllTimeDataByMemberNo";

	/*
	* 查询 宣夫球 车主状态
	* */
	public static String querMemberStatus = "querMemberStatus";

	/*
	* 添加评论信息
	* */
	public static String commentOfCommunity = "commentOfCommunity";

	/*
	* 停车是否充电的接口
	* */
	public static String queryIsChargeByBusId = "queryIsChargeByBusId";

	/*
	* 停车是否停车的接口
	* */
	public static String queryIsStopeByBusId = "queryIsStopeByBusId";

	/*
	* 签到信息接口
	* */
	public static String signInInfo = "signInInfo";

	/*
	* 点赞
	* */
	public static String fabulousOfMember = "fabulousOfMember";

	/*
	* 车辆信息接口
	* */
	public static String updateCarInfo = "updateCarInfo";
	/**
	 * Paired with updateCarInfo under the same car-information comment.
	 */
	public static String delCarInfo = "delCarInfo";

	/*
	 * 搭电预约接口
	 * */
	public static String reservationConstruction = "reservationConstruction";
	/**
	 * The second name under the reservation comment, beside reservationConstruction.
	 */
	public static String reservationDrive = "reservationDrive";

	/*
	 * 服务队列接口
	 * */
	public static String roleList = "roleList";
	/**
	 * Paired with roleList. Below it, youhuiquan holds couponList and xuanfuqiu holds the same
	 * querMemberStatus string as querMemberStatus, so those two field names do not match their
	 * values.
	 */
	public static String updateRoleList = "updateRoleList";

	//  商品明细列表接口
	public static String productDetailList = "productDetailList";

	//  商品结算接口
	public static String productSettlement = "productSettlement";

	//  商品账单明细接口
	public static String productBillDetail = "productBillDetail";

	//  商品订单状态
	public static String queryProductOrderState = "queryProductOrderState";

	//  优惠券接口
	public static String youhuiquan = "couponList";

	//  宣服球 查询会员状态
	public static String xuanfuqiu = "querMemberStatus";

	//  退款列表未审核接口
	public static String refundList = "refundList";

	//  退款通过接口
	public static String refund = "refund";

	//  退款历史列表接口
	public static String refundListHis = "refundListHis";

	//  退款申请接口
	public static String refundApply = "refundApply";

	//  羊城通拉起支付宝接口
	public static String yangchengtongOrder = "yangchengtongOrder";

	//  是否存在支付接口
	public static String isExistPayInterface = "isExistPayInterface";

	/*
	* 电卡套餐详情
	* */
	public static String electricCardsPackage = "electricCardsPackage";

	/*
	 * 电卡兑换
	 * */
	public static String electricCardsExchange = "electricCardsExchange";

	/*
	 * 电卡套卡详情
	 * */
	public static String electricCardsDetails = "electricCardsDetails";

	/*
	 *电卡-充电记录
	 */
	public static String electricCardsChargingRecord = "electricCardsChargingRecord";

}
