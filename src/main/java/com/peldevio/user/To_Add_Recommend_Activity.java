/*
 * Screen for submitting a shop recommendation. The user fills in a shop name, address and
 * description, then picks photos that appear in a three-column grid, and taps confirm to upload.
 * Picked photos come back through onActivityResult into checkpicPath, the same list the grid
 * adapter reads, so notifyDataSetChanged is enough to redraw the grid. The upload is sent with the
 * activity's handler and the RECOMMEND code. handleMsg reacts to that code by reporting success,
 * posting an EventBus event and closing the screen.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peldevio.user.adapter.CheckedPhotoAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.photopick.Photo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class To_Add_Recommend_Activity extends BaseNetActivity {
    private RecyclerView rvRecommend;
    /**
     * Message code passed to requestRecommendAdd; handleMsg matches the reply by this same value,
     * so both places must use it.
     */
    private static final int RECOMMEND = 0x031f;
    private CheckedPhotoAdapter checkedPhotoAdapter;
    EditText etShopName;
    EditText etShopAddress;
    EditText etShopDes;
    ArrayList<Photo> checkpicPath;
    HttpRequestUtils httpRequestUtils;

    /**
     * Opened for a result with request code 0, so the caller's onActivityResult runs once this
     * screen finishes.
     */
    public static void actionStart(Activity ctx) {

        Intent intent = new Intent(ctx, To_Add_Recommend_Activity.class);
        ctx.startActivityForResult(intent, 0);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case RECOMMEND:
                MessageShow("上传成功");
                // Event type 998 is posted on the default EventBus so that subscribers elsewhere
                // learn the upload finished before this screen closes.
                MyEvent event = new MyEvent();
                event.eventType = 998;
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_add_recommend);
        checkpicPath = new ArrayList<>();
        httpRequestUtils=new HttpRequestUtils(context);
        hideBadNet();
        handler=new MyHandler(this);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {
        SetTitle("新增我的推荐");
        showOther("确认");
        showLeft(1);
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setCallBack_Other(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order, and the first empty one ends the click with
                // its own prompt, so at most one message shows per tap.
                String shopName = MyUtil.getTextStr(etShopName);
                if (TextUtils.isEmpty(shopName)) {
                    MessageShow("请输入店铺名称");
                    return;
                }
                String shopAddress = MyUtil.getTextStr(etShopAddress);
                if (TextUtils.isEmpty(shopAddress)) {
                    MessageShow("请输入店铺地址");
                    return;
                }
                String shopDes = MyUtil.getTextStr(etShopDes);
                if (TextUtils.isEmpty(shopDes)) {
                    MessageShow("请输入店铺描述");
                    return;
                }
                // At least one photo is required. Each picked Photo's path becomes one File, so
                // two picks give a two-element array in pick order.
                if(checkpicPath.size()!=0){
                    File[] pictures = new File[checkpicPath.size()];
                    for (int i=0;i<checkpicPath.size();i++){
                        pictures[i]=new File(checkpicPath.get(i).getPath());
                    }
                    httpRequestUtils.requestRecommendAdd(handler,shopName,shopAddress,shopDes,pictures,RECOMMEND);
                }
                else {
                    MessageShow("请添加图片");
                }
            }
        });

    }

    @Override
    protected void initView() {
        rvRecommend = (RecyclerView) findViewById(R.id.rl_recommend_photo);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvRecommend.setLayoutManager(manager);
        checkedPhotoAdapter = new CheckedPhotoAdapter(this, checkpicPath);
        rvRecommend.setAdapter(checkedPhotoAdapter);
        etShopName = (EditText) findViewById(R.id.et_shop_name);
        etShopAddress = (EditText) findViewById(R.id.et_shop_address);
        etShopDes = (EditText) findViewById(R.id.et_shop_des);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request code 200 replaces the current picks and any other code appends to them. With
            // two photos held and three returned, 200 leaves three and other codes leave five.
            ArrayList<Photo> result = data.getParcelableArrayListExtra("DATA");
            if (requestCode == 200) {
                checkpicPath.clear();
            }
            checkpicPath.addAll(result);
            checkedPhotoAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
