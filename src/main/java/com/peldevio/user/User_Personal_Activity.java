/*
 * Shows one user's profile header above a paged activity list that can be filtered by category;
 * other screens open it through actionStart with a user id. initBase reads the id and creates the
 * handler, initView builds the header and the category popup, initData asks for page 1, and
 * onResume asks for the profile. Every network reply comes back through handleMsg, keyed by
 * msg.what: MESSAGE fills or appends the list, 100 fills the header, and the other codes patch
 * local state. The fields page and tpye are shared by the refresh listeners, the category picker
 * and handleMsg. The field clickPosition links an item tap to onActivityResult.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.about.wish.To_WishDetailBase_Activity;
import com.peldevio.user.about.wish.To_WishExchange_Activity;
import com.peldevio.user.adapter.MessagePersonalAdapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.aboutfind.To_FindDetail_Activity;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.PersonalMessage;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.model.UserLabel_Info;
import com.peldevio.user.model.UserPortraits_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态页面
 */
public class User_Personal_Activity extends BaseNetActivity
{

  /**
   * What-code passed with every activity-list request and matched in handleMsg, so list replies
   * can be told apart from the other replies on the same handler.
   */
  private final static int MESSAGE = 998;
  /**
   * Written when a type 2 item is tapped, holding the same index as clickPosition.
   */
  protected int beautyPosition;
  List<PersonalMessage> messages;
  /**
   * One-based page number. It resets to 1 on pull-down or category change and grows on pull-up.
   * handleMsg steps it back when a later page returns null, so the next pull-up asks for the same
   * page again.
   */
  int page = 1;
  private static final int PAGE_COUNT = 10;
  /**list**/
  private PullToRefreshListView plv;
  /**
   * Created on the first successful list reply in bindMessageList and null until then. The praise,
   * coin and result handlers call notifyDataSetChanged on it.
   */
  private MessagePersonalAdapter messagePersonalAdapter;
  /**title**/
  private View ivAdd;  //添加关注
  private ImageView ivPotrait;
  private TextView tvCoinCount;
  private TextView tvName;
  private TextView tvAttention; //关注数
  private TextView tvFans;
  private TextView tvDes;
  private View ivCategory;  //分类点击
  private TextView tvCount; //动态数

  private LinearLayout llDes;
  /**
   * Fan count from the last profile reply; ATTENTION_ADD shows fans+1 from it without asking the
   * server again.
   */
  private int fans;

  private View rvReturn;
  PopupWindow popupWindow;
  private RadioGroup gvCategory;

  /**
   * Read from the intent in initBase; it is -1 when the extra is missing.
   */
  long user_id;

  /**
   * Sent with every list request. A pull-down does not reset it, so refreshing keeps the chosen
   * filter.
   */
  int tpye = 0; //请求动态分类  0 全部   1 种心愿   2 上传脸值  3 评论 4 分享

  /**
   * The item whose adapter button was last tapped. The DO_PRAISE and code 1 replies change this
   * object, so they apply to the last-tapped item.
   */
  PersonalMessage personalMessage;

  /**
   * 点赞回调
   */
  public static final int DO_PRAISE = 90;

  Context ctx;

  private ImageView img_sign;
  private LinearLayout ll_attention;
  private LinearLayout ll_fans;
  /**
   * Index into messages, equal to the list position minus 2. It is set on tap and read by
   * onActivityResult.
   */
  int clickPosition = 0;  //选中每一条的值


  /**
   * Puts the id under the "user_id" key that initBase reads back with a default of -1.
   */
  public static void actionStart(Context context,long user_id) {

    Intent i=new Intent(context,User_Personal_Activity.class);
    i.putExtra("user_id",user_id);
    context.startActivity(i);
  }

HttpRequestUtils httpRequestUtils;

  @Override
  protected void initBase() {
    addLayout(R.layout.activity_user_personal);
    httpRequestUtils=new HttpRequestUtils(this);
    ctx=this;
    hideTitle();
    user_id=getIntent().getLongExtra("user_id",-1);
    messages=new ArrayList<>();

    // Must exist before initData and onResume pass it to requests, which is why it is created here
    // in initBase.
    handler=new MyHandler(this);
  }

