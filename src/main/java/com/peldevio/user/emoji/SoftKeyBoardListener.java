/*
 * Infers soft keyboard show and hide from changes in the window's visible height, measured on each
 * global layout of the activity's decor view. Each height is compared against a stored baseline. A
 * change above 200 pixels flips isKeyBoardShow, calls the listener with the difference and becomes
 * the new baseline.
 */
package com.peldevio.user.emoji;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    View rootView;//activity的根视图
    int rootViewVisibleHeight;//纪录根视图的显示高度

    OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    //软键盘处理

    boolean isKeyBoardShow;

    public boolean isKeyBoardShow() {
        return isKeyBoardShow;
    }

    /**
     * Overrides the flag until the next height change above 200 pixels sets it again.
     */
    public void setKeyBoardShow(boolean isKeyBoardShow) {
        this.isKeyBoardShow = isKeyBoardShow;
    }

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                // Zero marks that no baseline exists yet, so the first layout only records the
                // height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                	isKeyBoardShow=true;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                	isKeyBoardShow=false;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    /**
     * The listener is attached right after construction; layouts before that still set the
     * baseline but report nothing. The instance is not returned, so callers learn the state only
     * through the callbacks.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

}
