/*
 * Converts JSON text into instances of one entity class with Gson, and passes entities and query
 * text to a_2.a() calls. The entity class given to the constructor drives both parsing and the
 * list queries; the save methods first fetch that list and pick the a_2.a() call from its
 * contents.
 */
package com.peldevio.user.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.d.a.a_2;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.model.SearchHistory_Info;
import com.peldevio.user.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class DataManager<T> {
	private Gson gson;
	private Class<T> entityClass;  
	
	public DataManager(){
		
	}
	/**
	 * Parsing needs this constructor, because the no-argument one leaves gson and entityClass
	 * null.
	 */
	public DataManager(Class<T> entityClass){
		this.gson=new Gson();
		this.entityClass=entityClass;  
	}
	
	
	private void setShopInfoToAppDB(ShopInfo data){
		a_2.a().a(data);
	}
	
	public void cleanToAppDB(Class<T> cls){
		a_2.a().a(cls);
	}
	
	public List<T> getListFromAppDB(){
		// The condition " 1=1 " is true for every row; the order text defaults to update_at
		// descending.
		return a_2.a().a(this.entityClass, " 1=1 ", "update_at desc");
	}
	
	public List<T> getListFromAppDB(String orderby){
		return a_2.a().a(this.entityClass, " 1=1 ", orderby);
	}
	
	public List<T> getListFromAppDB(String sql,String orderby){
		return a_2.a().a(this.entityClass, sql, orderby);
	}
	
	public List<T> load_Arr(String content){
		List<T> list = new ArrayList<T>();
		JsonParser parser=new JsonParser();
		// content must be a JSON array; Gson throws if it parses to an object or a primitive.
		JsonArray jsonArr=parser.parse(content).getAsJsonArray();
		LogTM.I("DATA", jsonArr.toString());
		for(JsonElement jsonElement:jsonArr){
			list.add(gson.fromJson(jsonElement,entityClass));
		}
		return list;
	}
	
	public T load_Obj(String content){
		return gson.fromJson(content, entityClass);
	}
	
	/**
	 * Each listed entity is cast to SearchHistory_Info, so entityClass must be that class. An
	 * equal entry leads to the call with a search_name condition. With no match, the loop makes
	 * the one-argument call at the last index: three entries and no match give that call at i=2.
	 */
	public void setSearchHistoryToAppDB(SearchHistory_Info updated_data){
		List<T> datas=getListFromAppDB();
		if(datas==null||datas.size()==0){
			a_2.a().a(updated_data);
		}else{
			for(int i=0;i<datas.size();i++){
				SearchHistory_Info data=(SearchHistory_Info) datas.get(i);
				
				if(data.equals(updated_data)){
					// single quotes are doubled so the name stays inside the SQL literal
					a_2.a().a(updated_data, "search_name='"+String.valueOf(updated_data.getSearch_name()).replace("'", "''")+"'");
					break;
				}else if(i==datas.size()-1){
					a_2.a().a(updated_data);
				}
			}
		}
	}
	
	public void setShopToAppDB(List<ShopInfo> datas){
		for(ShopInfo data:datas){
			setShopInfoToAppDB(data);
		}
	}
	
	/**
	 * A null or empty list leads to a_2.a().a and any other list to a_2.a().b, whatever entities
	 * it holds.
	 */
	public void setToAppDB(T updated_data){
		List<T> datas=getListFromAppDB();
		if(datas==null||datas.size()==0){
			a_2.a().a(updated_data);
		}else{
			a_2.a().b(updated_data);
					
		}
	}
	
	public void setToAppDB(List<T> datas){
		for(T data:datas){
			setToAppDB(data);
		}
	}
}
