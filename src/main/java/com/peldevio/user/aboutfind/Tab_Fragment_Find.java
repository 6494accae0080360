/*
 * Hosts a three-page ViewPager of child feeds, kept in step with a RadioGroup of tabs, plus an
 * edit button that opens a drop-down popup of release entries. Swiping a page checks the radio
 * button at the same index. Checking a button moves the pager to that index, so the children of
 * rg_type must be RadioButtons in page order. The handler treats message 1000 as the
 * release-permission response: it shows or hides each popup entry and sets the app-wide topic
 * release flag. onResume requests that response again only when the logged-in user id differs from
 * the last one seen.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldevio.user.BaseFragment;
import com.peldevio.user.R;
import com.peldevio.user.To_JoinFace_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.about.wish.To_WishChoose_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.impl.Base_OnPageChangeListener;
import com.peldevio.user.model.ReleaseDynamic_Control;

import java.util.ArrayList;

public class Tab_Fragment_Find extends BaseFragment {
    Context ctx;
    PopupWindow popupWindow;
    ReleaseDynamic_Control control;
    private View img_edit;
    /**
     * 发布入口（动态，许愿，面签，话题），根据权限控制信息决定是否显示
     */
    RadioButton rb_dynamic, rb_wish, rb_face, rb_topic;
    RadioGroup rg_type;
    private ArrayList<Fragment_TabFindChild> fragmentList;
    ViewPager vp;
    //避免频繁刷新
    private long user_id;

    private void initPupWindow() {
        //初始化弹出层
        View popupView = LayoutInflater.from(ctx).inflate(R.layout.pop_find_release, null, false);
        rb_dynamic = (RadioButton) popupView.findViewById(R.id.rb_dynamic);
        rb_wish = (RadioButton) popupView.findViewById(R.id.rb_wish);
        rb_face = (RadioButton) popupView.findViewById(R.id.rb_face);
        rb_topic = (RadioButton) popupView.findViewById(R.id.rb_topic);

        //初始化popupWindow
        popupWindow = new PopupWindow(popupView, MyUtil.dip2px(ctx, 130), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//可点击外部关闭
    }

    @Override
    protected void initData() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        // Pages are indexed 0 to 2, and each index must match a radio button position in rg_type,
        // because setCurrentType(pos) reads getChildAt(pos).
        for (int i = 0; i < 3; i++) {
            Fragment_TabFindChild child = new Fragment_TabFindChild(i);
            fragmentList.add(child);
        }
        Fragment_TabFindChild_Adapter adapter = new Fragment_TabFindChild_Adapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        // The limit equals the list size (3), so once created, every page stays alive instead of
        // being rebuilt when swiped away.
        vp.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void initEvent() {
        setCurrentType(0);
        //此处持续显示编辑按钮
        img_edit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to fast login with code 1 and never see the popup.
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(ctx, 1);
                    return;
                }
                // Anchored below the edit button and shifted 85 dp to the left, so the 130 dp
                // popup lines up under the button.
                popupWindow.showAsDropDown(v, -MyUtil.dip2px(ctx, 85), 0);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rb_dynamic:
                        To_ReleaseDynamic_Activity.actionstart(ctx);
                        break;
                    case R.id.rb_wish:
                        To_WishChoose_Activity.actionStart((ctx));
                        break;
                    case R.id.rb_face:
                        To_JoinFace_Activity.actionstart(ctx);
                        break;
                    case R.id.rb_topic:
                        To_TopicList_Activity.actionStart(ctx, 1);
                        break;
                }
                // Runs for every option, after the chosen screen is started.
                popupWindow.dismiss();
            }
        };
        rb_face.setOnClickListener(listener);
        rb_wish.setOnClickListener(listener);
        rb_dynamic.setOnClickListener(listener);
        rb_topic.setOnClickListener(listener);

        vp.addOnPageChangeListener(new Base_OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab also fires the RadioGroup listener, which asks the pager for
                // this same page.
                setCurrentType(position);
            }
        });

        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index of the checked child becomes the page index. For example, checking the
                // third button selects page 2. The cast fails if any child is not a RadioButton.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) rg_type.getChildAt(i);
                    if (radioButton.isChecked()) {
                        vp.setCurrentItem(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        vp = (ViewPager) view.findViewById(R.id.vp);
        rg_type = (RadioGroup) view.findViewById(R.id.rg_type);
        img_edit = view.findViewById(R.id.img_edit);
        initPupWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_find, null);
        ctx = getActivity();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000:
                        // An empty response leaves every entry's visibility as it was.
                        if (msg.obj == null) {
                            return;
                        }
                        DataManager<ReleaseDynamic_Control> manager = new DataManager<>(ReleaseDynamic_Control.class);
                        control = manager.load_Obj(msg.obj.toString());
                        // For each flag, a value of 0 or an unparsable control hides the entry,
                        // and any other value shows it.
                        if (control == null || control.getNewdiscover_flag() == 0) {
                            rb_dynamic.setVisibility(View.GONE);
                        } else {
                            rb_dynamic.setVisibility(View.VISIBLE);
                        }
                        if (control == null || control.getWish_flag() == 0) {
                            rb_wish.setVisibility(View.GONE);
                        } else {
                            rb_wish.setVisibility(View.VISIBLE);
                        }
                        if (control == null || control.getFace_flag() == 0) {
                            rb_face.setVisibility(View.GONE);
                        } else {
                            rb_face.setVisibility(View.VISIBLE);
                        }
                        // The topic flag is also copied into KApplication.topic_release_flag, so
                        // other screens can read whether topic release is open.
                        if (control == null || control.getTopic_flag() == 0) {
                            //设置把话题功能的标示关闭
                            KApplication.topic_release_flag = 0;
                            rb_topic.setVisibility(View.GONE);
                        } else {
                            //设置把话题功能的标示开启
                            KApplication.topic_release_flag = 1;
                            rb_topic.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };
        initBase(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, nothing is requested and user_id is kept. A later login as the same
        // user therefore does not refetch.
        if (KApplication.loginInfo != null) {
            if (KApplication.loginInfo.getUser_id() != user_id) {
                user_id = KApplication.loginInfo.getUser_id();
                HttpRequestUtils util = new HttpRequestUtils(ctx);
                //获取新功能发布的权限控制信息
                util.requestAccessRelaseControl(handler);
            }
        }
    }

    public void setCurrentType(int pos) {
        //根据当前的显示内容设置选中状态
        RadioButton radioButton = (RadioButton) rg_type.getChildAt(pos);
        radioButton.setChecked(true);
    }

    class Fragment_TabFindChild_Adapter extends FragmentPagerAdapter {
        public Fragment_TabFindChild_Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the fragment's shared list, so the count is 0 until initData fills it.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }
    }
}
