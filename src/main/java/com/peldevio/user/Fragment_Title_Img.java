/*
 * Shows one title image passed in as the "imgInfo" argument, with its praise count and a share
 * button. The image is loaded with Glide and its bitmap is kept for sharing. A praise tap sends a
 * request with the fragment's handler; a reply with what 1000 replaces the stored info and
 * refreshes the praise view. The share dialog posts the user's choice back to the same handler,
 * which shares the image's link, title and cached bitmap.
 */
package com.peldevio.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.IndexTitleImage_Info;

public class Fragment_Title_Img extends BaseFragment {

	private View view;
	private TextView txt_praise;
	private ImageView img_video;
	/**
	 * Set in onCreate from the arguments and replaced by each successful praise reply.
	 */
	IndexTitleImage_Info titleImage;
	ImageView img_head;
	HttpRequestUtils httpRequestUtils;
	Context ctx;
	private View ivShare;
	/**
	 * Filled only when Glide delivers the image; a share before that passes null.
	 */
	Bitmap shareBitmap;

	private void to_active() {
		long active_id = titleImage.getActive_id();
		KApplication.toActive(getActivity(), titleImage.getActive_type(),
				active_id);

	}

	/**
	 * Relies on the views found in initView. With no image URL, the share and praise controls are
	 * hidden and nothing is loaded.
	 */
	protected void initData() {
		if (titleImage == null || TextUtils.isEmpty(titleImage.getUrl())) {
			ivShare.setVisibility(View.GONE);
			txt_praise.setVisibility(View.GONE);
		}else{
			// The returned view replaces img_head, so later loading and listeners use it.
			img_head=ImageTools.getAdjustBoundsImageView(ctx, img_head, 26, 1, titleImage.getWidth_new(), titleImage.getHeight_new());
				
			if (titleImage != null
					&& !TextUtils.isEmpty(titleImage.getUrl_new())) {
				Glide.with(this).load(titleImage.getUrl_new()).asBitmap()
						.placeholder(R.drawable.shape_background)
						.error(R.drawable.shape_background).fallback(R.drawable.shape_background)
						.into(new ImageViewTarget<Bitmap>(img_head) {
							@Override
							protected void setResource(Bitmap resource) {
								// Cached before display so the share handler can reuse the loaded
								// bitmap.
								shareBitmap = resource;
								img_head.setImageBitmap(resource);
							}
						});
			}
			
			txt_praise.setText(String.valueOf(titleImage.getPraise()));
			// Only an is_praised value of 1 marks the praise view as selected.
			txt_praise.setSelected(titleImage.getIs_praised() == 1 ? true:false);
		}
	}

	protected void initEvent() {
	}

	protected void initListener() {
		txt_praise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user id of zero or more counts as logged in; anyone else is sent to the fast
				// login screen instead of praising.
				if (KApplication.loginInfo != null
						&& KApplication.loginInfo.getUser_id() >= 0) {
					if (titleImage != null && handler != null) {
						httpRequestUtils.requestHomeImagePraise(
								handler, titleImage.getId());
					}
				} else {
					User_FastLogin_Activity.actionStart(ctx);
				}
			}
		});
		img_head.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleImage != null) {
					titleImage.onClickEvent(ctx, httpRequestUtils);

				}
			}
		});
		ivShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog gets the handler so the chosen share option comes back as a message.
				if (handler != null) {
					SimpleDialog.getInstance().showShareDialog(getActivity(), handler);
				}
			}
		});
	}

	@Override
	protected void initView() {
		img_video = (ImageView) view.findViewById(R.id.img_video);
		txt_praise = (TextView) view.findViewById(R.id.txt_praise);
		ivShare = view.findViewById(R.id.img_head_share);
		img_head=(ImageView)view.findViewById(R.id.img_head);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
		httpRequestUtils = new HttpRequestUtils(getActivity());
		// The "imgInfo" argument must be present.
		titleImage = (IndexTitleImage_Info) getArguments().getSerializable(
				"imgInfo");
		LogTM.I("data", titleImage.toString());

		handler=new Handler() {
			public void handleMessage(Message msg) {
				// 3, 4 and 5 are share choices sent by the share dialog
				if (msg.what == 3) {
					ShareLoginUtils.shareWeb(getActivity(),titleImage.getShare_url(),shareBitmap,
							titleImage.getTitle(), titleImage.getContent(),false);

				} else if (msg.what == 4) {
					ShareLoginUtils.shareWeb(getActivity(),titleImage.getShare_url(), shareBitmap,
							titleImage.getTitle(), null,true);

				} else if (msg.what == 5) {
					// 微博分享
					ShareLoginUtils.weiboMessage(getActivity(), titleImage.getContent(), null,titleImage.getShare_url(), 1,titleImage.getContent(), titleImage.getTitle(), shareBitmap);
				
				} else if (msg.what == 1000) {
					// 请求点赞成功
					@SuppressWarnings("unchecked")
					DataManager<IndexTitleImage_Info> dataMag = new DataManager<IndexTitleImage_Info>(
							IndexTitleImage_Info.class);

					// The reply string is parsed into a fresh info object that replaces the whole
					// titleImage, so later shares and clicks use the returned data.
					if (msg.obj != null) {
						IndexTitleImage_Info tmpImg = dataMag
								.load_Obj(msg.obj.toString());
						titleImage = tmpImg;
						setPraiseData();
					}

				}
			};
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment returns the view to its container.
		view = inflater.inflate(R.layout.fragment_title_img, container, false);
		initBase(view);
		return view;
	}

	/**
	 * Redraws only the praise state and count from the current titleImage.
	 */
	public void setPraiseData() {
		txt_praise.setSelected(titleImage.getIs_praised() == 1);
		txt_praise.setText(String.valueOf(titleImage.getPraise()));
	}
}
