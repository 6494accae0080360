/*
 * Singleton that saves, lists and clears UserLabel_Info entries through a_2.a() calls. It picks
 * the save call from whether the label is already in the ordered list.
 */
package com.peldevio.user.data;

import android.os.Handler;

import com.d.a.a_2;
import com.peldevio.user.model.UserLabel_Info;

import java.util.List;

public class UserLabelInfo_DataManager {
	private static UserLabelInfo_DataManager instance=null;
	private Handler handler;
	
	private UserLabelInfo_DataManager(){
		
	}
	
	public static UserLabelInfo_DataManager getInstanct(){
		if(instance==null){
			instance=new UserLabelInfo_DataManager();
		}
		return instance;
	}
	
	public void cleanToAppDB(){
		a_2.a().a(UserLabel_Info.class);
	}
	
	@SuppressWarnings("unchecked")
	public UserLabel_Info getDataFromAppDB(){
		List<UserLabel_Info> datas=a_2.a().a(UserLabel_Info.class, " 1=1 ","id desc");
		UserLabel_Info data=null;
		if(datas.size()>0){
			data=datas.get(0);
		}
		
		return data;
	}
	
	@SuppressWarnings("unchecked")
	public List<UserLabel_Info> getListFromAppDB(){
		return a_2.a().a(UserLabel_Info.class, " 1=1 ","id desc");
	}
	
	public void setToAppDB(UserLabel_Info updated_data){
		List<UserLabel_Info> datas=getListFromAppDB();
		// contains relies on UserLabel_Info.equals. A label not found gets the one-argument call,
		// and a found one gets a condition built from its label id: label id 7 gives "id=7".
		if(datas==null||!datas.contains(updated_data)){
			a_2.a().a(updated_data);
		}else{
			a_2.a().a(updated_data, "id="+updated_data.getLabel_id());
		}
	}
	
	public void setToAppDB(List<UserLabel_Info> datas){
		for(UserLabel_Info data:datas){
			setToAppDB(data);
		}
	}
}
