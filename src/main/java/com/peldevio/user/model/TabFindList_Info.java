/*
 * Gathers in one flat bean the fields a feed entry may need, whether it is a wish, a face item, a
 * discovery topic or an activity, plus author, share text and an optional nested
 * IndexTitleImage_Info. Most accessors pass values straight through. Several getters substitute
 * defaults: a null discover_content reads as "", zero discover and face sizes read as 1, and an
 * unset wish size reads as 5 by 3. Setters store raw values, so a field can hold 0 while its
 * getter reports a non-zero size.
 */
package com.peldevio.user.model;

public class TabFindList_Info {
    /**
     * 愿望标记
     */
    public static final int TYPE_WISH = 1;
    /**
     * 面子标记
     */
    public static final int TYPE_FACE = 2;
    /**
     * 发现话题标记
     */
    public static final int TYPE_DISCOVERY = 4;
    /**
     * 活动标记
     */
    public static final int TYPE_TOPIC = 5;
    private int discover_comment;
    private String discover_content;
    private int discover_height;
    private Long discover_id;
    private String discover_image;
    private int discover_prise;
    private int discover_width;
    /**
     * dynamic_type is an Integer that stays null until set, unlike the primitive type field, which
     * reads 0 when unset.
     */
    private Integer dynamic_type;
    private int face_comment;
    private String face_content;
    private Long face_id;
    private String face_image;
    private int face_image_height;
    private int face_image_width;
    private int face_is_send;
    private int face_prise;
    /**
     * is_attention, is_receive, face_is_send and wish_is_prise are int flags, not booleans; this
     * class gives their values no meaning and checks no range.
     */
    private int is_attention;
    private int is_receive;
    private String portrait;
    /**
     * Holds a nested IndexTitleImage_Info by reference; it stays null unless setRecommend_active
     * is called.
     */
    private IndexTitleImage_Info recommend_active;
    private String share_content;
    private String share_image;
    private String share_title;
    /**
     * The share fields are stored and returned as given, with no null replacement.
     */
    private String share_url;
    private Long topic_id;
    private String topic_name;
    /**
     * type is a plain int. The TYPE_ constants above use 1, 2, 4 and 5, none uses 3, and nothing
     * in this class checks that type holds one of them.
     */
    private int type;
    private Long user_id;
    private String user_logo;

    public int getDiscover_comment() {
        return discover_comment;
    }

    public String getDiscover_content() {
        // A null value reads as "", so callers can take length() or concatenate without a null
        // check; any non-null text, including "", passes through unchanged.
        return discover_content == null ? "" : discover_content;
    }

    public int getDiscover_height() {
        // A zero height reads as 1, so a width-to-height ratio never divides by zero: width 640
        // with no height gives 640/1. Negative values pass through unchanged.
        return discover_height == 0 ? 1 : discover_height;
    }


    public Long getDiscover_id() {
        return discover_id;
    }

    public String getDiscover_image() {
        return discover_image;
    }

    public int getDiscover_prise() {
        return discover_prise;
    }

    public int getDiscover_width() {
        // Follows the same zero-to-1 rule as getDiscover_height, so with neither dimension set the
        // reported size is 1 by 1.
        return discover_width == 0 ? 1 : discover_width;
    }

    public Integer getDynamic_type() {
        return dynamic_type;
    }

    public int getFace_comment() {
        return face_comment;
    }

    public String getFace_content() {
        return face_content;
    }

    public Long getFace_id() {
        return face_id;
    }

    public String getFace_image() {
        return face_image;
    }

    public int getFace_image_height() {
        // Face image dimensions use the same zero-to-1 rule, applied to each side separately, so
        // width 300 with no height reports 300 by 1.
        return face_image_height == 0 ? 1 : face_image_height;
    }

    public int getFace_image_width() {
        return face_image_width == 0 ? 1 : face_image_width;
    }

    public int getFace_is_send() {
        return face_is_send;
    }

