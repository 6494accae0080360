/*
 * Defines event kinds, each paired with an int code and a text label, and offers a static helper
 * that passes a client id, an object id and one of these kinds to HttpRequestUtils for recording.
 */
package com.peldevio.user.event;

import com.peldevio.user.commom.HttpRequestUtils;

/**
 * Codes run from 1 to 49 with no gaps, in declaration order, so ordinal() + 1 equals getValue()
 * for each constant; for example, HOMEIMAGE has ordinal 0 and value 1.
 */
public enum EventRecord_Constants {
	// 首页图
	HOMEIMAGE(1, "首页图"),
	HOMEIMAGE_PROD(2, "1首页图-商品"),
	HOMEIMAGE_ACTIVE(3, "1首页图-活动"),
	HOMEIMAGE_FACE(4, "1首页图-颜值"),
	HOMEIMAGE_WISH(5, "1首页图-心愿"),
	HOMEIMAGE_LIFE(6, "1首页图-生活家"),

	// 主题图
	THEMEPICTURE(7, "主题图"),
	THEMEPICTURE_PROD(8, "1主题图-商品"),
	THEMEPICTURE_ACTIVE(9, "1主题图-活动"),
	THEMEPICTURE_FACE(10, "1主题图-颜值"),
	THEMEPICTURE_WISH(11, "1主题图-心愿"),
	THEMEPICTURE_LIFE(12, "1主题图-生活家"),
	THEMEPICTURE_REF_PROD(13, "主题图-关联活动"),

	// 一级分类
	CATEGORE1(14, "1一级分类"),
	CATEGORE1_REF_ROD(15, "1一级分类-关联商品"),
	// 二级分类
	CATEGORY2(16, "1二级分类"),
	CATEGORY2_REF_PROD(17, "1二级分类-关联商品"),

    // 场景
    SCENE(18,"1场景图"),
    SCENE_REF_PROD(19,"1场景图关联商品"),
    DISTRICT(20,"1商圈"),
    DISTRICT_REF_PROD(21,"1商圈关联商品"),

	//生活家
    LIFEUSER(22,"1生活家"),
	// 商品，图文，商品
	LIFEUSER_PROD(23, "1生活家-图文-商品"),


	// 活动
	ACTIVE(24, "1活动"),

	ACTIVE_FACE(25, "1活动-颜值"),
	ACTIVE_WISH(26, "1活动-心愿"),
	ACTIVE_LIFE(27, "1活动-生活家"),

	DISCOVERY_DYNAMIC(28, "1发现动态"),
	DISCOVERY_DYNAMIC_FACE(29, "1发现动态-颜值"),
	DISCOVERY_DYNAMIC_WISH(30, "1发现动态-心愿"),

	ORDER_PROD(31,"1订单-商品"),

	PERSONAL_DISCOVERY_DYNAMIC(32,"1个人中心-发现页动态"),
	PERSONAL_FACE(33, "1个人中心-颜值"),
	PERSONAL_WISH(34, "1个人中心-心愿"),
	PERSONAL_PROD(35,"1个人中心-评论-商品"),

	// 商品
	PRAISE_PROD(36,"1点赞-商品"),
	HISTORY_PROD(37,"1足迹-商品"),
	MESSAGE_PROD(38,"1消息-商品"),
	MESSAGE_SHOP(39,"1消息-商户"),
	MESSAGE_ACTIVE(40,"1消息-活动"),
	MESSAGE_ACTIVE_FACE(41,"1消息-活动-颜值"),
	MESSAGE_ACTIVE_WISH(42,"1消息-活动-心愿"),
	MESSAGE_ACTIVE_LIFE(43,"1消息-活动-生活家"),

	// 弹窗
	HOMEALERT_IMAGE(44, "弹窗图"),
	HOMEALERT_IMAGE_PROD(45, "1弹窗图-商品"),
	HOMEALERT_IMAGE_ACTIVE(46, "1弹窗图-活动"),
	HOMEALERT_IMAGE_FACE(47, "1弹窗图-颜值"),
	HOMEALERT_IMAGE_WISH(48, "1弹窗图-心愿"),
	HOMEALERT_IMAGE_LIFE(49, "1弹窗图-生活家");

	private String name;
	private int value;

	/**
	 * Takes the value first and the name second, matching the (number, label) order of the entries
	 * above, even though the fields are declared name first.
	 */
	private EventRecord_Constants(int value, String name) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Returns the numeric code; for example, ORDER_PROD gives 31.
	 */
	public int getValue() {
		return value;
	}
    /**
     * Forwards its arguments unchanged with no checks of its own. Because objectId is a boxed
     * Long, callers can pass null here.
     */
    public static void record(HttpRequestUtils httpRequestUtils,long clientId,Long objectId,EventRecord_Constants eventRecord_Constants){
        httpRequestUtils.record(clientId,objectId,eventRecord_Constants);
    }

	
}
