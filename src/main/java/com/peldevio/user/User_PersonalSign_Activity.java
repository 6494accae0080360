/*
 * Profile screen where the user picks an age band, a constellation and personal labels, each shown
 * in its own grid. initData sends three list requests whose replies come back through handleMsg
 * tagged with distinct request codes, and each reply builds the matching adapter. Choosing an age
 * or constellation records it in a field and sends a settings request. The REQUEST_PERSON_INFO
 * reply copies the recorded choices into KApplication.loginInfo, marks them in the adapters and
 * saves the user. A REQUEST_LABEL_SET reply updates the status of the label at the sign adapter's
 * current index.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.peldevio.user.adapter.Setting_Age_Adapter;
import com.peldevio.user.adapter.Setting_Constellation_Adapter;
import com.peldevio.user.adapter.Setting_Sign_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.ConstellationInfo;
import com.peldevio.user.model.UserLabel_Info;
import com.peldevio.user.view.MGridView;

import java.util.List;

/**
 * 功能描述: 选择个性标签
 */
public class User_PersonalSign_Activity extends BaseNetActivity{

    /**
     * handleMsg dispatches on msg.what alone, so all five codes must differ. The private ones only
     * tag the three list requests made in initData.
     */
    public static final int REQUEST_LABEL_SET = 121;
    public static final int REQUEST_PERSON_INFO = 122;
    private static final int REQUEST_AGE = 0x000007F0;
    private static final int REQUEST_LABEL = 0x000007F1;
    private static final int REQUEST_CONSTELLATION = 0x000007F2;

    public static void actionStart(Context ctx)
    {
        Intent intent = new Intent(ctx,User_PersonalSign_Activity.class);
        ctx.startActivity(intent);
    }

    private Context ctx;

    private MGridView gv_sign,gv_age,gv_constellation;
    private Setting_Sign_Adapter signAdapter;
    private Setting_Age_Adapter ageAdapter;
    private Setting_Constellation_Adapter constellationAdapter;
    HttpRequestUtils httpRequestUtils;

    /**
     * The parsed lists are kept so the click listeners can map a view's tag index back to its
     * item.
     */
    List<ConstellationInfo> birthAgeList,constellationList;
    /**
     * These hold the last chosen age and constellation and are never cleared. Every later
     * REQUEST_PERSON_INFO reply therefore rewrites both into loginInfo, not just the one that
     * changed.
     */
    ConstellationInfo age,constellation;

    private List<UserLabel_Info> labelList;

    @Override
    protected void initView() {
        gv_age = (MGridView) findViewById(R.id.gv_age);
        gv_constellation = (MGridView) findViewById(R.id.gv_constellation);
        gv_sign = (MGridView) findViewById(R.id.gv_sign);
    }

    @Override
    protected void handleMsg(Message msg) {

        // Every reply, whatever its code, hides the bad-network view.
        hideBadNet();
        if(msg.what == REQUEST_CONSTELLATION){

            if(msg.obj != null){
                constellationList = new DataManager<ConstellationInfo>(ConstellationInfo.class).load_Arr(msg.obj.toString());
                constellationAdapter = new Setting_Constellation_Adapter(ctx, constellationList);
                constellationAdapter.setOnConsChangeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set on the view is the item's position in constellationList. The
                        // request carries only the constellation id, with nulls for the other
                        // settings.
                        int Index = (int) v.getTag();
                        constellation = constellationList.get(Index);
                        httpRequestUtils.requestPersonalInfoSetting(handler, constellation.getId(), null, null, null, null, REQUEST_PERSON_INFO);
                    }
                });

                gv_constellation.setAdapter(constellationAdapter);
            }

        }else if(msg.what == REQUEST_AGE){

            if(msg.obj != null){
                birthAgeList = new DataManager<ConstellationInfo>(ConstellationInfo.class).load_Arr(msg.obj.toString());
                ageAdapter = new Setting_Age_Adapter(ctx, birthAgeList);
                ageAdapter.setOnAgeChangeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int Index = (int) v.getTag();
                        age = birthAgeList.get(Index);
                        // This works like the constellation path, but the id goes in the second
                        // argument slot of the settings request.
                        httpRequestUtils.requestPersonalInfoSetting(handler, null, birthAgeList.get(Index).getId(), null, null, null, REQUEST_PERSON_INFO);
                    }
                });

                gv_age.setAdapter(ageAdapter);
            }

        }else if(msg.what == REQUEST_LABEL){

            if(msg.obj != null){
                labelList = new DataManager<UserLabel_Info>(UserLabel_Info.class).load_Arr(msg.obj.toString());
                signAdapter = new Setting_Sign_Adapter(handler, httpRequestUtils, ctx, labelList);

                gv_sign.setAdapter(signAdapter);
            }
        }else if(msg.what == REQUEST_LABEL_SET){

            if(msg.obj != null){
                UserLabel_Info userLabel_info = new DataManager<UserLabel_Info>(UserLabel_Info.class).load_Obj(msg.obj.toString());
                // getIndex picks the label the set reply applies to, and a null reply resets that
                // label's status to 0. This branch relies on signAdapter already existing from an
                // earlier REQUEST_LABEL reply.
                signAdapter.getItem(signAdapter.getIndex()).setStatus(userLabel_info.getStatus());
            }else{
                signAdapter.getItem(signAdapter.getIndex()).setStatus(0);
            }

            signAdapter.notifyDataSetChanged();

        }else if(msg.what == REQUEST_PERSON_INFO){
            // ageAdapter is non-null here because age is only assigned inside that adapter's own
            // click listener.
            if(age != null){
                KApplication.loginInfo.setYear_id(age.getId());
                KApplication.loginInfo.setYear_name(age.getName());
                KApplication.loginInfo.setYears(age);
                ageAdapter.setAgeId(age.getId());
                ageAdapter.notifyDataSetChanged();
            }

            if(constellation != null){
                KApplication.loginInfo.setCons_id(constellation.getId());
                KApplication.loginInfo.setCons_name(constellation.getName());
                KApplication.loginInfo.setConstellation(constellation);
                constellationAdapter.setConsId(constellation.getId());
                constellationAdapter.notifyDataSetChanged();
            }

            UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);  //修改保存用户信息
        }
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_personal_sign);
        ctx = this;
        handler = new MyHandler(this);
    }

    @Override
    protected void initData() {
        // With no connection, none of the three requests is sent, so the grids stay empty and only
        // the bad-network view shows.
        if(!NetUtil.isNetworkConnected(ctx)){
            showBadNet();
        }else{

            httpRequestUtils.requestConstellation(handler, REQUEST_CONSTELLATION);
            httpRequestUtils.requestAge(handler, REQUEST_AGE);
            httpRequestUtils.requestLabelList(handler, REQUEST_LABEL);


        }
    }

    @Override
    protected void initEvent() {

        SetTitle("个性标签");
        showLeft(1);

        // initData and the click listeners all use httpRequestUtils, so it must be assigned here
        // before initData runs.
        httpRequestUtils = new HttpRequestUtils(ctx);

    }

    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
