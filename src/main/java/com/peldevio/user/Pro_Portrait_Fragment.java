/*
 * Shows a grid of user portraits for one product, either the praise list (id 0) or the already-go
 * list (id 1), both taken from the Product_Info passed in the arguments. onCreate reads the
 * product and id from the arguments, and initData picks the matching list and hands it to
 * bindData. bindData creates the adapter once and only refreshes it on later calls. Tapping the
 * adapter's count view opens To_PortraitList_Activity with a type and ids derived from id. setData
 * lets a caller replace the list, but only on the praise fragment.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peldevio.user.adapter.Pro_Portrait_Adapter;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.UserPortraits_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情中的点赞/去过头像列表
 */
public class Pro_Portrait_Fragment extends BaseFragment {
	
	Context ctx;
	
	private GridView gvPortrait;
	
	//点赞
	private static final int TYPE_PRAISE = 0;
	//去过
	private static final int TYPE_ALREADYGO = 1;
	
	private List<UserPortraits_Info> dataList;		//点赞列表 或 去过列表
	
	Product_Info productDetail;
	
	private Pro_Portrait_Adapter pro_Portrait_Adapter;
	
	int id;		//点赞 或 去过
	
	
	/** 构造函数*/
	public Pro_Portrait_Fragment() {
		super();
	}
	
	/**
	 * Both values set here are overwritten in onCreate from the arguments, so the fragment still
	 * needs a "data" and "ID" bundle to work.
	 */
	public Pro_Portrait_Fragment(Product_Info productDetail, int id) {
		super();
		this.productDetail = productDetail;
		this.id = id;
	}
	
	/**
	 * On the first call this builds the adapter with the computed column count; on later calls it
	 * reattaches the adapter if the grid lost it and pushes the current dataList. The count
	 * listener is set again on every call.
	 */
	private void bindData() {
		if(pro_Portrait_Adapter == null) {
			pro_Portrait_Adapter = new Pro_Portrait_Adapter(getActivity(), dataList, getGvColumns());
			gvPortrait.setAdapter(pro_Portrait_Adapter);
		} else {
			if(gvPortrait.getAdapter() == null) {
				gvPortrait.setAdapter(pro_Portrait_Adapter);
			}
			pro_Portrait_Adapter.setData(dataList);
		}
		
		pro_Portrait_Adapter.setNumListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ctx, To_PortraitList_Activity.class);
				// Fragment id 0 maps to type 1, and id 1 maps to type 2 plus the shop id; any
				// other id sends only product_id.
				if(id == 0) {
					it.putExtra("type", 1);
				} else if (id == 1){
					it.putExtra("type", 2);
					it.putExtra("shop_id", productDetail.getShop_id());
				}
				it.putExtra("product_id", productDetail.getProduct_id());
				startActivity(it);
			}
		});
	}
	
	/**
	 * Usable width is the screen width minus 26dp, and each cell takes 46dp, with integer
	 * division. For example, if 26dp becomes 78px and 46dp becomes 138px on a 1080px screen, (1080
	 * - 78) / 138 = 7 columns.
	 */
	public int getGvColumns() {
		int width = (DisplayUtil.getScreenMetrics(getActivity()).x) - MyUtil.dip2px(getActivity(), 12 * 2 + 2);
		return width / MyUtil.dip2px(getActivity(), 22 * 2 + 2);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//获取传递过来的参数
		Bundle arg = getArguments();
		ctx = getActivity();
		productDetail = (Product_Info) arg.getSerializable("data");
		// A missing "ID" gives 0, which selects the praise list.
		id = arg.getInt("ID");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_pro_portrait, container, false);
		initBase(view);
		return view;
	}

	@Override
	protected void initView() {
		gvPortrait = (GridView) view.findViewById(R.id.gv_portrait);
	}

	@Override
	protected void initData() {
		// If the chosen list is null, dataList keeps its previous value, which is null on the
		// first run.
		if(id == 1) {
			ArrayList<UserPortraits_Info> already_go_user = productDetail.getAlready_go_user();
			if(already_go_user != null) {
				dataList = already_go_user;
			}
		} else if (id == 0) {
			ArrayList<UserPortraits_Info> praise_user = productDetail.getPraise_user();
			if(praise_user != null) {
				dataList = praise_user;
			}
		}
		bindData();
	}
	
	/**
	 * Ignored unless this is the praise fragment.
	 */
	public void setData(List<UserPortraits_Info> dataList) {
		if(id == 0) {
			this.dataList = dataList;
			bindData();
		}
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initEvent() {
		gvPortrait.setNumColumns(getGvColumns());
	}

}
