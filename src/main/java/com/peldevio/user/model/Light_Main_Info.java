/*
 * Groups a main title, an ImageInfo and a list of LightDetail_Info blocks. getDetails returns the
 * stored list itself, which may be null, so changes made through it reach this object.
 */
package com.peldevio.user.model;

import java.util.List;

/****
 * 
 * 光的主要内容
 *
 */
public class Light_Main_Info
{
	private List<LightDetail_Info>	details;
	private ImageInfo				image;
	private String					main_title;

	public List<LightDetail_Info> getDetails()
	{
		return details;
	}

	public ImageInfo getImage()
	{
		return image;
	}

	public String getMain_title()
	{
		return main_title;
	}

	public void setDetails(List<LightDetail_Info> details)
	{
		this.details = details;
	}

	public void setImage(ImageInfo image)
	{
		this.image = image;
	}

	public void setMain_title(String main_title)
	{
		this.main_title = main_title;
	}
}
