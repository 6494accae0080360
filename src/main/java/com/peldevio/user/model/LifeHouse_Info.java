/*
 * Holds one entry's display data as plain properties, each with a getter and setter and no other
 * logic. Three text getters, for cons_name, nickname and year_name, replace a null field with an
 * empty string and keep it, so reads after the first see "" rather than null. All other getters
 * return the field as stored, so callers must still expect null for the object-typed ones.
 */
package com.peldevio.user.model;

public class LifeHouse_Info
{
	private String	cons_name;
	private String	content;
	/**
	 * Boxed Integer fields such as this stay null when never set. The int fields below (is_focus,
	 * is_praised, praise) read 0 instead, so a missing value can only be told apart for the boxed
	 * ones.
	 */
	private Integer	image_height;
	private String	image_url;
	private Integer	image_width;
	private int		is_focus;
	private int		is_praised;
	private Long	life_id;
	private String	main_title;
	private String	nickname;
	private String	portrait;
	private int		praise;
	private String	recommend_img;
	/**
	 * Unlike image_height and image_width, the recommended image's dimensions are kept as text, so
	 * any arithmetic on them needs parsing first.
	 */
	private String	recommend_img_height;
	private String	recommend_img_width;
	private String	title;
	private Long	user_id;
	private String	year_name;

	public String getCons_name()
	{
		// Writing "" back means this getter changes state. A later setter call with null restores
		// null until the next read.
		if (cons_name == null) cons_name = "";
		return cons_name;
	}

	public String getContent()
	{
		return content;
	}

	public Integer getImage_height()
	{
		return image_height;
	}

	public String getImage_url()
	{
		return image_url;
	}

	public Integer getImage_width()
	{
		return image_width;
	}

	public int getIs_focus()
	{
		return is_focus;
	}

	public int getIs_praised()
	{
		return is_praised;
	}

	public Long getLife_id()
	{
		return life_id;
	}

	public String getMain_title()
	{
		return main_title;
	}

	public String getNickname()
	{
		if (nickname == null) nickname = "";
		return nickname;
	}

	public String getPortrait()
	{
		return portrait;
	}

	public int getPraise()
	{
		return praise;
	}

	public String getRecommend_img()
	{
		return recommend_img;
	}

	public String getRecommend_img_height()
	{
		return recommend_img_height;
	}

	public String getRecommend_img_width()
	{
		return recommend_img_width;
	}

	public String getTitle()
	{
		return title;
	}

	public Long getUser_id()
	{
		return user_id;
	}

	public String getYear_name()
	{
		if (year_name == null) year_name = "";
		return year_name;
	}

	public void setCons_name(String cons_name)
	{
		this.cons_name = cons_name;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setImage_height(Integer image_height)
	{
		this.image_height = image_height;
	}

	public void setImage_url(String image_url)
	{
		this.image_url = image_url;
	}

	public void setImage_width(Integer image_width)
	{
		this.image_width = image_width;
	}

	public void setIs_focus(int is_focus)
	{
		this.is_focus = is_focus;
	}

	public void setIs_praised(int is_praised)
	{
		this.is_praised = is_praised;
	}

	public void setLife_id(Long life_id)
	{
		this.life_id = life_id;
	}

	public void setMain_title(String main_title)
	{
		this.main_title = main_title;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPortrait(String portrait)
	{
		this.portrait = portrait;
	}

	public void setPraise(int praise)
	{
		this.praise = praise;
	}

	public void setRecommend_img(String recommend_img)
	{
		this.recommend_img = recommend_img;
	}

	public void setRecommend_img_height(String recommend_img_height)
	{
		this.recommend_img_height = recommend_img_height;
	}

	public void setRecommend_img_width(String recommend_img_width)
	{
		this.recommend_img_width = recommend_img_width;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUser_id(Long user_id)
	{
		this.user_id = user_id;
	}

	public void setYear_name(String year_name)
	{
		this.year_name = year_name;
	}
}
