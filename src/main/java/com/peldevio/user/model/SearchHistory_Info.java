/*
 * Holds one search history keyword with its id and update time. equals and hashCode look only at
 * search_name, so two entries with the same keyword but different ids or times count as the same.
 * A set of these therefore holds each keyword once.
 */
package com.peldevio.user.model;

import java.util.Date;

/**
 *搜索发现界面，关键字列表
 */
public class SearchHistory_Info {
	private Long id;                      //ID Long
	private String search_name;                //搜索关键字 String
	private Date update_at;                //更新时间
	
	/**
	 * Two null names count as equal, while a null name and a non-null name do not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SearchHistory_Info other = (SearchHistory_Info) obj;
		if (search_name == null) {
			if (other.search_name != null) {
				return false;
			}
		} else if (!search_name.equals(other.search_name)) {
			return false;
		}
		return true;
	}
	
	public Long getId() {
		return id;
	}
	
	public String getSearch_name() {
		return search_name;
	}
	
	public Date getUpdate_at() {
		return update_at;
	}
	
	@Override
	public int hashCode() {
		// Agrees with equals: the result is 31 * 1 + search_name.hashCode(), or 31 when the name
		// is null.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((search_name == null) ? 0 : search_name.hashCode());
		return result;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}
	
	public void setUpdate_at(Date update_at) {
		this.update_at = update_at;
	}
	
}
