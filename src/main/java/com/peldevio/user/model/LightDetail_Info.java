/*
 * Describes one content item: text, colour, image URL and size, spacing values, product and shop
 * ids, and a sort value. Every member is a plain property except the two image size getters, which
 * turn a missing width or height into 1 and store it.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/****
 * 
 * 光的内容
 *
 */
public class LightDetail_Info implements Serializable
{
	private int		center;
	private String	color;
	private String	content;
	private int		has_video;												//是否有视频,0没有,1有
	private Integer	imageHeight;
	private Integer	imageWidth;
	private String	image_url;
	private Integer	item_spac;
	private Integer	picture_text_spac;
	private Long	product_id;
	private Long	shop_id;
	private Integer	size;
	private int		sort;
	private String	sub_title;

	public int getCenter()
	{
		return center;
	}

	public String getColor()
	{
		return color;
	}

	public String getContent()
	{
		return content;
	}

	public int getHas_video()
	{
		return has_video;
	}

	public Integer getImageHeight()
	{
		// A null height becomes 1 and is saved in the field, so the result is never null and a
		// missing size reads as 1 rather than 0. With both sides missing, the width-to-height
		// ratio is 1:1, and this default alone can never produce a zero divisor; a setter call can
		// still store 0.
		if (imageHeight == null) imageHeight = 1;
		return imageHeight;
	}

	public Integer getImageWidth()
	{
		// Same defaulting as getImageHeight: null becomes 1 and stays stored.
		if (imageWidth == null) imageWidth = 1;
		return imageWidth;
	}

	public String getImage_url()
	{
		return image_url;
	}

	public Integer getItem_spac()
	{
		return item_spac;
	}

	public Integer getPicture_text_spac()
	{
		return picture_text_spac;
	}

	public Long getProduct_id()
	{
		return product_id;
	}

	public Long getShop_id()
	{
		return shop_id;
	}

	public Integer getSize()
	{
		return size;
	}

	public int getSort()
	{
		return sort;
	}

	public String getSub_title()
	{
		return sub_title;
	}

	public void setCenter(int center)
	{
		this.center = center;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setHas_video(int has_video)
	{
		this.has_video = has_video;
	}

	public void setImageHeight(Integer imageHeight)
	{
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(Integer imageWidth)
	{
		this.imageWidth = imageWidth;
	}

	public void setImage_url(String image_url)
	{
		this.image_url = image_url;
	}

	public void setItem_spac(Integer item_spac)
	{
		this.item_spac = item_spac;
	}

	public void setPicture_text_spac(Integer picture_text_spac)
	{
		this.picture_text_spac = picture_text_spac;
	}

	public void setProduct_id(Long product_id)
	{
		this.product_id = product_id;
	}

	public void setShop_id(Long shop_id)
	{
		this.shop_id = shop_id;
	}

	public void setSize(Integer size)
	{
		this.size = size;
	}

	public void setSort(int sort)
	{
		this.sort = sort;
	}

	public void setSub_title(String sub_title)
	{
		this.sub_title = sub_title;
	}
}
