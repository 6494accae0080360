/*
 * Fetches a list of wishes from the server, shows them as pages in a Gallery, and lets the user
 * pick one to publish. initData asks HttpRequestUtils for the list, passing this activity's
 * handler. handleMsg parses a message whose what is 1000 into WishDetailInfo items and builds a
 * QuickPagerAdapter whose convertView fills each page. A confirm tap on a page opens
 * To_WishPublish_Activity for a result. httpRequestUtils is created in initEvent and vp is found
 * in initView, so both must run before initData's reply reaches handleMsg.
 */
package com.peldevio.user.about.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.fancycover.BaseAdapterHelper;
import com.peldevio.user.fancycover.Gallery;
import com.peldevio.user.fancycover.QuickPagerAdapter;
import com.peldevio.user.model.WishDetailInfo;

import java.util.List;

public class To_WishChoose_Activity extends BaseNetActivity {
    private Gallery vp;
    private QuickPagerAdapter<WishDetailInfo> mQuickPagerAdapter;
    private HttpRequestUtils httpRequestUtils;
    private List<WishDetailInfo> list;
    /**
     * Set to this in initBase; image sizing in convertView uses it.
     */
    Context ctx;

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_wish_choose);
        ctx = this;
        // The same handler is passed to requestWishList, so server replies arrive in handleMsg.
        handler = new MyHandler(this);
    }

    @Override
    protected void initEvent() {
        SetTitle("发布心愿");
        showLeft(1);
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    @Override
    protected void initData() {
        httpRequestUtils.requestWishList(handler);
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setCallBack_TryAgain(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the whole list request; the reply replaces the list and the
                // adapter.
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        vp = (Gallery) findViewById(R.id.vp);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs for every message, so the bad-network view is hidden even when what is not 1000 and
        // no pages are built.
        hideBadNet();
        if(msg.what == 1000) {
            // msg.obj is read as JSON text, and each reply builds a fresh list and adapter rather
            // than merging.
            list = new DataManager<>(WishDetailInfo.class).load_Arr(msg.obj.toString());
            mQuickPagerAdapter = new QuickPagerAdapter<WishDetailInfo>(this, R.layout.item_wish_choose, list) {
                @Override
                protected void convertView(BaseAdapterHelper baseAdapterHelper, final WishDetailInfo info) {
                    ImageView view = (ImageView) baseAdapterHelper.getView(R.id.img_wish);
                    // ImageTools gets the server's image width and height to size the view before
                    // Glide loads into it; shape_background is shown while loading, for a null URL
                    // and on error.
                    Glide.with(To_WishChoose_Activity.this.context).load(info.getImage_url()).placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background).error(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(ctx, view, 100, 1, info.getImage_width(), info.getImage_height()));
                    baseAdapterHelper.setText(R.id.txt_praise_num, "所需点赞数" + info.getMin_praise());
                    baseAdapterHelper.setText(R.id.txt_title, info.getName());
                    baseAdapterHelper.setTextOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(To_WishChoose_Activity.this.context, To_WishPublish_Activity.class);
                            intent.putExtra("WishDetailInfo", info);
                            // onActivityResult closes this chooser only when the publish screen
                            // returns result code 1, so a finished publish also leaves the chooser.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    LinearLayout ll_product = (LinearLayout) baseAdapterHelper.getView(R.id.ll_product);
                    // Clears lines added by any earlier fill of this page, so calling convertView
                    // again does not stack duplicate product lines.
                    ll_product.removeAllViews();
                    String[] product = info.getDescription_array();
                    if (product != null && product.length > 0) {
                        LayoutInflater inflater = getLayoutInflater();
                        for (int i = 0; i < product.length; i++) {
                            // Inflated with no parent, so each line is a separate TextView added
                            // one by one below.
                            TextView product_item = (TextView) inflater.inflate(R.layout.wish_detail_product_red, null);
                            product_item.setText(product[i]);
                            ll_product.addView(product_item);
                        }
                    }
                }
            };
            vp.setAdapter(mQuickPagerAdapter);
        }
    }

    /**
     * The request code that onActivityResult checks.
     */
    private static final int REQUEST_CODE = 1;
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, To_WishChoose_Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of publishing, leaves the chooser open so
        // another wish can be picked.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            finish();
        }
    }
}
