package com.example.nzkjcdz.constant;

import android.content.Context;
import android.text.TextUtils;

import com.example.nzkjcdz.BuildConfig;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.utils.SPUtils;

/**
 * 服务器地址与接口名。地址来自隐藏的服务器配置页写入的 new_Url / new_Port / new_sellerNo /
 * new_sellerId, 没有配置时用 BuildConfig 的值; 类加载时读取, reload 重新读取。
 * 接口地址为 "http://" + new_Url + ":" + new_Port + API + 接口名。
 */
public class RequestURLTwo {

    public static String new_Url;
    /**
     * Kept as text; HttpSocket trims it and parses it with Integer.parseInt, so a non-numeric
     * value makes that parse throw.
     */
    public static String new_Port;
    /**
     * Read from the new_sellerNo key, with BuildConfig.SELLERNO as the fallback; sellerId likewise
     * uses new_sellerId.
     */
    public static String sellerNo;
    public static String sellerId;
    public static final String API = "/api/";
    // 用户协议、隐私政策 (服务器上的网页)
    public static String userAgreement;
    /**
     * Both page URLs are derived, not stored, so they only follow a changed host or port when
     * reload runs.
     */
    public static String privacyPolicy;

    static {
        // Runs on first access to the class. If App.getContext() is still null then, setting()
        // skips preferences and every field takes its BuildConfig default.
        reload(App.getContext());
    }

    /**
     * Call after the stored server settings change. The page URLs are built last because they use
     * the new_Url and new_Port values assigned just above.
     */
    public static void reload(Context context) {
        new_Url = setting(context, "new_Url", BuildConfig.URL);
        new_Port = setting(context, "new_Port", BuildConfig.SELLERPORT);
        sellerNo = setting(context, "new_sellerNo", BuildConfig.SELLERNO);
        sellerId = setting(context, "new_sellerId", BuildConfig.SELLERID);
        userAgreement = "http://" + new_Url + ":" + new_Port + "/userAgreement.html";
        privacyPolicy = "http://" + new_Url + ":" + new_Port + "/privacyPolicy.html";
    }

    private static String setting(Context context, String key, String defaultValue) {
        // A null context reads as "" so the default wins; an empty stored string also counts as
        // unset, so a stored value can never blank out a default.
        String value = context == null ? "" : SPUtils.getSharedStringData(context, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    // 首页
    public static String getAppVersion = "getAppVersion";
    /**
     * Each name is appended after API as the last path segment of its endpoint.
     */
    public static String getToken = "getToken";
    public static String querMemberStatus = "querMemberStatus";
    public static String getAppointBill = "getAppointBill";
    public static String getMemberBalanceBill = "getMemberBalanceBill";
    // 登录
    public static String idCodeTwo = "idCodeTwo";
    public static String vcodeLogin = "vcodeLogin";
    // 客服、设置
    public static String sellerBaseConfigResult = "sellerBaseConfigResult";
    public static String logoutTwo = "logoutTwo";
    public static String updateMemberInfo = "updateMemberInfo";
    public static String addFeedback = "addFeedback";
    // 扫码充电
    public static String queryGunDatil = "queryGunDatil";
    public static String startChargeVersionTwo = "startChargeVersionTwo";
    public static String querChargeRealy = "querChargeRealy";
    public static String stopChargeVersionTwo = "stopChargeVersionTwo";
    public static String querySuccessChargDatil = "querySuccessChargDatil";
    public static String commentTwo = "commentTwo";
    // 电站、预约
    public static String queryStationDatil = "queryStationDatil";
    public static String queryElectPriceDatil = "queryElectPriceDatil";
    public static String queryStationPileDatil = "queryStationPileDatil";
    public static String collectTwo = "collectTwo";
    public static String cancelCollectTwo = "cancelCollectTwo";
    public static String appointTime = "appointTime";
    public static String addAppointBill = "addAppointBill";
    /**
     * MyBespeakActivity posts this with one appointBillId form field to cancel a single
     * appointment.
     */
    public static String cancelBespeakList = "cancelBespeakList";
    /**
     * MyBespeakActivity posts this with an empty form and the token header, and parses the reply
     * as JsonBespeak.
     */
    public static String bespeakList = "bespeakList";
    // 找桩、地图
    public static String stationList = "stationList";
    public static String stationOnMap = "stationOnMap";
    public static String stationSummary = "stationSummary";
    public static String stationSummaryWithoutLogin = "stationSummaryWithoutLogin";
    public static String queryGlobalSearch = "queryGlobalSearch";
    // 钱包、退款
    public static String queryAccountTwo = "queryAccountTwo";
    public static String isExistPayInterface = "isExistPayInterface";
    public static String getRecommendedRecharge = "getRecommendedRecharge";
    public static String unifiedOrder = "unifiedOrder";
    public static String alipay = "alipay";
    public static String yctongOrder = "yctongOrder";
    public static String orderQuery = "orderQuery";
    public static String getNoticeConfigByMemberId = "getNoticeConfigByMemberId";
    public static String addOrUpdateNoticeConfig = "addOrUpdateNoticeConfig";
    public static String refundList = "refundList";
    public static String refundApply = "refundApply";
    public static String refundListHis = "refundListHis";
    // 电卡、优惠券
    public static String electricCardsPackage = "electricCardsPackage";
    public static String electricCardsChargingRecord = "electricCardsChargingRecord";
    public static String couponList = "couponList";
    // 订单、发票
    public static String orderByMember = "orderByMember";
    public static String queryBillDetailTwo = "queryBillDetailTwo";
    public static String queryMonthReportTwo = "queryMonthReportTwo";
    public static String modifyInvoiceTitle = "modifyInvoiceTitle";
    public static String queryInvoiceOrder = "queryInvoiceOrder";
    // 我的
    public static String getMemberInfo = "getMemberInfo";
    public static String updateRoleList = "updateRoleList";
    public static String passWordModify = "passWordModify";
    public static String carBrand = "carBrand";
    public static String carBrandType = "carBrandType";
    public static String carImport = "carImport";
    public static String updateCarInfo = "updateCarInfo";
    public static String delCarInfo = "delCarInfo";
    // 社区评论
    public static String apcommentGet = "apcommentGet";
    public static String commentReplyLoad = "commentReplyLoad";
    public static String apcommentLike = "apcommentLike";
}
