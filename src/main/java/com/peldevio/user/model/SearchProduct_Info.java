/*
 * Groups search results into three lists: dynamics, hot products and users. Each getter returns a
 * new empty ArrayList when its field is null without storing it, so items added to that returned
 * list are lost and each call yields a different list. Once a list has been set, the getter
 * returns that same list.
 */
package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

public class SearchProduct_Info {
    private List<Dynamic_Info> dynamics;
    private List<Product_Info> hotproduct;
    private List<SearchUser_Info> users;

    
    
	public List<Dynamic_Info> getDynamics() {
		if (dynamics == null) {
			return new ArrayList<Dynamic_Info>();
		}
		return dynamics;
	}
	public List<Product_Info> getHotproduct() {
		if (hotproduct == null) {
			return new ArrayList<Product_Info>();
		}
		return hotproduct;
	}
	public List<SearchUser_Info> getUsers() {
		if (users == null) {
			return new ArrayList<SearchUser_Info>();
		}
		return users;
	}
	public void setDynamics(List<Dynamic_Info> dynamics) {
		this.dynamics = dynamics;
	}
	public void setHotproduct(List<Product_Info> hotproduct) {
		this.hotproduct = hotproduct;
	}
	public void setUsers(List<SearchUser_Info> users) {
		this.users = users;
	}


}
