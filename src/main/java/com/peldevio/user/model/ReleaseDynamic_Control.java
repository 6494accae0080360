package com.peldevio.user.model;

/**
  * 发布动态控件信息
  */
public class ReleaseDynamic_Control {
	/*
	 * topic_flag: 话题控件 integer 是否 1是0否
	 * wish_flag: 许愿池包控件 integer 是否 1是0否
	 * face_flag: 换脸包控件	 integer	是否 1是0否
	 * newdiscover_flag: 轮播图开关 	 integer	是否 1打开0关闭
	 * */
	private int topic_flag;
	/**
	 * Only the values 1 and 0 are described. Nothing here checks the range.
	 */
	private int wish_flag;  
	private int  face_flag;
	private int newdiscover_flag;
	
	/** 话题控件 integer 是否 1是0否*/
	public int getTopic_flag() {
		return topic_flag;
	}
	
	/** 许愿池包控件 integer 是否 1是0否*/
	public int getWish_flag() {
		return wish_flag;
	}
	
	/** 换脸包控件	 integer	是否 1是0否*/
	public int getFace_flag() {
		return face_flag;
	}

	/** 轮播图开关 	 integer	是否 1打开0关闭*/
	public int getNewdiscover_flag() {
		return newdiscover_flag;
	}
	
	/**
	 * 话题控件 integer 是否 1是0否
	 * */
	public void setTopic_flag(int topic_flag) {
		this.topic_flag = topic_flag;
	}
	
	/**
	 * 许愿池包控件 integer 是否 1是0否
	 * */
	public void setWish_flag(int wish_flag) {
		this.wish_flag = wish_flag;
	}

	/**
	 * 换脸包控件	 integer	是否 1是0否
	 * */
	public void setFace_flag(int face_flag) {
		this.face_flag = face_flag;
	}

	/**
	 * 轮播图开关 	 integer	是否 1打开0关闭
	 * */
	public void setNewdiscover_flag(int newdiscover_flag) {
		this.newdiscover_flag = newdiscover_flag;
	}
	
}
