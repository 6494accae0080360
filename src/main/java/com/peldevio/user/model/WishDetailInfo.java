/*
 * Serializable, so a whole wish, with its users_list and wish_shop, can be written to an Intent
 * extra; a non-null wish_shop whose class is not Serializable would make that write fail. Only
 * is_praised and praise have setters, so a praise tap can update the shown item in place.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A wish: the wish itself (id, name, picture, products, shop) and, for a user's wish, the user,
 * the praise count against min_praise and the share texts.
 */
public class WishDetailInfo implements Serializable {
	private int achieve_wish_num;
	private String cons_name;
	/**
	 * Arrays and lists stay null when the reply leaves them out; nothing here replaces them with
	 * empty ones.
	 */
	private String[] description_array;
	/**
	 * id, wish_id and user_wish_id are separate boxed ids, each null when the reply omits it.
	 */
	private Long id;
	/**
	 * The picture's pixel size, 0 when the reply omits it.
	 */
	private int image_height;
	private String image_url;
	private int image_width;
	/**
	 * is_praised and is_receive are int flags that read 0 when absent.
	 */
	private int is_praised;
	private int is_receive;
	/**
	 * min_praise and praise are plain ints; only praise can be changed here, through setPraise.
	 */
	private int min_praise;
	private String name;
	private String portrait;
	private int praise;
	private String present_land;
	private String share_content;
	private String share_image;
	private String share_title;
	private String share_url;
	private Long user_id;
	private String user_name;
	private String user_wish_description;
	private Long user_wish_id;
	private List<UserPortraits_Info> users_list;
	private Long wish_id;
	private String wish_name;
	private ShopInfo wish_shop;
	private String year_name;

	public int getAchieve_wish_num() {
		return achieve_wish_num;
	}

	public String getCons_name() {
		return cons_name;
	}

	public String[] getDescription_array() {
		return description_array;
	}

	public Long getId() {
		return id;
	}

	public int getImage_height() {
		return image_height;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getImage_width() {
		return image_width;
	}

	public int getIs_praised() {
		return is_praised;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public int getIs_receive() {
		return is_receive;
	}

	public int getMin_praise() {
		return min_praise;
	}

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public String getPresent_land() {
		return present_land;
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

	public Long getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_wish_description() {
		return user_wish_description;
	}

	public Long getUser_wish_id() {
		return user_wish_id;
	}

	public List<UserPortraits_Info> getUsers_list() {
		return users_list;
	}

	public Long getWish_id() {
		return wish_id;
	}

	public String getWish_name() {
		return wish_name;
	}

	public ShopInfo getWish_shop() {
		return wish_shop;
	}

	public String getYear_name() {
		return year_name;
	}
}
