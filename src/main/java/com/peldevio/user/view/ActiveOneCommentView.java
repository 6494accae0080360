/*
 * Builds a comment bar from layout_comment_activeone. It holds a text input, an emoji panel, and
 * buttons for taking, choosing, and deleting a picture. The emoji panel is a ViewPager of
 * seven-column grids with one indicator dot per page. The emoji icon switches between the soft
 * keyboard and the panel, and an optional listener is told which one is now active. Only the
 * constructor that takes an AttributeSet inflates and wires the views. The panel is built either
 * from a height stored under "softInputHeight" or when setKeyBoardHeight is called. Picture click
 * listeners are supplied by the caller through the setters.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.emoji.EmotionGvAdapter;
import com.peldevio.user.emoji.EmotionPagerAdapter;
import com.peldevio.user.emoji.EmotionUtils;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.impl.Base_OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveOneCommentView extends FrameLayout {
	private EmotionPagerAdapter emotionPagerGvAdapter;
	View iv_comment_emoji;
	private View iv_comment_photo;
	private View iv_comment_take_pic;
	View ll_emotion_dashboard;
	private ViewPager vp_emotion_dashboard;
	LinearLayout ll_point_container;
	/**
	 * Last known keyboard height; a positive value is required before the emoji panel is built.
	 */
	private int softInputHeight;
	EditText et_input;
	/**
	 * Set once initEmotion has run, so setKeyBoardHeight can build the panel the first time even
	 * when the height has not changed.
	 */
	private boolean isInit;
	InputMethodManager imm;
	Context context;
	/**
	 * Index of the indicator dot that is currently selected. It is reset to 0 on each rebuild to
	 * match the first page.
	 */
	int prePosition;
	/**
	 * These three listeners start null, so initListener installs nothing during construction. The
	 * setters below attach listeners directly to the already-inflated buttons.
	 */
	private View.OnClickListener takePictureListener;
	private View.OnClickListener getPictureListener;
	private View.OnClickListener deleteImageListener;
	private ImageView iv_comment, iv_comment_delete;
	private TextView txt_num;
	OnInputChangeListener inputChangeListener;

	/**
	 * This constructor inflates nothing and leaves every view field null. Methods that touch views
	 * need the AttributeSet constructor.
	 */
	public ActiveOneCommentView(Context context) {
		super(context);
	}

	public ActiveOneCommentView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		// init must run before initListener, because the listeners are attached to the views it
		// looks up.
		init();
		initListener();
		softInputHeight = SPUtil.getInstance(context).getInt("softInputHeight",
				0);
		if (softInputHeight > 0 && !isInit) {
			initEmotion(softInputHeight);
		}
		// The input manager is assigned after the listeners are installed. That order works
		// because it is read only when a click happens.
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	public ActiveOneCommentView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);

	}

	/**
	 * 创建初始化表情布局
	 * 
	 * @param emojiconList
	 * @param width
	 * @param gvPadding
	 * @param gvItemWidth
	 * @param gvItemHeight
	 * @return
	 */
	private GridView createEmotionGridView(List<String> emojiconList, int width,
			int gvPadding, int gvItemWidth, int gvItemHeight) {
		// Each grid spans the full given width and is gvItemHeight tall, with gvPadding used for
		// padding and both spacings.
		GridView gv = new GridView(context);
		gv.setSelector(android.R.color.transparent);
		gv.setNumColumns(7);
		gv.setPadding(gvPadding, gvPadding, gvPadding, gvPadding);
		gv.setHorizontalSpacing(gvPadding);
		gv.setVerticalSpacing(gvPadding);
		LayoutParams params = new LayoutParams(width, gvItemHeight);
		gv.setLayoutParams(params);
		EmotionGvAdapter emotionGvAdapter = new EmotionGvAdapter(context,
				emojiconList, gvItemWidth);
		gv.setAdapter(emotionGvAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> gridView, View view, int i,
					long l) {
				Adapter adpter = gridView.getAdapter();

				if (adpter instanceof EmotionGvAdapter) {
					EmotionGvAdapter gvAdapter = (EmotionGvAdapter) adpter;
					// 如果点击了最后一个回退按钮,则调用删除键事件
					if (i == gvAdapter.getCount() - 1) {
						et_input.dispatchKeyEvent(new KeyEvent(
								KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						// The emoji key is inserted at the cursor. The whole text is rebuilt
						// through StringUtils.getEmotionContent. The cursor is then placed just
						// past the inserted key: with the cursor at 2 and a 4-character key, it
						// moves to 6.
						String text = gvAdapter.getItem(i);
						int selectionStart = et_input.getSelectionStart();

						StringBuilder builder = new StringBuilder(et_input
								.getText().toString());
						builder.insert(selectionStart, text);
						et_input.setText(StringUtils.getEmotionContent(context,
								et_input, builder.toString()));
						// A failure to move the cursor is logged instead of propagating out of the
						// click handler.
						try {
							et_input.setSelection(selectionStart + text.length());
						} catch (Exception e) {
							LogTM.I("输入表情发生异常！");
						}

					}
				}
			}
		});
		return gv;
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.layout_comment_activeone,
				this);
		iv_comment_emoji = findViewById(R.id.iv_comment_emoji);
		iv_comment_take_pic = findViewById(R.id.iv_comment_take_pic);
		iv_comment_photo = findViewById(R.id.iv_comment_photo);
		iv_comment = (ImageView) findViewById(R.id.iv_comment);
		iv_comment_delete = (ImageView) findViewById(R.id.iv_comment_delete);
		et_input = (EditText) findViewById(R.id.et_comment);
		ll_emotion_dashboard = findViewById(R.id.ll_emotion_dashboard);
		vp_emotion_dashboard = (ViewPager) findViewById(R.id.vp_emotion_dashboard);
		ll_point_container = (LinearLayout) findViewById(R.id.ll_point_container);
		txt_num = (TextView) findViewById(R.id.txt_num);

	}

	/**
	 * keyBoardHeight is only logged. All sizes here come from the screen width.
	 */
	private void initEmotion(int keyBoardHeight) {
		isInit = true;
		LogTM.I("键盘的高度为＝" + keyBoardHeight);
		int width = DisplayUtil.getScreenWidthPixels(context);
		int marginTop = 8;
		int gvPadding = DisplayUtil.dip2px(context, marginTop);
		// Seven items share the width left after eight gaps. Example: width 1080 with gvPadding 24
		// gives itemWidth (1080-192)/7 = 126. Then gvItemHeight is 126*3 + 24*4 + 18 = 492, room
		// for three rows and four gaps.
		int itemWidth = (width - gvPadding * (7 + 1)) / 7;
		int gvItemHeight = itemWidth * 3 + gvPadding * (4) + 18;
		List<GridView> gvList = new ArrayList<GridView>();
		List<String> emojiconList = new ArrayList<String>();
		// Keys are taken in the map's iteration order, 20 per page. For example, 45 keys give
		// pages of 20, 20 and 5.
		for (String face : EmotionUtils.emojiMap.keySet()) {
			emojiconList.add(face);
			if (emojiconList.size() == 20) {
				GridView gv = createEmotionGridView(emojiconList, width,
						gvPadding, itemWidth, gvItemHeight);
				gvList.add(gv);
				// 添加完一组表情,重新创建一个表情列表
				emojiconList = new ArrayList<String>();
			}
		}
		// 添加剩余不足一组的表情
		if (emojiconList.size() > 0) {
			GridView gv = createEmotionGridView(emojiconList, width, gvPadding,
					itemWidth, gvItemHeight);
			gvList.add(gv);
		}

		// 添加页面指示图标
		ll_point_container.removeAllViews();
		// The container was emptied just above, so a rebuild after a height change does not stack
		// extra dots. One dot is created per page.
		for (int i = 0; i < gvList.size(); i++) {
			ImageView imageView = new ImageView(getContext());

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DisplayUtil.dip2px(getContext(), 8),
					LayoutParams.MATCH_PARENT);
			layoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 3);
			imageView.setLayoutParams(layoutParams);
			imageView.setBackgroundResource(R.drawable.selector_point_emoji);
			ll_point_container.addView(imageView);
		}
		// Selecting the first dot matches the ViewPager starting on page 0.
		if (ll_point_container.getChildCount() > 0) {
			ll_point_container.getChildAt(0).setSelected(true);
		}

		emotionPagerGvAdapter = new EmotionPagerAdapter(gvList);
		// Old page listeners are removed before the new adapter goes in, so a previous build's
		// listener cannot move dots on this one.
		vp_emotion_dashboard.clearOnPageChangeListeners();
		prePosition = 0;
		vp_emotion_dashboard.setAdapter(emotionPagerGvAdapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				gvItemHeight);
		vp_emotion_dashboard.setLayoutParams(params);
		vp_emotion_dashboard
				.addOnPageChangeListener(new Base_OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						// Works only while the number of dots equals the number of pages, which
						// the loop above ensures.
						ll_point_container.getChildAt(prePosition).setSelected(
								false);
						ll_point_container.getChildAt(arg0)
								.setSelected(true);
						prePosition = arg0;
					}
				});

	}

	private void initListener() {
		iv_comment_emoji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The emoji icon toggles the mode: it returns to the keyboard when the panel is
				// visible, and opens the panel otherwise.
				if (ll_emotion_dashboard.getVisibility() == View.VISIBLE)
					showNormalKeyboard();
				else
					showEmojiKeyboard(view);
			}
		});

		// Tapping the text field always leaves emoji mode and brings the keyboard back.
		et_input.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏表情选择框
				iv_comment_emoji.setSelected(false);
				imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
				ll_emotion_dashboard.setVisibility(View.GONE);
			}
		});

		iv_comment_take_pic.setOnClickListener(takePictureListener);
		iv_comment_photo.setOnClickListener(getPictureListener);
		iv_comment_delete.setOnClickListener(deleteImageListener);

	}

	// 点击表情,需要隐藏软键盘
	public void showEmojiKeyboard(final View view) {
		iv_comment_emoji.setSelected(true);
		// The keyboard is hidden at once. The panel is made visible and the listener told true
		// after a 50 ms delay.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		ll_emotion_dashboard.postDelayed(new Runnable() {
			@Override
			public void run() {
				ll_emotion_dashboard.setVisibility(View.VISIBLE);
				if (inputChangeListener != null)
					inputChangeListener.onChange(true);
			}
		}, 50);
	}

	// 隐藏表情 ,显示键盘
	public void showNormalKeyboard() {
		iv_comment_emoji.setSelected(false);
		ll_emotion_dashboard.setVisibility(View.GONE);
		iv_comment_emoji.requestFocus();
		// 显示软键盘
		imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
		if (inputChangeListener != null)
			inputChangeListener.onChange(false);
	}

	public View getObtainPictureView() {
		return iv_comment_photo;
	}

	public View getTakePictureView() {
		return iv_comment_take_pic;
	}

	public void setOnTakePictureListener(View.OnClickListener listener) {
		this.takePictureListener = listener;
		if (iv_comment_take_pic != null)
			iv_comment_take_pic.setOnClickListener(listener);
	}

	public void setOnGetPictureListener(View.OnClickListener listener) {
		this.getPictureListener = listener;
		if (iv_comment_photo != null)
			iv_comment_photo.setOnClickListener(listener);
	}

	public void setDeleteImageListener(View.OnClickListener listener) {
		this.deleteImageListener = listener;
		if (iv_comment_delete != null)
			iv_comment_delete.setOnClickListener(listener);
	}

	public ImageView getCommentImage() {
		return iv_comment;
	}

	public ImageView getCommentImageDelete() {
		return iv_comment_delete;
	}

	public TextView getCountingView() {
		return txt_num;
	}

	/**
	 * 初始化表情布局
	 * 
	 * @param keyBoardHeight
	 */
	public void setKeyBoardHeight(int keyBoardHeight) {
		// A changed height rebuilds the panel. An unchanged height builds it only if it has never
		// been built.
		if (keyBoardHeight != softInputHeight) {
			softInputHeight = keyBoardHeight;
			initEmotion(keyBoardHeight);
		} else {
			if (!isInit)
				initEmotion(keyBoardHeight);
		}
	}

	public boolean isEmojiShown() {
		// isShown is true only if the panel and all its ancestors are visible.
		return ll_emotion_dashboard.isShown();
	}

	public EditText getEditTextView() {
		return et_input;
	}

	public void setText(CharSequence t) {
		et_input.setText(t);
	}

	public void setOnlyShowEmoji() {
		et_input.setVisibility(View.GONE);
	}

	public void setHint(CharSequence text) {
		et_input.setHint(text);
	}

	/**
	 * Emoji insertion and keyboard calls then act on the given view. The tap listener from
	 * initListener stays on the old field.
	 */
	public void setEditTextView(EditText view) {
		et_input = view;
	}

	public interface OnInputChangeListener {
		void onChange(boolean isEmotion);
	}

	public void setOnInputChangeListener(OnInputChangeListener listener) {
		inputChangeListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding the whole bar also closes the emoji panel and clears the icon, so the bar reopens
		// in keyboard mode.
		if (visibility == View.GONE) {
			ll_emotion_dashboard.setVisibility(View.GONE);
			iv_comment_emoji.setSelected(false);

		}
		super.setVisibility(visibility);
	}

}
