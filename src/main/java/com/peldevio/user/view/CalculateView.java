/*
 * Runs a count stepper limited to 0..99, with minus and plus buttons around a text field. Each
 * click re-reads the count from the text, steps it, and enables or disables the buttons at the
 * limits. It then notifies an optional listener with the count and the direction: true for up,
 * false for down, and null when a limit blocked the step.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.icallBack.OnCountChangeListener;

public class CalculateView extends FrameLayout implements View.OnClickListener{
	
	private Boolean isAdd;
	private int count;
	private TextView tvCount;
	private ImageView ivPlus,ivMinus;
	private OnCountChangeListener onCountChangelistener;
	
	public CalculateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.calculate_view, this);
		ivMinus = (ImageView) findViewById(R.id.iv_join_count_minus);
		ivPlus = (ImageView) findViewById(R.id.iv_join_count_plus);
		tvCount = (TextView) findViewById(R.id.tv_join_count);
		ivMinus.setOnClickListener(this);
		ivPlus.setOnClickListener(this);
	}
	
	public CalculateView(Context context) {
		this(context, null);
	}
	
	public void setOnCountChangelistener(OnCountChangeListener onCountChangelistener) {
		this.onCountChangelistener = onCountChangelistener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_join_count_minus:
			// Any minus press leaves the count at or below 98, so plus can be enabled again.
			ivPlus.setEnabled(true);
			// The shown text is the source of truth, so it must always hold an integer or parsing
			// throws.
			count = Integer.parseInt(tvCount.getText().toString());
			if (count > 0) {
				count = count - 1;
				isAdd = false;
				tvCount.setText(String.valueOf(count));
				if (count == 0) {
					ivMinus.setEnabled(false);
				}

			} else {
				// A press at 0 changes nothing; null marks that no step happened.
				isAdd = null;
			}

			break;
		case R.id.iv_join_count_plus:
			ivMinus.setEnabled(true);
			count = Integer.parseInt(tvCount.getText().toString());
			if (count < 99) {
				count = count + 1;
				isAdd = true;
				tvCount.setText(String.valueOf(count));
				if (count == 99) {
					ivPlus.setEnabled(false);
				}

			} else {
				isAdd = null;
			}

			break;

		default:
			break;
		}
		// The listener is called on every click, including blocked ones at 0 or 99.
		if (onCountChangelistener != null)
			onCountChangelistener.onCountChange(count, isAdd);

	}

	public void setCount(int count) {
		this.count = count;
		tvCount.setText(String.valueOf(count));
		// Example: 99 disables plus and enables minus; 0 disables minus and enables plus. Values
		// outside 0..99 are shown as given, without clamping.
		ivPlus.setEnabled(count != 99);
		if (count > 0) {
			ivMinus.setEnabled(true);
			if (count == 99)
				ivPlus.setEnabled(false);
		} else {
			ivMinus.setEnabled(false);
		}
	}

	public int getCount() {
		return count;
	}

}
