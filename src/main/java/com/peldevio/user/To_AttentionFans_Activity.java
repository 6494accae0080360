/*
 * Shows a two-page pager of fragments for one user, kept in step with a two-button radio group.
 * actionStart puts the user id and starting page in the intent; initEvent reads them, builds the
 * fragments with indexes 0 and 1, and opens the requested page. Turning a page checks the matching
 * radio button and refreshes that page's list, while checking a button moves the pager.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.peldevio.user.adapter.Vp_AttentionFans_Adapter;
import com.peldevio.user.impl.Base_OnPageChangeListener;

import java.util.ArrayList;

public class To_AttentionFans_Activity extends BaseActivity{
	public static final int ATTENTION_CANCEL=920;
	public static final int ATTENTION_ADD=9045;
	private View img_return;
	ViewPager vp;
	RadioGroup rg_attention_fans;
	private Context ctx;
	ArrayList<Fragment_AttentionFans_List> list;
	public static void actionStart(Context ctx,long user_id,int position){
		Intent intent =new Intent(ctx,To_AttentionFans_Activity.class);
		intent.putExtra("user_id", user_id);
		intent.putExtra("position", position);
		ctx.startActivity(intent);
	}
	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_attention_fans);
		ctx=this;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
		Intent intent =getIntent();
		// Defaults to -1 when the extra is absent; the fragments receive it as given.
		long user_id=intent.getLongExtra("user_id",-1);
		list=new ArrayList<Fragment_AttentionFans_List>();
		for(int i=0;i<2;i++){
			Fragment_AttentionFans_List f=new Fragment_AttentionFans_List(user_id, i);
			list.add(f);
		}
		Vp_AttentionFans_Adapter adapter=new Vp_AttentionFans_Adapter(getSupportFragmentManager(),list);
		vp.setAdapter(adapter);
		vp.setCurrentItem(0);
		// The starting page from actionStart, defaulting to 0.
		int position=intent.getIntExtra("position",0);
		vp.setCurrentItem(position);
		// position must be 0 or 1, since the group's children are looked up by page index.
		RadioButton rb=(RadioButton)rg_attention_fans.getChildAt(position);
		rb.setChecked(true);
	}

	@Override
	protected void initListener() {
		img_return.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vp.addOnPageChangeListener(new Base_OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				RadioButton rb=(RadioButton)rg_attention_fans.getChildAt(arg0);
				rb.setChecked(true);
				// Reloads the newly shown list each time its page is selected.
				Fragment_AttentionFans_List fragment = list.get(arg0);
				fragment.refreshList();
			}
		});
		rg_attention_fans.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int check_Id) {
				// Any button other than the first leads to page 1.
				if(rg_attention_fans.getChildAt(0).getId()==check_Id){
					vp.setCurrentItem(0);
				}else{
					vp.setCurrentItem(1);
				}
			}
		});
	}
	@Override
	protected void initView() {
		img_return=findViewById(R.id.img_return);
		vp=(ViewPager)findViewById(R.id.vp);
		rg_attention_fans=(RadioGroup)findViewById(R.id.rg_attention_fans);
	}

}
