/*
 * Singleton that passes UserInfo and its tag list to a_2.a() calls and starts a location lookup
 * through LbsLocationUtil. It also clears user and label data together.
 */
package com.peldevio.user.data;

import android.app.Activity;
import android.os.Handler;

import com.d.a.a_2;
import com.peldevio.user.commom.LbsLocationUtil;
import com.peldevio.user.model.UserInfo;

import java.util.List;

public class UserInfo_DataManager {
	private static UserInfo_DataManager instance=null;
	private Handler handler;
	
	private UserInfo_DataManager(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static UserInfo_DataManager getInstanct(){
		if(instance==null){
			instance=new UserInfo_DataManager();
		}
		return instance;
	}
	
	public void cleanToAppDB(){
		a_2.a().a(UserInfo.class);
		UserLabelInfo_DataManager.getInstanct().cleanToAppDB();
	}
	
	@SuppressWarnings("unchecked")
	public List<UserInfo> getListFromAppDB(){
		return a_2.a().a(UserInfo.class, " 1=1 ","id desc");
	}
	
	public void setLocation(Activity activity,Handler handler){
		this.handler=handler;
		LbsLocationUtil mLbsLocationUtil = new LbsLocationUtil(activity,handler);
		mLbsLocationUtil.initLbs();
	}
	
	public void setToAppDB(UserInfo updated_data){
		List<UserInfo> datas=getListFromAppDB();
		if(datas==null||datas.size()==0){
			a_2.a().a(updated_data);
		}else{
			// The condition text is always "id=1", whatever id updated_data holds.
			a_2.a().a(updated_data, "id="+1);
		}
		
		// This runs on both branches, so getTagList must not return null: a for-each over null
		// throws NullPointerException.
		UserLabelInfo_DataManager.getInstanct().setToAppDB(updated_data.getTagList());
	}
}
