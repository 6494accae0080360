package com.peldevio.user.model;

import java.util.List;

/**
 * One entry of a mixed list. type says which group of fields applies, using the TYPE_ constants.
 * Primitive fields read 0 when the data lacks them, so a 0 id cannot be told apart from an absent
 * one.
 */
public class PersonalMessage {
	// 接口单项返回类型：wish表示愿望、face表示面部数据、product表示商品、dynamic表示动态、topic表示话题
	public static final int TYPE_DYNAMIC = 4;
	/**
	 * The values run 1 to 5. Neither setType nor the constructor checks type against them, so any
	 * other int is stored as given.
	 */
	public static final int TYPE_FACE = 2;
	public static final int TYPE_PRODUCT = 3;
	public static final int TYPE_TOPIC = 5;
	public static final int TYPE_WISH = 1;
	private int coin;
	private String create_at;
	private String description;
	private String face_content;
	private int face_count;
	private long face_id;
	private int has_video;
	private int image_height;
	private String image_url;
	private int image_width;
	/**
	 * May be null. Unlike getCreate_at and getUser_wish_description, getItems does not replace
	 * null.
	 */
	private List<UserPortraits_Info> items;
	private int is_send_coin;
	private int is_praised;
	private int is_receive;
	private int min_praise;
	private int praise;
	private long product_id;
	//推荐信息
	private int recommend_comment;
	private String recommend_content;
	private int recommend_height;
	private long recommend_id;
	private String recommend_image;
	private int recommend_praise;
	private int recommend_width;
	
	
	
	private long shop_id;
	private String shop_name;
	private String shop_url;
	private String suggest;
	private String suggesttion;
	private long topic_id;
	private String topic_name;
	private int type;
	private long user_id;
	private String user_wish_description;
	/**
	 * user_wish_id is the only boxed id here, so it alone can be null. The other ids default to 0.
	 */
	private Long user_wish_id;
	private long wish_id;
	private String wish_name;

	/**
	 * Leaves every field at its default. create_at stays null until getCreate_at fills it.
	 */
	public PersonalMessage() {
	}

	/**
	 * Builds an entry with only type and time set; every other field stays at its default.
	 */
	public PersonalMessage(int type, String create_at) {
		this.create_at = create_at;
		this.type = type;
	}

	/**
	 * @return the coin
	 */
	public int getCoin() {
		return coin;
	}

