/*
 * Holds one shared answer: author profile fields, content and image, coin and comment counts, and
 * a list of user portraits. Several getters turn null into a default and store it: cons_name,
 * present_land and year_name become "", and user_portraits becomes a new empty ArrayList. Because
 * that list is kept in the field, items added to the returned list stay on this object.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/****
 * 
 * 晒答案的详细内容
 *
 */
public class LookValue_Info implements Serializable
{
	private int							coin;													//努力币
	private int							comment_num;											// 评论数
	private String						cons_name;											// 星座
	private String						content;												// 内容
	private Long						id;													// 内容主键ID
	/**
	 * image_height and image_width are primitives, so an unset size reads 0. Code that divides by
	 * them must guard against that.
	 */
	private int							image_height;
	private String						image_url;
	private int							image_width;
	private int							is_focus;												// 是否已关注, 0:未关注, 1: 已关注
	private int							is_send_coin;											// 是否已赠送, 0,未赠送. 1.已赠送
	private String						portrait;												// 头像
	private String						present_land;											// 区域
	private int							send_coin;
	/**
	 * user_id is a primitive long, so it reads 0 when never set.
	 */
	private long						user_id;
	private String						user_name;
	private List<UserPortraits_Info>	user_portraits;										// 点赞列表
	private String						year_name;												// 出生年份

	public int getCoin()
	{
		return coin;
	}

	public int getComment_num()
	{
		return comment_num;
	}

	public String getCons_name()
	{
		if (cons_name == null) cons_name = "";
		return cons_name;
	}

	public String getContent()
	{
		return content;
	}

	public Long getId()
	{
		return id;
	}

	public int getImage_height()
	{
		return image_height;
	}

	public String getImage_url()
	{
		return image_url;
	}

	public int getImage_width()
	{
		return image_width;
	}

	public int getIs_focus()
	{
		return is_focus;
	}

	public int getIs_send_coin()
	{
		return is_send_coin;
	}

	public String getPortrait()
	{
		return portrait;
	}

	public String getPresent_land()
	{
		// Null becomes "" and is stored, the same as for cons_name and year_name.
		if (present_land == null) present_land = "";
		return present_land;
	}

	public int getSend_coin()
	{
		return send_coin;
	}

	public long getUser_id()
	{
		return user_id;
	}

	public String getUser_name()
	{
		return user_name;
	}

	public List<UserPortraits_Info> getUser_portraits()
	{
		// The list created here replaces null only once, so repeated calls return the same
		// instance rather than a fresh empty list each time.
		if (user_portraits == null) user_portraits = new ArrayList<>();
		return user_portraits;
	}

	public String getYear_name()
	{
		if (year_name == null) year_name = "";
		return year_name;
	}

	public void setCoin(int coin)
	{
		this.coin = coin;
	}

	public void setComment_num(int comment_num)
	{
		this.comment_num = comment_num;
	}

	public void setCons_name(String cons_name)
	{
		this.cons_name = cons_name;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setImage_height(int image_height)
	{
		this.image_height = image_height;
	}

	public void setImage_url(String image_url)
	{
		this.image_url = image_url;
	}

	public void setImage_width(int image_width)
	{
		this.image_width = image_width;
	}

	public void setIs_focus(int is_focus)
	{
		this.is_focus = is_focus;
	}

	public void setIs_send_coin(int is_send_coin)
	{
		this.is_send_coin = is_send_coin;
	}

	public void setPortrait(String portrait)
	{
		this.portrait = portrait;
	}

	public void setPresent_land(String present_land)
	{
		this.present_land = present_land;
	}

	public void setSend_coin(int send_coin)
	{
		this.send_coin = send_coin;
	}

	public void setUser_id(long user_id)
	{
		this.user_id = user_id;
	}

	/**
	 * This boxed overload unboxes into the long field, so passing null throws NullPointerException
	 * instead of clearing the id. The long overload accepts the same values without boxing.
	 */
	public void setUser_id(Long user_id)
	{
		this.user_id = user_id;
	}

	public void setUser_name(String user_name)
	{
		this.user_name = user_name;
	}

	public void setUser_portraits(List<UserPortraits_Info> user_portraits)
	{
		this.user_portraits = user_portraits;
	}

	public void setYear_name(String year_name)
	{
		this.year_name = year_name;
	}

}
