/*
 * A quantity stepper with minus and plus buttons around a count text, bounded below by minNum and
 * above by inventory. Button taps read the shown text, step the count and run setNum, which clamps
 * and redraws, and reports the count, unit price and list position to the ICountAdjust callback
 * only when the count is under inventory. Clearing a button's selected state marks that direction
 * as unavailable.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadelia.eshop.youfan.R;

public class CountAdjustView extends FrameLayout implements View.OnClickListener {

	private ICountAdjust iCountAdjust;
	public TextView mText;
	/**
	 * The upper bound is 1000 until setInventory is called, and setting it does not re-run setNum.
	 */
	protected int inventory = 1000;
	protected int minNum = 1;
	protected int intCount = minNum;
	private int position;
	protected double singlePrice = 0;

	public CountAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CountAdjustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected void initView() {
		inflate(getContext(), R.layout.count_adjust_layout, this);
		this.findViewById(R.id.count_adjust_left).setOnClickListener(this);
		this.findViewById(R.id.count_adjust_right).setOnClickListener(this);
		mText = (TextView) this.findViewById(R.id.count_adjust_count);
		mText.setText(String.valueOf(minNum));
		setNum();
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSinglePrice(double singlePrice) {
		this.singlePrice = singlePrice;
	}

	public void setICountAdjust(ICountAdjust iCountAdjust) {
		this.iCountAdjust = iCountAdjust;
	}

	public void hideButtons() {
		this.findViewById(R.id.count_adjust_right).setVisibility(View.GONE);
		this.findViewById(R.id.count_adjust_left).setVisibility(View.GONE);
		mText.setTextColor(getContext().getResources().getColor(
				R.color.light_gray));
	}

	public void setMinNum(int minNum) {
		this.minNum = minNum;
		this.setNum();
	}

	/**
	 * Both buttons start selected, then a count below minNum is raised to it. With minNum 1 and
	 * inventory 3, a count of 0 becomes 1, the minus button is deselected, "1" shows and the
	 * callback fires; a count of 3 deselects plus and shows "3" with no callback. The callback
	 * gets getInventory before setNumber.
	 */
	public void setNum() {
		this.findViewById(R.id.count_adjust_right).setSelected(true);
		this.findViewById(R.id.count_adjust_left).setSelected(true);

		if (intCount <= minNum) {
			intCount = minNum;
			this.findViewById(R.id.count_adjust_right).setSelected(true);
		}
		if (intCount >= inventory) {
			mText.setText(String.valueOf(intCount));
			// 超出库存，加号按钮不可用
			this.findViewById(R.id.count_adjust_right).setSelected(false);
		} else {
			if (intCount == minNum) {
				this.findViewById(R.id.count_adjust_left).setSelected(false);
			}
			mText.setText(String.valueOf(intCount));

			if (null != iCountAdjust) {
				iCountAdjust.getInventory(position);
				iCountAdjust.setNumber(intCount, singlePrice, position);
			}
		}

	}

	public void setCount(int intCount) {
		this.intCount = intCount;
		this.setNum();
	}

	/**
	 * Follows the same display rules as setNum, but never clamps to minNum and never calls the
	 * callback.
	 */
	public void setCountNoCallback(int intCount) {
		this.intCount = intCount;
		mText.setText(String.valueOf(intCount));
		this.findViewById(R.id.count_adjust_right).setSelected(true);
		this.findViewById(R.id.count_adjust_left).setSelected(true);

		if (intCount >= inventory) {
			// 超出库存，加号按钮不可用
			this.findViewById(R.id.count_adjust_right).setSelected(false);
		}
		if (intCount <= minNum) {
			// 减号/减号按钮不可用
			this.findViewById(R.id.count_adjust_left).setSelected(false);
		}
	}

	/**
	 * With both limits forced to 1, any count of 1 or more takes the inventory branch of setNum,
	 * so plus is deselected and no callback fires; a count of 5 still shows "5".
	 */
	public void setCountAndResetLimits(int intCount) {
		this.intCount = intCount;
		this.inventory = 1;
		this.minNum = 1;
		this.setNum();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.count_adjust_left:
			// 减
			intCount = Integer.parseInt(mText.getText().toString());
			// Decrement stops at 1; setNum then raises the result to minNum if that is higher.
			if (intCount > 1) {
				intCount--;
				this.setNum();
			} else {
				this.findViewById(R.id.count_adjust_left).setSelected(false);
			}

			break;

		case R.id.count_adjust_right:
			intCount = Integer.parseInt(mText.getText().toString());
			if (intCount >= 1 && intCount < inventory) {
				intCount++;
				this.setNum();
			} else {
				this.findViewById(R.id.count_adjust_right).setSelected(false);
				Toast.makeText(getContext(), "已到达库存量", Toast.LENGTH_SHORT)
						.show();
			}

			break;

		default:
			break;
		}

	}

	public interface ICountAdjust {
		public void setNumber(int count, double price, int position);

		public void getInventory(int position);
	}

}
