/*
 * Holds one comment shown under a dynamic post: its author, its text, an optional image and the
 * nested replies. It is a plain bean whose getters and setters only read and write fields, with no
 * checks or defaults. Setters can run in any order. Every field is a boxed or reference type, so a
 * field never set stays null.
 */
package com.peldevio.user.model;

import java.util.List;

public class SpecialWinDynamicCommentViewModel {
    /// <summary>
    /// 评论id
    /// </summary>
    private Integer id;

    /// <summary>
    /// 发表评论的用户id
    /// </summary>
    private Long user_id;

    /// <summary>
    /// 发表评论的用户名字
    /// </summary>
    private String user_name;

    /// <summary>
    /// 发表评论的用户头像
    /// </summary>
    private String portrait;

    /// <summary>
    /// 评论内容
    /// </summary>
    private String content;

    /// <summary>
    /// 评论图片
    /// </summary>
    private String image_url;

    /// <summary>
    /// 图片高度
    /// </summary>
    private Integer image_height;

    /// <summary>
    /// 图片宽度
    /// </summary>
    private Integer image_width;

    /// <summary>
    /// 发表时间
    /// </summary>
    private String create_at;

    /// <summary>
    /// 评论的回复集合
    /// </summary>
    private List<Cashback_Dynamic_Reply> replies;

    public String getContent() {
        return content;
    }

    /**
     * create_at is kept as the text it was set to, and nothing here parses it, so comparing two
     * values compares strings, not times.
     */
    public String getCreate_at() {
        return create_at;
    }

    public Integer getId() {
        return id;
    }

    /**
     * image_height and image_width are Integer, so they are null until set rather than 0, and
     * unboxing an unset one into an int throws NullPointerException.
     */
    public Integer getImage_height() {
        return image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public Integer getImage_width() {
        return image_width;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Returns the same list object that was given to setReplies, so adding to or clearing it
     * changes this comment's replies; it is null, not empty, until set.
     */
    public List<Cashback_Dynamic_Reply> getReplies() {
        return replies;
    }

    public Long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage_height(Integer image_height) {
        this.image_height = image_height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_width(Integer image_width) {
        this.image_width = image_width;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setReplies(List<Cashback_Dynamic_Reply> replies) {
        this.replies = replies;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
