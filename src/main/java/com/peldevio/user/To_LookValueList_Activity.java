/*
 * Full-screen page that pages between two list fragments, built with indexes 0 and 1, and keeps a
 * radio group in step with the pager in both directions. Each time the page resumes it asks the
 * server for release control data. The reply arrives as message 1000 and is stored in control. The
 * release button reads that control: anyone not logged in goes to fast login, and a logged-in user
 * goes on to join-face only once the control is loaded with face flag 1. The request helper and
 * the adapter are built in initEvent, which must have run before onResume uses them.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldevio.user.adapter.Vp_AttentionFans_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.impl.Base_OnPageChangeListener;
import com.peldevio.user.model.ReleaseDynamic_Control;

import java.util.ArrayList;

public class To_LookValueList_Activity extends BaseActivity
{
	ViewPager vp;
	Context ctx;

	private View img_return, img_search, img_release;

	private ImageView img_head;

	RadioGroup rg_recomment_attention;

	private com.peldevio.user.adapter.Vp_AttentionFans_Adapter adapter;

	private HttpRequestUtils httpRequestUtils;
	
	/**
	 * Null until the first 1000 reply is parsed, and replaced by each later reply.
	 */
	ReleaseDynamic_Control control;

	public static void actionStart(Context method_ctx)
	{
		Intent intent = new Intent(method_ctx, To_LookValueList_Activity.class);
		method_ctx.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg)
	{
		// Other message codes and a null payload are ignored, which leaves any earlier control in
		// place.
		if (msg.what == 1000 && msg.obj != null)
		{
			control = new DataManager<ReleaseDynamic_Control>(ReleaseDynamic_Control.class).load_Obj(msg.obj.toString());
		}
	}

	@Override
	protected void initBase()
	{
		setFullScreen();
		setContentView(R.layout.activity_look_value);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initEvent()
	{
		this.httpRequestUtils = new HttpRequestUtils(ctx);
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < 2; i++)
		{
			// The index tells each fragment which list it shows, and the page order here must
			// match the order of the radio children.
			Fragment_RecommentAttention_List fragment = new Fragment_RecommentAttention_List(i);
			list.add(fragment);
		}
		adapter = new com.peldevio.user.adapter.Vp_AttentionFans_Adapter(getSupportFragmentManager(), list);
		vp.setAdapter(adapter);
		vp.setCurrentItem(0);
		RadioButton rb_has = (RadioButton) rg_recomment_attention.getChildAt(0);
		rb_has.setChecked(true);
	}

	@Override
	protected void initListener()
	{
		img_return.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		vp.addOnPageChangeListener(new Base_OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{
				// The page index is used directly as the radio child index, so selecting page 1
				// checks the second child.
				RadioButton radio_btn = (RadioButton) rg_recomment_attention.getChildAt(arg0);
				radio_btn.setChecked(true);
			}

		});

		rg_recomment_attention.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Any id other than the first child's selects page 1, which assumes the group
				// holds exactly two buttons.
				if (rg_recomment_attention.getChildAt(0).getId() == checkedId)
				{
					vp.setCurrentItem(0);
				} else
				{
					vp.setCurrentItem(1);
				}
			}
		});

		img_search.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				To_Search_Activity.actionStart(ctx, 1);
			}
		});

		img_release.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (KApplication.loginInfo == null)
				{
					User_FastLogin_Activity.actionStart(ctx, 1);
				} else
				{
					// The tap does nothing before the control reply arrives, or when the face flag
					// is not 1.
					if(control!=null)
					{
						if(control.getFace_flag()==1)
						{
							To_JoinFace_Activity.actionstart(ctx);
						}
					}
				}
			}
		});
	}

	@Override
	protected void initView()
	{
		this.img_return = findViewById(R.id.img_return);
		this.img_search = findViewById(R.id.img_search);
		this.img_release = findViewById(R.id.img_release);
		this.img_head = (ImageView) findViewById(R.id.img_head);
		this.img_head.setVisibility(View.GONE);
		this.vp = (ViewPager) findViewById(R.id.vp);
		this.rg_recomment_attention = (RadioGroup) findViewById(R.id.rg_recomment_attention);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		//返回本页面再次获取是否可以上镜信息
		this.httpRequestUtils.requestAccessRelaseControl(handler);
		// The request above reports back through handler to handleMsg, and the pager adapter is
		// told its data changed on every return.
		adapter.notifyDataSetChanged();
	}

}
