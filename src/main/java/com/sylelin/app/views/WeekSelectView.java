/*
 * Row of seven day check boxes, inflated from a layout, that reports each check change as a day
 * index. The constructor binds the boxes, tags them 0 to 6 starting with Monday, and makes this
 * view their shared listener. onCheckedChanged then reads the day back from the tag.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Boxes in day order, so each box's position matches its tag.
	 */
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private boolean[] checkedState;
	private DayCheckListener listener;
	private CheckBox monday;
	private CheckBox tuesday;
	private CheckBox wednesday;
	private CheckBox thursday;
	private CheckBox friday;
	private CheckBox saturday;
	private CheckBox sunday;
	
	public WeekSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must contain all seven ids, because each box is used right after it is looked
		// up.
		inflate(getContext(), R.layout.weekselect_layout, this);
		monday = (CheckBox)findViewById(R.id.checkbox_monday);
		tuesday = (CheckBox)findViewById(R.id.checkbox_tuesday);
		wednesday = (CheckBox)findViewById(R.id.checkbox_wednesday);
		thursday = (CheckBox)findViewById(R.id.checkbox_thursday);
		friday = (CheckBox)findViewById(R.id.checkbox_friday);
		saturday = (CheckBox)findViewById(R.id.checkbox_saturday);
		sunday = (CheckBox)findViewById(R.id.checkbox_sunday);
		
		monday.setOnCheckedChangeListener(this);
		tuesday.setOnCheckedChangeListener(this);
		wednesday.setOnCheckedChangeListener(this);
		thursday.setOnCheckedChangeListener(this);
		friday.setOnCheckedChangeListener(this);
		saturday.setOnCheckedChangeListener(this);
		sunday.setOnCheckedChangeListener(this);
		
		// Tags are boxed integers that onCheckedChanged casts back. Wednesday, for example,
		// reports day 2.
		monday.setTag(0);
		tuesday.setTag(1);
		wednesday.setTag(2);
		thursday.setTag(3);
		friday.setTag(4);
		saturday.setTag(5);
		sunday.setTag(6);
		
		checkBoxes.add(monday);
		checkBoxes.add(tuesday);
		checkBoxes.add(wednesday);
		checkBoxes.add(thursday);
		checkBoxes.add(friday);
		checkBoxes.add(saturday);
		checkBoxes.add(sunday);
		
	}
	
	public final void setListener(DayCheckListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		// With no listener set, changes are ignored, though the box still changes its own state.
		if (listener != null) {
			int day = (Integer)checkBox.getTag();
			listener.onDayChecked(day, isChecked);
		}
	}
	
	/**
	 * Receives the day index, 0 for Monday through 6 for Sunday, and the new checked state.
	 */
	public interface DayCheckListener {
		void onDayChecked(int day, boolean isChecked);
	}
	
	

}
