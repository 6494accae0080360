/*
 * Carries one reply to a comment: the reply time as text, the comment id, the replying user's id,
 * name and portrait, and the reply text. Only the user name getter guards against null, replacing
 * it with an empty string and storing that.
 */
package com.peldevio.user.model;

/**
 *评论回复对象
 */
public class RecoveryMessage {
	private String create_at;//        string    回复时间  格式  yyyy-MM-dd HH:mm
	private long comment_id;//    int        评论id
	private long user_id;//        int        回复人ID
	private String user_name;//    string    回复人用户名
	private String portrait;//    string    回复人头像
	private String content;//评论回复内容	
	
	public long getComment_id() {
		return comment_id;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_at() {
		return create_at;
	}
	public String getPortrait() {
		return portrait;
	}
	public long getUser_id() {
		return user_id;
	}
	/**
	 * Null becomes "" and is written back, so the name can be shown or concatenated without a null
	 * check.
	 */
	public String getUser_name() {
		if (user_name == null) {
			user_name = "";
		}
		return user_name;
	}
	public void setComment_id(long comment_id) {
		this.comment_id = comment_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
}
