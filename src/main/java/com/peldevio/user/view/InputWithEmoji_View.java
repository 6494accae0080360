/*
 * Provides an input bar that switches between the system soft keyboard and a paged emoji panel.
 * setup inflates the layout, wires the toggle and input clicks, and builds the emoji pages only
 * once a positive keyboard height is known, either from shared preferences at construction or from
 * setKeyBoardHeight. Each page is a seven-column grid built from up to twenty names. Tapping a
 * grid cell edits et_input, and a row of dots follows the ViewPager page through prePosition.
 * Showing the emoji panel hides the soft input first, then reveals the panel and notifies the
 * listener.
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

public class InputWithEmoji_View extends FrameLayout {
	View v_emoji_keyboard;// 表情键盘、普通键盘的控制键
	EditText et_input;// 输入框
	private TextView txt_release;// 发表按钮
	View ll_emotion_dashboard;// 承载表情ViewPager的父控件
	private ViewPager vp_emotion_dashboard;// 表情ViewPager
	private LinearLayout ll_input_container;// 输入框的父控件

	private EmotionPagerAdapter emotionPagerGvAdapter;
	LinearLayout ll_point_container;

	Context context;
	/**
	 * Stored keyboard height; zero means no height has been saved yet, so the emoji pages are not
	 * built during setup.
	 */
	private int softInputHeight;
	/**
	 * Set by initEmotion. setKeyBoardHeight uses it to build the pages the first time even when
	 * the height has not changed.
	 */
	private boolean isInit;

	OnInputChangeListener inputChangeListener;
	InputMethodManager imm;

	public interface OnInputChangeListener {
		public void onChange(boolean isShowEmoji);
	}

	public InputWithEmoji_View(Context context) {
		super(context);
		setup(context);
	}

	public InputWithEmoji_View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	public InputWithEmoji_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	/**
	 * init must run before initListener because the listeners attach to views found in the
	 * inflated layout.
	 */
	private void setup(Context context) {
		this.context = context;
		init();
		initListener();
		softInputHeight = SPUtil.getInstance(context).getInt(
				"softInputHeight", 0);
		if (softInputHeight > 0 && !isInit) {
			initEmotion(softInputHeight);
		}
		imm = ((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
	}

	/**
	 * Hides the soft keyboard using this view's own window token rather than a child's.
	 */
	private void closeInput() {
		((InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getWindowToken(), 0);

	}

	/**
	 * 为每个vp创建对应的gridview
	 * 
	 * @param entitys
	 *            表情名称
	 * @param gvWidth
	 *            gridView的宽度
	 * @param emotionPadding
	 *            gridview控件的内边距及间距
	 * @param gridSpace
	 *            emotion图标的大小
	 * @param gvHeight
	 *            gridView的高度
	 * @return 创建的gridview
	 */
	private GridView createEmotionGridView(List<String> entitys, int gvWidth,
			int emotionPadding, int gridSpace, int gvHeight) {
		GridView gv = new GridView(context);
		gv.setSelector(android.R.color.transparent);
		// Seven columns matches the gridSpace formula in initEmotion, which divides the width left
		// after eight paddings (two outer edges plus six gaps) by seven.
		gv.setNumColumns(7);
		gv.setPadding(emotionPadding, emotionPadding, emotionPadding,
				emotionPadding);
		gv.setHorizontalSpacing(emotionPadding);
		gv.setVerticalSpacing(emotionPadding);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gvWidth,
				gvHeight);
		gv.setLayoutParams(params);
		EmotionGvAdapter adapter = new EmotionGvAdapter(context, entitys,
				gridSpace);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Adapter adpt = parent.getAdapter();
				if (adpt instanceof EmotionGvAdapter) {
					EmotionGvAdapter adapter = (EmotionGvAdapter) adpt;
					// The grid's last cell acts as backspace. Only an ACTION_DOWN delete key is
					// dispatched, so deletion goes through the EditText's normal key handling.
					if (position == (adapter.getCount() - 1)) {
						// 如果点击了最后一个回退按钮,则调用删除键事件
						et_input.dispatchKeyEvent(new KeyEvent(
								KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						String emotionName = adapter.getItem(position);
						// The emoji name is inserted into the plain text at the cursor, and the
						// whole text is replaced by the result of StringUtils.getEmotionContent.
						// Replacing the text resets the cursor.
						int curPosition = et_input.getSelectionStart();
						StringBuilder sb = new StringBuilder(et_input.getText()
								.toString());
						sb.insert(curPosition, emotionName);
						et_input.setText(StringUtils.getEmotionContent(context,
								et_input, sb.toString()));

						try {
							// Restores the cursor to just after the inserted name; for example, a
							// cursor at 3 and a 4-character name give selection 7. If that index
							// falls outside the new text, setSelection throws and the error is
							// only logged.
							et_input.setSelection(curPosition
									+ emotionName.length());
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
		LayoutInflater.from(context).inflate(R.layout.layout_input_emoji, this);
		v_emoji_keyboard = findViewById(R.id.v_emoji_keyboard);
		et_input = (EditText) findViewById(R.id.et_input);
		txt_release = (TextView) findViewById(R.id.txt_release);
		ll_emotion_dashboard = findViewById(R.id.ll_emotion_dashboard);
		vp_emotion_dashboard = (ViewPager) findViewById(R.id.vp_emotion_dashboard);
		ll_input_container = (LinearLayout) findViewById(R.id.ll_input_container);
		ll_point_container = (LinearLayout) findViewById(R.id.ll_point_container);
	}

	/**
	 * The height argument is only logged; the page height is derived from the screen width.
	 */
	private void initEmotion(int softInputHeight) {
		isInit = true;
		LogTM.I("键盘的高度为＝" + softInputHeight);
		int screenWidthPixels = DisplayUtil.getScreenWidthPixels(context);
		int emotionPadding = DisplayUtil.dip2px(context, 8);
		// Example at 1080 px width with 8dp = 24 px: gridSpace = (1080 - 192) / 7 = 126, so
		// gvHeight = 378 + 96 + 18 = 492. That covers three rows, the top and bottom padding, two
		// gaps, and 18 extra pixels.
		int gridSpace = (screenWidthPixels - emotionPadding * 8) / 7;
		int gvHeight = gridSpace * 3 + emotionPadding * 4 + 18;
		List<GridView> gridViews = new ArrayList<GridView>();
		// 原始数据
		List<String> emotionNames = new ArrayList<String>();
		// Pages follow the iteration order of emojiMap's keys. For example, 45 names give pages of
		// 20, 20 and 5, with the remainder handled after the loop.
		for (String emojiName : EmotionUtils.emojiMap.keySet()) {
			emotionNames.add(emojiName);

			// 每20个一组
			if (emotionNames.size() == 20) {
				GridView gv = createEmotionGridView(emotionNames,
						screenWidthPixels, emotionPadding, gridSpace, gvHeight);
				gridViews.add(gv);
				emotionNames = new ArrayList<String>();
			}
		}

		// 判断数据是否有剩余
		if (emotionNames.size() > 0) {
			GridView gv = createEmotionGridView(emotionNames,
					screenWidthPixels, emotionPadding, gridSpace, gvHeight);
			gridViews.add(gv);
		}

		// 创建point容器
		ll_point_container.removeAllViews();
		// One dot per page, with the first one selected. prePosition is reset so that, after a
		// rebuild, the listener deselects a dot that still exists.
		for (int i = 0; i < gridViews.size(); i++) {
			ImageView iv_tab_point = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DisplayUtil.dip2px(getContext(), 8), LayoutParams.MATCH_PARENT);
			params.leftMargin = DisplayUtil.dip2px(getContext(), 3);
			iv_tab_point.setLayoutParams(params);
			iv_tab_point.setBackgroundResource(R.drawable.selector_point_emoji);
			ll_point_container.addView(iv_tab_point);
		}
		if (ll_point_container.getChildCount() > 0) {
			ll_point_container.getChildAt(0).setSelected(true);
		}
		prePosition = 0;

		emotionPagerGvAdapter = new EmotionPagerAdapter(gridViews);
		vp_emotion_dashboard.setAdapter(emotionPagerGvAdapter);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidthPixels,
				gvHeight);
		vp_emotion_dashboard.setLayoutParams(params);

		// Clearing first keeps repeated rebuilds from stacking several dot-updating listeners.
		vp_emotion_dashboard.clearOnPageChangeListeners();
		vp_emotion_dashboard
				.addOnPageChangeListener(new Base_OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Deselects the dot of the page recorded in prePosition, then records the
						// new page.
						ll_point_container.getChildAt(prePosition).setSelected(
								false);
						ll_point_container.getChildAt(position).setSelected(
								true);
						prePosition = position;
					}
				});
	}

	/**
	 * Index of the currently selected dot; shared between initEmotion and the page listener.
	 */
	int prePosition;// 上个页面位置

	private void initListener() {
		v_emoji_keyboard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles based on the panel's own visibility, not on whether the soft keyboard is
				// open.
				if (ll_emotion_dashboard.getVisibility() == View.VISIBLE) {
					showNormalKeyboard();
				} else {
					showEmojiKeyboard(v);
				}
			}
		});

		et_input.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike showNormalKeyboard, this path does not notify inputChangeListener and
				// does not request focus on the toggle.
				v_emoji_keyboard.setSelected(false);
				imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
				ll_emotion_dashboard.setVisibility(View.GONE);
			}
		});
	}

	public EditText getEditTextView() {
		return et_input;
	}

	public boolean isEmojiShown() {
		// isShown is true only when the panel and all its ancestors are visible and attached to a
		// window.
		return ll_emotion_dashboard.isShown();
	}

	/**
	 * Only replaces the reference used by later calls and grid clicks. The click listener set in
	 * initListener stays on the previously held EditText.
	 */
	public void setEditTextView(EditText et_input) {
		this.et_input = et_input;
	}

	public void setHint(CharSequence hint) {
		et_input.setHint(hint);
	}

	public void setKeyBoardHeight(int softInputHeight) {
		// Rebuilds the pages when the height changes or when they have never been built.
		if (softInputHeight != this.softInputHeight || !isInit) {
			this.softInputHeight = softInputHeight;
			initEmotion(softInputHeight);
		}
	}

	public void setOnInputChangeListener(OnInputChangeListener listener) {
		this.inputChangeListener = listener;
	}

	public void setOnReleaseListener(OnClickListener listener) {
		txt_release.setOnClickListener(listener);
		// Also hides any open soft keyboard at the moment the listener is set.
		closeInput();
	}

	/**
	 * Leaves the toggle and the emoji panel as the only interactive parts.
	 */
	public void setOnlyShowEmoji() {
		et_input.setVisibility(View.GONE);
		txt_release.setVisibility(View.GONE);
	}

	public void setText(CharSequence text) {
		et_input.setText(text);
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding the whole view also collapses the panel and clears the toggle, so the next show
		// starts in keyboard mode.
		if (visibility == View.GONE) {
			ll_emotion_dashboard.setVisibility(View.GONE);
			v_emoji_keyboard.setSelected(false);
		}
		super.setVisibility(visibility);
	}

	public void showEmojiKeyboard(View v) {
		v_emoji_keyboard.setSelected(true);
		// Hides the keyboard through the clicked view's window token before the delayed reveal
		// below.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// 等待键盘收起，再显示表情键盘
		ll_emotion_dashboard.postDelayed(new Runnable() {

			@Override
			public void run() {
				ll_emotion_dashboard.setVisibility(View.VISIBLE);
				// The listener is optional; callbacks are skipped while it is null.
				if (inputChangeListener != null) {
					inputChangeListener.onChange(true);
				}
			}
		}, 50);
	}

	public void showNormalKeyboard() {
		v_emoji_keyboard.setSelected(false);
		ll_emotion_dashboard.setVisibility(View.GONE);
		v_emoji_keyboard.requestFocus();
		imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
		if (inputChangeListener != null) {
			inputChangeListener.onChange(false);
		}
	}
}