	/**
	 * @return the create_at
	 */
	public String getCreate_at() {
		// A null time becomes a string of ten spaces, length 10, and is stored. Callers never get
		// null, and every later call returns the same spaces.
		if (null == create_at) {
			create_at = "          ";
		}
		return create_at;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the face_content
	 */
	public String getFace_content() {
		return face_content;
	}

	/**
	 * @return the face_count
	 */
	public int getFace_count() {
		return face_count;
	}

	/**
	 * @return the face_id
	 */
	public long getFace_id() {
		return face_id;
	}

	/**
	 * @return the has_video
	 */
	public int getHas_video() {
		return has_video;
	}

	/**
	 * @return the image_height
	 */
	public int getImage_height() {
		return image_height;
	}

	/**
	 * @return the image_url
	 */
	public String getImage_url() {
		return image_url;
	}

	/**
	 * @return the image_width
	 */
	public int getImage_width() {
		return image_width;
	}

	/**
	 * @return the is_praised
	 */
	public int getIs_praised() {
		return is_praised;
	}

	/**
	 * @return the is_receive
	 */
	public int getIs_receive() {
		return is_receive;
	}

	/**
	 * @return the is_send_coin
	 */
	public int getIs_send_coin() {
		return is_send_coin;
	}

	/**
	 * @return the items
	 */
	public List<UserPortraits_Info> getItems() {
		return items;
	}

	/**
	 * @return the min_praise
	 */
	public int getMin_praise() {
		return min_praise;
	}

	/**
	 * @return the praise
	 */
	public int getPraise() {
		return praise;
	}

	/**
	 * @return the product_id
	 */
	public long getProduct_id() {
		return product_id;
	}

	/**
	 * @return the recommend_comment
	 */
	public int getRecommend_comment() {
		return recommend_comment;
	}

	/**
	 * @return the recommend_content
	 */
	public String getRecommend_content() {
		return recommend_content;
	}

	/**
	 * @return the recommend_height
	 */
	public int getRecommend_height() {
		return recommend_height;
	}

	/**
	 * @return the recommend_id
	 */
	public long getRecommend_id() {
		return recommend_id;
	}

	/**
	 * @return the recommend_image
	 */
	public String getRecommend_image() {
		return recommend_image;
	}

	/**
	 * @return the recommend_praise
	 */
	public int getRecommend_praise() {
		return recommend_praise;
	}

	/**
	 * @return the recommend_width
	 */
	public int getRecommend_width() {
		return recommend_width;
	}

	/**
	 * @return the shop_id
	 */
	public long getShop_id() {
		return shop_id;
	}

	/**
	 * @return the shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}

	/**
	 * @return the shop_url
	 */
	public String getShop_url() {
		return shop_url;
	}

	/**
	 * @return the suggest
	 */
	public String getSuggest() {
		return suggest;
	}

	/**
	 * @return the suggesttion
	 */
	public String getSuggesttion() {
		return suggesttion;
	}

	/**
	 * @return the topic_id
	 */
	public long getTopic_id() {
		return topic_id;
	}

	/**
	 * @return the topic_name
	 */
	public String getTopic_name() {
		return topic_name;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		// Returned as stored; compare it against the TYPE_ constants to pick which fields to read.
		return type;
	}

	/**
	 * @return the user_id
	 */
	public long getUser_id() {
		return user_id;
	}

	/**
	 * @return the user_wish_description
	 */
	public String getUser_wish_description() {
		// Null becomes "" and is stored. The getter never returns null, but it changes the object
		// on the first read.
		if (user_wish_description == null) {
			user_wish_description = "";
		}
		return user_wish_description;
	}

	/**
	 * @return the user_wish_id
	 */
	public Long getUser_wish_id() {
		return user_wish_id;
	}

	/**
	 * @return the wish_id
	 */
	public long getWish_id() {
		return wish_id;
	}

	/**
	 * @return the wish_name
	 */
	public String getWish_name() {
		return wish_name;
	}

	/**
	 * @param coin
	 *            the coin to set
	 */
	public void setCoin(int coin) {
		this.coin = coin;
	}

	/**
	 * @param create_at
	 *            the create_at to set
	 */
	public void setCreate_at(String create_at) {
		// Setting null here is undone on the next getCreate_at call, which stores ten spaces
		// again.
		this.create_at = create_at;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param face_content
	 *            the face_content to set
	 */
	public void setFace_content(String face_content) {
		this.face_content = face_content;
	}

	/**
	 * @param face_count
	 *            the face_count to set
	 */
	public void setFace_count(int face_count) {
		this.face_count = face_count;
	}

	/**
	 * @param face_id
	 *            the face_id to set
	 */
	public void setFace_id(long face_id) {
		this.face_id = face_id;
	}

	/**
	 * @param has_video
	 *            the has_video to set
	 */
	public void setHas_video(int has_video) {
		this.has_video = has_video;
	}

	/**
	 * @param image_height
	 *            the image_height to set
	 */
	public void setImage_height(int image_height) {
		this.image_height = image_height;
	}

	/**
	 * @param image_url
	 *            the image_url to set
	 */
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * @param image_width
	 *            the image_width to set
	 */
	public void setImage_width(int image_width) {
		this.image_width = image_width;
	}

	/**
	 * @param is_praised
	 *            the is_praised to set
	 */
	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	/**
	 * @param is_receive
	 *            the is_receive to set
	 */
	public void setIs_receive(int is_receive) {
		this.is_receive = is_receive;
	}

	/**
	 * @param is_send_coin
	 *            the is_send_coin to set
	 */
	public void setIs_send_coin(int is_send_coin) {
		this.is_send_coin = is_send_coin;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<UserPortraits_Info> items) {
		this.items = items;
	}

	/**
	 * @param min_praise
	 *            the min_praise to set
	 */
	public void setMin_praise(int min_praise) {
		this.min_praise = min_praise;
	}

	/**
	 * @param praise
	 *            the praise to set
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	/**
	 * @param product_id
	 *            the product_id to set
	 */
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	/**
	 * @param recommend_comment
	 *            the recommend_comment to set
	 */
	public void setRecommend_comment(int recommend_comment) {
		this.recommend_comment = recommend_comment;
	}

	/**
	 * @param recommend_content
	 *            the recommend_content to set
	 */
	public void setRecommend_content(String recommend_content) {
		this.recommend_content = recommend_content;
	}

	/**
	 * @param recommend_height
	 *            the recommend_height to set
	 */
	public void setRecommend_height(int recommend_height) {
		this.recommend_height = recommend_height;
	}

	/**
	 * @param recommend_id
	 *            the recommend_id to set
	 */
	public void setRecommend_id(long recommend_id) {
		this.recommend_id = recommend_id;
	}

	/**
	 * @param recommend_image
	 *            the recommend_image to set
	 */
	public void setRecommend_image(String recommend_image) {
		this.recommend_image = recommend_image;
	}

	/**
	 * @param recommend_praise
	 *            the recommend_praise to set
	 */
	public void setRecommend_praise(int recommend_praise) {
		this.recommend_praise = recommend_praise;
	}

	/**
	 * @param recommend_width
	 *            the recommend_width to set
	 */
	public void setRecommend_width(int recommend_width) {
		this.recommend_width = recommend_width;
	}

	/**
	 * @param shop_id
	 *            the shop_id to set
	 */
	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	/**
	 * @param shop_name
	 *            the shop_name to set
	 */
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * @param shop_url
	 *            the shop_url to set
	 */
	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}

	/**
	 * @param suggest
	 *            the suggest to set
	 */
	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	/**
	 * @param suggesttion
	 *            the suggesttion to set
	 */
	public void setSuggesttion(String suggesttion) {
		this.suggesttion = suggesttion;
	}

	/**
	 * @param topic_id
	 *            the topic_id to set
	 */
	public void setTopic_id(long topic_id) {
		this.topic_id = topic_id;
	}

	/**
	 * @param topic_name
	 *            the topic_name to set
	 */
	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	/**
	 * @param user_wish_description
	 *            the user_wish_description to set
	 */
	public void setUser_wish_description(String user_wish_description) {
		// Setting null here is replaced by "" on the next getUser_wish_description call.
		this.user_wish_description = user_wish_description;
	}

	/**
	 * @param user_wish_id
	 *            the user_wish_id to set
	 */
	public void setUser_wish_id(Long user_wish_id) {
		this.user_wish_id = user_wish_id;
	}

	/**
	 * @param wish_id
	 *            the wish_id to set
	 */
	public void setWish_id(long wish_id) {
		this.wish_id = wish_id;
	}

	/**
	 * @param wish_name
	 *            the wish_name to set
	 */
	public void setWish_name(String wish_name) {
		this.wish_name = wish_name;
	}
}
