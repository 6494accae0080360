/*
 * Inflates an input bar with a text field, a release button, three image buttons and an emotion
 * dashboard, and forwards button clicks to an InputCallBack supplied by the host. The two-argument
 * constructor builds the views, wires the listeners, reads a saved keyboard height and fetches the
 * input method service. The other methods read or replace the text, swap the release listener, and
 * show or hide the soft keyboard.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.SPUtil;

public class IntputView extends LinearLayout {
    /**
     * Receives the clicks from all four buttons without a null check, so setCallback must run
     * before any of them is clicked.
     */
    InputCallBack callBack;
    private Context context;
    private ImageView iv_album;
    private ImageView iv_camera;
    private ImageView iv_dv;
    private View ll_emotion_dashboard;
    private EditText et_input;
    private TextView txt_release;
    private boolean isInit;
    private InputMethodManager imm;
    /**
     * Soft keyboard height, loaded from SPUtil under "softInputHeight" with 0 when nothing is
     * saved, and overwritten by setKeyBoardHeight.
     */
    private int softInputHeight;


    public IntputView(Context context) {
        super(context);
    }

    public IntputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init must run before initListener, because the listeners attach to the views that init
        // looks up.
        init();
        initListener();
        softInputHeight = SPUtil.getInstance(context).getInt("softInputHeight", 0);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public IntputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Hides the soft keyboard for the window holding this view, using a fresh InputMethodManager
     * rather than the imm field.
     */
    private void closeInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_input, this);
        et_input = (EditText) findViewById(R.id.et_input);
        txt_release = (TextView) findViewById(R.id.txt_release);
        ll_emotion_dashboard = findViewById(R.id.ll_emotion_dashboard);
        iv_dv = (ImageView) findViewById(R.id.iv_dv);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        iv_album = (ImageView) findViewById(R.id.iv_album);
    }

    private void initListener() {
        txt_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.inputReleaseCallback(v);
            }
        });
        iv_dv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.inputDVCallback(v);
            }
        });
        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.inputCameraCallback(v);

            }
        });
        iv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.inputAlbumCallback(v);

            }
        });
    }

    public String getCommentContent() {
        return et_input.getText().toString();
    }

    public void setCallback(InputCallBack callback) {
        this.callBack = callback;
    }

    public void setCommentContent(CharSequence emoji) {
        et_input.setText(emoji);
    }

    /**
     * Keeps the old value when the height is unchanged and isInit is true; otherwise stores the
     * new height.
     */
    public void setKeyBoardHeight(int softInputHeight) {
        if (softInputHeight == this.softInputHeight && isInit) {
            return;
        }
        this.softInputHeight = softInputHeight;

    }

    /**
     * Replaces the listener set in initListener, so release clicks no longer reach callBack; the
     * keyboard is hidden when the listener is registered, not on each click.
     */
    public void setOnReleaseListener(OnClickListener listener) {
        txt_release.setOnClickListener(listener);
        closeInput();
    }

    /**
     * Hides the emotion dashboard, then forces the soft keyboard up for the text field through the
     * imm field set in the two-argument constructor.
     */
    public void showNormalKeyboard() {
        ll_emotion_dashboard.setVisibility(GONE);
        imm.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
    }

    public interface InputCallBack {
        void inputReleaseCallback(View v);

        void inputDVCallback(View v);

        void inputCameraCallback(View v);

        void inputAlbumCallback(View v);
    }


}
