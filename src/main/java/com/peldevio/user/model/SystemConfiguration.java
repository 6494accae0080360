/*
 * Stores one configuration entry as an id, an integer type code and its text content. It nests
 * Type, an enum that pairs each known code with a short description given at declaration.
 */
package com.peldevio.user.model;

public class SystemConfiguration {
   
    private String content;
    private Integer id;
    private int type;

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @Description <PRE>1:关于我们 2：热线电话 3：客服电话 4：是否轮播 5：是否播放视频 6：视频播放间隔  7:弹框图片切换时间   9:是否显示引导图</PRE>
     */
    public enum Type {
	/**
	 * Codes are set explicitly and skip 8 and 20, so ordinal() does not equal the code: LEAD_IMG
	 * has ordinal 7 but getValue() returns 9.
	 */
	ABOUTME(1,"关于我们"),
	HOTPHONE(2,"热线电话"),
	CUSTOMERPHONE(3,"客服电话"),
	ISCYCLE(4,"是否轮播"),
	PLAY(5,"是否播放视频"),
	PLAYTIME(6,"播放视频间隔时间"),
	ALERTTIME(7,"弹框图间隔时间"),
	LEAD_IMG(9,"是否显示引导图"),
	LOOP_TIME_GAP(10,"首页轮播间隔"),
	LIKE_NAME(11,"喜欢的显示名"),
	ALREADY_GO(12,"去过的显示名"),
	ACTIVE_SHOW_RATE(13,"发现页面活动穿插间隔"),
	MIN_VIDEO_SIZE(14,"发现页最小视频长度"),
	MAX_VIDEO_SIZE(15,"发现页最大视频长度"),
	INDEX_HEAD_IMAGE(16,"首页头部图片URL"),
	INDEX_CLASS_NAME(17,"首页分类模块名"),
	INDEX_RECOMMEND_NAME(18,"首页推荐模块名"),
	INDEX_SEARCH_TEXT(19,"首页搜索框提示文字"),
	CHECK_INTREST(21,"检查是否设置过兴趣"),
	INDEX_SHOW_FIND(22,"首页是否显示发现页"),
        GetMoney_FLAG(23,"排队零钱标志");

	private final int value;
	private final String mean;

	private Type(int value,String mean) {
	    this.value = value;
	    this.mean = mean;
	}
	
	/**
	 * Returns the code given in the constant's declaration, e.g. 23 for GetMoney_FLAG; match a
	 * stored int code against this, not against ordinal().
	 */
	public int getValue(){
	    return this.value;
	}
    }
}
