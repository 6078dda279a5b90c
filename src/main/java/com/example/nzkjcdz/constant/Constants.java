/*
 * Keeps fixed merchant, server and home-page display settings as static fields. Of these, only
 * SELLERNO is not final, so any code can reassign it.
 */
package com.example.nzkjcdz.constant;

public class Constants {
	// 商户号
	public static String SELLERNO = "whgjxny";
	// URL
	public static final String URL = "203.0.113.1";
	// 商户编号
	public static final String SELLERID = "29";
	// 端口号
	public static final String SELLERPORT = "7100";
	// 微信AppId
	public static final String WXAPPID = "YOUR_WECHAT_APP_ID";

	// 首页图标样式
	public static final int HOME_ICON = 3;
	// 首页活动样式
	public static final int HOME_THEIR = 3;

	/**
	 * Written with Unicode escapes, so the source stays ASCII while the string holds non-ASCII
	 * characters.
	 */
	public static final String APP_NAME = "\u6b66\u6c49\u516c\u4ea4\u5feb\u5145";
	public static final String TELEPHONE = "000-00000000";

}