  @Override
  protected void initView() {
    plv=  (PullToRefreshListView)findViewById(R.id.lv);
    // The header is inflated without a parent and then added as a list header, so its rows sit
    // above the data rows.
    View v= LayoutInflater.from(this).inflate(R.layout.header_personal_new,null,false);


    img_sign=(ImageView)v.findViewById(R.id.img_sign);

    ivPotrait= (ImageView) v.findViewById(R.id.iv_person_potrait);

    rvReturn=findViewById(R.id.iv_person_return);
    llDes=(LinearLayout)v.findViewById(R.id.ll_person_des);

    ll_attention=(LinearLayout)v.findViewById(R.id.ll_attention);
    ll_fans=(LinearLayout)v.findViewById(R.id.ll_fans);

    plv.getRefreshableView().addHeaderView(v);
    tvCoinCount= (TextView) v.findViewById(R.id.tv_coin_count);

    tvName= (TextView) v.findViewById(R.id.tv_person_name);
    tvAttention=(TextView) v.findViewById(R.id.tv_person_attention);
    /**粉丝**/
    tvFans= (TextView) v.findViewById(R.id.tv_person_fans);
    tvDes= (TextView) v.findViewById(R.id.tv_person_des);

    ivCategory=v.findViewById(R.id.iv_person_category);
    tvCount=(TextView)v.findViewById(R.id.tv_person_message);

    // Unlike most of these views, the follow button is looked up in the activity layout, not in
    // the header.
    ivAdd=findViewById(R.id.iv_person_add);

    /**如果是自己不需要添加关注**/
    if(KApplication.loginInfo!=null&&user_id==KApplication.loginInfo.getUser_id())
    {
      ivAdd.setVisibility(View.GONE);
    }


    LogTM.I("用户ID是"+user_id);

    // BOTH turns on pull-down (back to page 1) and pull-up (next page).
    plv.setMode(PullToRefreshBase.Mode.BOTH);

    // Must run in initView because initListener then attaches a listener to gvCategory, which only
    // exists after this call.
    initPupWindow();

  }

  @Override
  protected void initData() {

    httpRequestUtils.requestPresonalMessage(handler,user_id,page,PAGE_COUNT,tpye, MESSAGE);
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initListener() {

    rvReturn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });


