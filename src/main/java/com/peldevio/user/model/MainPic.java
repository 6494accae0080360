/*
 * Describes one picture entry: its category id and name, image URL, sort order, and a start and
 * end time kept as plain strings with no parsing or validation.
 */
package com.peldevio.user.model;

/****
 * 首页显示
 *
 */
public class MainPic
{

	private Integer	category_id;
	private String	category_name;
	/**
	 * end_at and start_at are stored as raw text, so any time comparison must parse them first.
	 */
	private String	end_at;
	private String	img_url;
	private Integer	sort;
	private String	start_at;

	public Integer getCategory_id()
	{
		return category_id;
	}

	public String getCategory_name()
	{
		return category_name;
	}

	public String getEnd_at()
	{
		return end_at;
	}

	public String getImg_url()
	{
		return img_url;
	}

	public Integer getSort()
	{
		return sort;
	}

	public String getStart_at()
	{
		return start_at;
	}

	public void setCategory_id(Integer category_id)
	{
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name)
	{
		this.category_name = category_name;
	}

	public void setEnd_at(String end_at)
	{
		this.end_at = end_at;
	}

	public void setImg_url(String img_url)
	{
		this.img_url = img_url;
	}

	public void setSort(Integer sort)
	{
		this.sort = sort;
	}

	public void setStart_at(String start_at)
	{
		this.start_at = start_at;
	}

	@Override
	public String toString()
	{
		// Prints category, sort and the time window; img_url is left out.
		return "MainPic [category_id=" + category_id + ", category_name=" + category_name + ", icon=" + ", sort="
				+ sort + ", start_at=" + start_at + ", end_at=" + end_at + "]";
	}

}