    public int getFace_prise() {
        return face_prise;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public String getPortrait() {
        return portrait;
    }

    public IndexTitleImage_Info getRecommend_active() {
        return recommend_active;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public Long getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public int getType() {
        return type;
    }

    public Long getUser_id() {
        return user_id;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_video_image_height() {
        // The user video image dimensions have no fallback, unlike the other dimension getters,
        // and return 0 when unset.
        return user_video_image_height;
    }

    public String getUser_video_image_url() {
        return user_video_image_url;
    }

    public int getUser_video_image_width() {
        return user_video_image_width;
    }

    public String getUser_video_url() {
        return user_video_url;
    }

    public Long getUser_wish_id() {
        return user_wish_id;
    }

    public String getWish_content() {
        return wish_content;
    }

    public int getWish_height() {
        // An unset wish height falls back to 3, not 1. Together with getWish_width's fallback of
        // 5, an entry with neither set reports 5 by 3. If only one side is set, the fallback mixes
        // with the real value: width 600 with no height gives 600 by 3.
        return wish_height == 0 ? 3 : wish_height;
    }

    public Long getWish_id() {
        return wish_id;
    }

    public String getWish_image() {
        return wish_image;
    }

    public int getWish_is_prise() {
        return wish_is_prise;
    }

    public int getWish_min_prise() {
        return wish_min_prise;
    }

    public int getWish_prise() {
        return wish_prise;
    }

    public int getWish_width() {
        // A zero width becomes 5, pairing with the fallback of 3 in getWish_height.
        return wish_width == 0 ? 5 : wish_width;
    }

    public void setDiscover_comment(int discover_comment) {
        this.discover_comment = discover_comment;
    }

    public void setDiscover_content(String discover_content) {
        this.discover_content = discover_content;
    }

    public void setDiscover_height(int discover_height) {
        // The raw value is stored, including 0, so the fallback is applied on every read by
        // getDiscover_height rather than once here.
        this.discover_height = discover_height;
    }

    public void setDiscover_id(Long discover_id) {
        this.discover_id = discover_id;
    }

    public void setDiscover_image(String discover_image) {
        this.discover_image = discover_image;
    }

    public void setDiscover_prise(int discover_prise) {
        this.discover_prise = discover_prise;
    }

    public void setDiscover_width(int discover_width) {
        this.discover_width = discover_width;
    }

    public void setDynamic_type(Integer dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public void setFace_comment(int face_comment) {
        this.face_comment = face_comment;
    }

    public void setFace_content(String face_content) {
        this.face_content = face_content;
    }

    public void setFace_id(Long face_id) {
        this.face_id = face_id;
    }

    public void setFace_image(String face_image) {
        this.face_image = face_image;
    }

    public void setFace_image_height(int face_image_height) {
        this.face_image_height = face_image_height;
    }

    public void setFace_image_width(int face_image_width) {
        this.face_image_width = face_image_width;
    }

    public void setFace_is_send(int face_is_send) {
        this.face_is_send = face_is_send;
    }

    public void setFace_prise(int face_prise) {
        this.face_prise = face_prise;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRecommend_active(IndexTitleImage_Info recommend_active) {
        this.recommend_active = recommend_active;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTopic_id(Long topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_video_image_height(int user_video_image_height) {
        this.user_video_image_height = user_video_image_height;
    }

    public void setUser_video_image_url(String user_video_image_url) {
        this.user_video_image_url = user_video_image_url;
    }

    public void setUser_video_image_width(int user_video_image_width) {
        this.user_video_image_width = user_video_image_width;
    }

    public void setUser_video_url(String user_video_url) {
        this.user_video_url = user_video_url;
    }

    public void setUser_wish_id(Long user_wish_id) {
        this.user_wish_id = user_wish_id;
    }

    public void setWish_content(String wish_content) {
        this.wish_content = wish_content;
    }

    public void setWish_height(int wish_height) {
        this.wish_height = wish_height;
    }

    public void setWish_id(Long wish_id) {
        this.wish_id = wish_id;
    }

    public void setWish_image(String wish_image) {
        this.wish_image = wish_image;
    }

    public void setWish_is_prise(int wish_is_prise) {
        this.wish_is_prise = wish_is_prise;
    }

    public void setWish_min_prise(int wish_min_prise) {
        this.wish_min_prise = wish_min_prise;
    }

    public void setWish_prise(int wish_prise) {
        this.wish_prise = wish_prise;
    }

    public void setWish_width(int wish_width) {
        this.wish_width = wish_width;
    }

    /**
     * These fields sit after the accessors that use them; Java resolves fields from anywhere in
     * the class body, so their position changes nothing.
     */
    private String user_name;
    private int user_video_image_height;
    private String user_video_image_url;
    private int user_video_image_width;
    private String user_video_url;
    private Long user_wish_id;
    private String wish_content;
    private int wish_height;
    private Long wish_id;
    private String wish_image;
    private int wish_is_prise;
    private int wish_min_prise;
    private int wish_prise;
    private int wish_width;
}