    ivCategory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shifts the 180dp-wide popup 150dp to the left of the category icon.
        popupWindow.showAsDropDown(v, -MyUtil.dip2px(User_Personal_Activity.this,150), 0);
      }
    });


    gvCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        popupWindow.dismiss();
        // Going back to page 1 makes bindMessageList replace the old items instead of appending
        // the new category to them.
        page = 1;
        switch (checkedId) {
          case R.id.rb_personal_all:
            tpye = 0;
            break;
          case R.id.rb_personal_wish:
            tpye = 1;
            break;
          case R.id.rb_personal_beauty:
            tpye = 2;
            break;
          case R.id.rb_personal_comment:
            tpye = 3;
            break;
          case R.id.rb_personal_share:
            tpye = 4;
            break;
          default:
            tpye = 0;
            break;

        }

        httpRequestUtils.requestPresonalMessage(handler, user_id, page, PAGE_COUNT, tpye, MESSAGE);
      }
    });

    plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        httpRequestUtils.requestPresonalMessage(handler, user_id, page, PAGE_COUNT, tpye, MESSAGE);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request. If the reply body is null, handleMsg lowers it
        // again.
        page++;
        httpRequestUtils.requestPresonalMessage(handler, user_id, page, PAGE_COUNT, tpye, MESSAGE);
      }
    });


    plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 跳转详情页面
         */
        if (position-2<0)
          return;

        if(messages.size()==0)
        {
          return;
        }

        //记录点击的那一条
        clickPosition = position-2;
        PersonalMessage personalMessage = messages.get(position - 2);

        /***
         * 广告类型
         */
        if (personalMessage.getType() == 3) {
          EventRecord_Constants.record(httpRequestUtils,personalMessage.getRecommend_id(),personalMessage.getProduct_id(), EventRecord_Constants.PERSONAL_PROD);
          To_Video_Activity.actionStart(context, personalMessage.getShop_id(), personalMessage.getProduct_id(), personalMessage.getHas_video(), 268435456);
        }

        /***
         * 许愿
         */
        else if (personalMessage.getType() == 1) {
          EventRecord_Constants.record(httpRequestUtils,personalMessage.getUser_wish_id(),personalMessage.getUser_wish_id(), EventRecord_Constants.PERSONAL_WISH);
          To_WishDetailBase_Activity.actionStart(context, personalMessage.getUser_id(), personalMessage.getWish_id(), -1);

        }

        /***
         * 脸值
         */
        else if (personalMessage.getType() == 2) {
          EventRecord_Constants.record(httpRequestUtils,personalMessage.getFace_id(),personalMessage.getFace_id(), EventRecord_Constants.PERSONAL_FACE);
          beautyPosition=position-2;
          To_LookValueDetail_Activity.actionStart(context, personalMessage.getFace_id(), -1);

        }

        /***
         * 查看分享详情
         */
        else if (personalMessage.getType() == 4) {
          EventRecord_Constants.record(httpRequestUtils,personalMessage.getRecommend_id(),personalMessage.getRecommend_id(), EventRecord_Constants.PERSONAL_DISCOVERY_DYNAMIC);
          To_FindDetail_Activity.actionStart(context, personalMessage.getUser_id(), personalMessage.getRecommend_id(), 0);
        }

        else if (personalMessage.getType() == 5) {
          EventRecord_Constants.record(httpRequestUtils,personalMessage.getRecommend_id(),personalMessage.getRecommend_id(), EventRecord_Constants.PERSONAL_DISCOVERY_DYNAMIC);
          To_FindDetail_Activity.actionStart(context, personalMessage.getUser_id(), personalMessage.getRecommend_id(), 1);
        }

      }
    });



    ivAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A visitor who is not logged in goes to the login screen instead of sending a follow
        // request.
        if (KApplication.loginInfo == null)
        {
          User_FastLogin_Activity.actionStart(context, 1);
        }
        else
        {
          httpRequestUtils.requestAttention(handler, user_id);
        }
      }
    });

    ll_attention.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The same screen opens for both lists; the last argument picks which one, with 0 here for
        // follows and 1 below for fans.
        To_AttentionFans_Activity.actionStart(context,user_id,0);
      }
    });

    ll_fans.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        To_AttentionFans_Activity.actionStart(context,user_id,1);
      }
    });

    llDes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The signature editor opens for any logged-in viewer, not only on their own profile.
        if(KApplication.loginInfo!=null)
        {
          User_PersonalSign_Activity.actionStart(ctx);
        }
        else {
          User_FastLogin_Activity.actionStart(ctx,1);
        }
      }
    });


  }


  @Override
  protected void handleMsg(Message msg) {
  // Runs for every message, not only list replies, so any open refresh indicator is always closed.
  plv.onRefreshComplete();
    switch (msg.what)
    {
      case MESSAGE:
        hideBadNet();
        DataManager<PersonalMessage> dataManager=new DataManager<>(PersonalMessage.class);
        // A null body on page 1 leaves the list as it is; on a later page it only rolls page back.
        if (msg.obj!=null)
        {
          bindMessageList(msg,dataManager);
        }
        else if (page>1)
        {
          page--;
        }
        break;

      case To_AttentionFans_Activity.ATTENTION_ADD:
        // Hides follow, shows the fan count one higher than the last profile reply, and posts an
        // ATTENTION_STATUS event to EventBus subscribers.
        ivAdd.setVisibility(View.GONE);
        tvFans.setText(String.valueOf(fans+1));
        EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
        break;


      /**
       * 底部的头像
       * */
      case 1:
        // Reply to requestSendFaceCoin, which passes 1 as its code. The last-tapped item is marked
        // as sent, its coin count goes up by one, and the current user's portrait is put first in
        // its list. That request is only made when logged in, so loginInfo is set here.
        personalMessage.setIs_send_coin(1);
        personalMessage.setCoin(personalMessage.getCoin()+1);
        UserPortraits_Info userPortraits_info=new UserPortraits_Info();
        userPortraits_info.setPortrait(KApplication.loginInfo.getPortrait());
        userPortraits_info.setUser_id(KApplication.loginInfo.getUser_id());
        personalMessage.getItems().add(0,userPortraits_info);
        LogTM.I("头像个数"+personalMessage.getItems().size());
        messagePersonalAdapter.notifyDataSetChanged();
        break;
      /**点赞**/
      case DO_PRAISE:
        // Reply to requestPraiseWish. The last-tapped item's praise count goes up by one and it is
        // marked as praised.
        personalMessage.setPraise(personalMessage.getPraise()+1);
        personalMessage.setIs_praised(1);
        messagePersonalAdapter.notifyDataSetChanged();
        break;
      /**用户信息接口**/
      case 100:

        if (msg.obj!=null)
        {
          // Parses the profile reply as a UserInfo object and fills the header from it.
          DataManager<UserInfo> dataManager1=new DataManager<>(UserInfo.class);
          UserInfo user_info=dataManager1.load_Obj(msg.obj.toString());
          setUserInfoData(user_info);

        }
        break;
    }


  }

  protected void setUserInfoData(UserInfo user_info)
  {
    // Fills the header fields. It runs on each onResume, so the values always match the latest
    // profile reply.
    tvCoinCount.setText(user_info.getDream_coin()+" Dream币" );
    tvName.setText(user_info.getNickname());
    tvAttention.setText(String.valueOf(user_info.getAttention_amount()));
    fans=user_info.getFans();
    tvFans.setText(String.valueOf(fans));
    descString(user_info);
    tvCount.setText("动态（"+user_info.getCount()+"）");

    //个人头像
    Glide.with(this).load(user_info.getPortrait()).transform(new GlideCircleTransform(this)).placeholder(R.drawable.ico_head).fallback(R.drawable.ico_head).error(R.drawable.ico_head).into(ivPotrait);

    Glide.with(this).load(user_info.getRecommend_img()).into(img_sign);

    // Only hides the button. A value other than 1 does not show it again, so an earlier hide stays
    // in place.
    if(user_info.getIs_focus()==1)
    {
      ivAdd.setVisibility(View.GONE);
    }
  }


  private void bindMessageList(Message msg, DataManager<PersonalMessage> dataManager) {

    List<PersonalMessage> personalMessageList=dataManager.load_Arr(msg.obj.toString());

    // Page 1 replaces the list. Notifying right after the clear keeps the adapter in step before
    // the new items are added.
    if(page==1){
      messages.clear();
      if(messagePersonalAdapter!=null) {
        messagePersonalAdapter.notifyDataSetChanged();
      }
    }
    messages.addAll(personalMessageList);
    // The adapter and its button listener are set up only once; replies for later pages just
    // append and notify.
    if(messagePersonalAdapter==null)
    {
      messagePersonalAdapter=new MessagePersonalAdapter(context,messages,user_id);
      plv.getRefreshableView().setAdapter(messagePersonalAdapter);
      /**点赞赚币**/
      messagePersonalAdapter.setSendCoinListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if(KApplication.loginInfo==null)
          {
            User_FastLogin_Activity.actionStart(context, 1);
          }
          else
          {
            // Each button carries its item as a tag. It is kept in a field so the reply in
            // handleMsg knows which item to change.
            personalMessage = (PersonalMessage) v.getTag();
            switch (v.getId())
            {
              case R.id.tv_person_exchange:
                /**
                 * 兑换界面
                 */
                To_WishExchange_Activity.actionStart(context,user_id,personalMessage.getWish_id());
                break;

              case R.id.img_do_praise:
                /**点赞**/
                /**本地记录哪条给哪条点赞**/
                if(personalMessage.getIs_praised()==0)
                httpRequestUtils.requestPraiseWish(handler,personalMessage.getUser_wish_id(),DO_PRAISE);

                break;

              case R.id.img_send_coin:
                  // Passes 1 as the reply code, which handleMsg handles as a coin sent.
                  httpRequestUtils.requestSendFaceCoin(handler,personalMessage.getFace_id(),1);
                break;

            }
          }
        }
      });
    }
    else
    {
      messagePersonalAdapter.notifyDataSetChanged();
    }

    // Closes the progress dialog only after a list has been bound; the null-reply path in
    // handleMsg does not close it.
    RoundProcessDialog.dismissRoundProcessDialog();
  }

  /**
   * 描述标签
   */
  private void descString(UserInfo user_info ) {
    String year=user_info.getYear_name();
    String constellation=user_info.getCons_name();

    // Collects labels in this order: year, constellation, then tags, and skips an empty year or
    // constellation.
    List<String> stringList=new ArrayList<>();
    if (!TextUtils.isEmpty(year))
    stringList.add(year);
    if (!TextUtils.isEmpty(constellation))
      stringList.add(constellation);

    // Expects getTagList to return a list, possibly an empty one.
    if(user_info.getTagList().size()>0)
    {

      for (UserLabel_Info userLabel_info:user_info.getTagList())
      {
        stringList.add(userLabel_info.getName());
      }
    }

    // Cleared first because each profile reply builds the labels again.
    llDes.removeAllViews();
    if (stringList.size()==0)
      return;

    TextView tv=new TextView(this);
    tv.setText(stringList.get(0));
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    tv.setTextColor(getResources().getColor(R.color.text_33));
    llDes.addView(tv);

    // At most three labels, with a dot image between them. For example, a year, a constellation
    // and four tags make six entries, and the view shows year • constellation • first tag.
    int length= stringList.size()>3?3:stringList.size();
    for(int i=1;i<length;i++)
    {
      ImageView iv=new ImageView(this);
      iv.setImageResource(R.drawable.shape_circle_point_white);
      iv.setPadding(MyUtil.dip2px(this,10),0,MyUtil.dip2px(this,10),0);
      llDes.addView(iv);

      TextView tvb=new TextView(this);
      tvb.setText(stringList.get(i).trim());
      tvb.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
      tvb.setTextColor(getResources().getColor(R.color.text_33));
      llDes.addView(tvb);
    }
  }


  private void initPupWindow() {
    View view= LayoutInflater.from(this).inflate(R.layout.pup_personal_category,null,false);
    gvCategory=(RadioGroup)view.findViewById(R.id.rg_pup_personal);
    // The last argument makes the popup focusable. The background drawable and outside-touchable
    // setting let a tap outside close it.
    popupWindow = new PopupWindow(view,MyUtil.dip2px(this,180),MyUtil.dip2px(this,260), true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
  }

  @Override
  protected void onResume() {
    // Asks for the profile on every resume, so follow state and counts pick up changes made in
    // other screens.
    httpRequestUtils.requestOtherUserInfo(handler,user_id);
    super.onResume();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // The list may have been reloaded or shrunk since the tap, so clickPosition is checked against
    // the current size.
    if (clickPosition<0||clickPosition>=messages.size())
      return;
    PersonalMessage personalMessage=messages.get(clickPosition);
    //刷脸值
    //评论
    //点赞
    //删除
    if (personalMessage==null)
      return;
    List<UserPortraits_Info> items=personalMessage.getItems();


    // Each extra defaults to -1 when the detail screen did not set it.
    if (data!=null)
    {
      int type_praise=data.getIntExtra("isPraise",-1);
      int type_coin=data.getIntExtra("icon_num",-1);
      int type_comment=data.getIntExtra("comment_num",-1);
      int type_delete=data.getIntExtra("is_delete",-1);
      LogTM.I("点赞状态"+type_praise+"颜值币"+type_coin+"comment_num"+type_comment+"clickPosition"+clickPosition);
      // A deleted entry is removed and the other extras are ignored.
      if(type_delete==1)
      {
        messages.remove(clickPosition);
        messagePersonalAdapter.notifyDataSetChanged();
        return;
      }

      // A praise value of 1 adds the current user's portrait if it isn't there yet, and a value of
      // 2 removes it. This happens whatever the request code is.
      boolean hasPraised = hasPraised(items);

      if (!hasPraised&&type_praise==1)
      {
        UserPortraits_Info userPortraits_info=new UserPortraits_Info();
        userPortraits_info.setUser_id(KApplication.loginInfo.getUser_id());
        userPortraits_info.setPortrait(KApplication.loginInfo.getPortrait());
        items.add(0,userPortraits_info);
      }
      /**之前点过赞 取消**/
      else if(hasPraised&&type_praise==2)
      {
        removeMyInfo(items);
      }


      // FACE_REQUEST updates the sent flag, the coin count and the comment count, and request code
      // 3 updates the comment count.
      switch (requestCode)
      {
        case To_LookValueDetail_Activity.FACE_REQUEST:
          if(type_praise==1)
            personalMessage.setIs_send_coin(1);

          if(type_coin!=-1)
            personalMessage.setCoin(type_coin);
          if(type_comment!=-1)
            personalMessage.setFace_count(type_comment);

          break;

        case 3:
          if(type_comment!=-1)
            personalMessage.setRecommend_comment(type_comment);

          break;
      }
      messagePersonalAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 判断自己是否给当前的messageDetail添加过点赞头像
   * @param items  UserPortraits_Info的list
   */
  private  boolean hasPraised(List<UserPortraits_Info> items)
  {

    // Matches on user id. It returns false for a null or empty list and when nobody is logged in.
    if(items==null||items.size()==0)
    {
      return false;
    }

    for(UserPortraits_Info userPortraits_info:items)
    {

      if(KApplication.loginInfo!=null&&
              userPortraits_info.getUser_id()==KApplication.loginInfo.getUser_id())
      {
       return true;
      }
    }
    return false;
  }

  private void removeMyInfo(List<UserPortraits_Info> items)
  {
    // Removes only the first matching entry; the break also stops the loop from going on over
    // indices that shifted after the remove.
    for(int i=0;i<items.size();i++)
    {
      if(KApplication.loginInfo!=null&&items.get(i).getUser_id()
              ==KApplication.loginInfo.getUser_id())
      {
        items.remove(i);
        break;
      }
    }
  }
}
