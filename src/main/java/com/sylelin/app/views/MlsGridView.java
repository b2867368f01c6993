/*
 * A GridView that records the count given to setNumColumns and returns it from getNumColumns;
 * until setNumColumns has been called, getNumColumns returns 0.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MlsGridView extends GridView{

	private int mNumColumns;

	public MlsGridView(Context context) {
		super(context);

	}

	public MlsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MlsGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public int getNumColumns() {
		return mNumColumns;
	}
	@Override
	public void setNumColumns(int numColumns) {
		this.mNumColumns = numColumns;
		super.setNumColumns(numColumns);
	}
}
