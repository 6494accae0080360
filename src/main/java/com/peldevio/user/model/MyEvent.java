/*
 * An event object whose public fields carry a type code and optional payload values. The int
 * constants are codes for eventType. The one-argument constructor sets eventType, while the
 * no-argument one leaves it 0, which matches none of the listed codes. datas starts as an empty
 * HashMap, while data, pic_path and integers start null.
 */
package com.peldevio.user.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEvent
{
	// Event.event 1 显示和隐藏
	public static final int	TYPE_EDIT_PRAISE		= 1;
	public boolean			checked;
	public Object			data;
	/**
	 * Initialised here, so callers can put entries without a null check. The field is public and
	 * can still be replaced.
	 */
	public Map<String, Object>	datas		= new HashMap<String, Object>();
	public double			geo;
	public double			get;
	public boolean			flagitem;
	public int				mopotion;
	public String					pic_path;
	public static final int	ACTIVE_PRAISE	= 46333;					// 发送活动赞
	public static final int	ACTIVE_PRODUCT	= 46222;				// 发送活动值回传
	public static final int	ASK_REFRESH	= 3;
	/**
	 * 分享或者保存后  发送发现查询参数
	 */
	public static final int FIND_LIST_REFRESH=54;
	public static final int	PIC_OK	= 998;					// 发送照片选择完毕
	public static final int TYPE_LOGIN_IN = 4125;	// 登录
	public static final int TYPE_LOGIN_OUT = 43245;	// 退出
	public static final int	ATTENTION_STATUS = 7685;		//发送关注成功
	public static final int	UPDATE_NEARBY_LIST = 5444433;				//发送更新首页距离显示
	public static final int	PAYED = 998;				//支付完成后退出
	public static final int	TO_INDEX_TAB = 46333332;				//设置首页开关
	public static final int	TO_ORDER_TAB = 46333242;				//设置首页开关
	public static final int WISH_DO_PRAISE=5820;//愿望池点赞
	public static final int COMMENT_DYNAMIC_UPDATE=4633;//评价动态 通知更新需求池
    public static final int COMMENT_PRODUCT_VIDEO=46000000;//自己设置 增加视频进行评论
	public static final int CHOOSE_PIC = 458; //进行照片算法操作 进行选择
	public static final int SCAN_PIC = 459;//进行扫描 算法
	public static final int COMMENT_PRODUCT=460 ;//进行评论
	public static final int FACE_LIST=3242;//测脸优惠券数量
	//需要解锁的产品id集合
	public List<Integer> integers;
	public int				position;
	public int				eventType;
	public MyEvent()
	{

	}

	public MyEvent(int event)
	{
		eventType = event;
	}
}
