/*
 * Horizontal tab strip that builds one title per entry of a supplied list, highlights the selected
 * title and draws an underline beneath it. Styled attributes read once in initView set colours,
 * sizes, the zoom factor and an optional picture tab, so construction must finish before titles
 * are added. setTabViewList creates the titles into titleList, whose order sets each tab's index
 * for clicks and selection. setCurrentTab or setCurrentTabIndex then recolours and scales the
 * chosen title through setCurrentTitle, and dispatchDraw places the underline from that title's
 * text width. Clicks are passed to an IClickTab listener with the tab's index.
 */
package com.sylelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeTabView extends LinearLayout{

	private int selectColor;
	private int defaultColor;
	private float tabTextSize;
	private float gapWidth;
	private float lineBeyond;
	private Paint linePaint;
	private float lineWidth;
	private int lineColor;
	private boolean animation = true;
	private int currentTitleIndex;
	private int tabCount;
	/**
	 * Holds the list last passed to setTabViewList, including entries that produced no title.
	 */
	private List tabViewList;
	private float zoomScale;
	/**
	 * Tab titles in creation order; an index here is the tab index used for selection, drawing and
	 * click callbacks.
	 */
	private List<TextView> titleList = new ArrayList<TextView>();
	private TextView tvCurrentTitle;
	/**
	 * The ImageView of the most recently built picture tab.
	 */
	private View image;
	private int customResId;
	private int customIndex;
	private IClickTab iClickTabEvent;

	public IClickTab getiClickTabEvent() {
		return iClickTabEvent;
	}

	public void setiClickTabEvent(IClickTab iClickTabEvent) {
		this.iClickTabEvent = iClickTabEvent;
	}

	public HomeTabView(android.content.Context context, android.util.AttributeSet attributeSet,
			int paramInt) {
		super(context, attributeSet);	
		initView(attributeSet);
	}

	public HomeTabView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		initView(paramAttributeSet);
	}

	// Draws the underline beneath the selected tab title.
	@Override
	protected void dispatchDraw(Canvas paramCanvas)
	{
		super.dispatchDraw(paramCanvas);
		// With no titles there is nothing to underline; otherwise currentTitleIndex must be a
		// valid titleList position, or get throws.
		if(titleList.size()==0)return;
		TextView tvTitle = this.titleList.get(this.currentTitleIndex);	
		float fl1 = tvTitle.getPaint().measureText(tvTitle.getText().toString());
		int l=0;
		// When the selected tab is the custom index, l stays 0, so the line is measured from this
		// view's left edge. For the picture tab the title sits inside a nested layout, so its
		// window position is used instead of getLeft.
		if (this.currentTitleIndex != this.customIndex) {
			if (this.customResId > 0) {
				int[] arrayOfInt = new int[2];
				tvTitle.getLocationInWindow(arrayOfInt);
				l = arrayOfInt[0];
			} else {
				l = tvTitle.getLeft();
			}
		}
		// The line is centred under the text and reaches lineBeyond past each side: left 100,
		// width 80, text 40, lineBeyond 10 gives a start of 100 + 20 - 10 = 110 and an end of 110
		// + 40 + 20 = 170.
		float fl2 = l + (tvTitle.getWidth() - fl1) / 2.0F - this.lineBeyond;
		paramCanvas.drawLine(fl2, getHeight() - getPaddingBottom() - this.lineWidth,
				fl2 + fl1 + this.lineBeyond * 2.0F, getHeight() - getPaddingBottom()
						- this.lineWidth, this.linePaint);
	}

	private void initView(android.util.AttributeSet attributeSet) {		
		this.setOrientation(0);
		android.content.res.TypedArray typedArray = getContext()
				.obtainStyledAttributes(attributeSet, R.styleable.HomeTabView);
		this.defaultColor = typedArray.getColor(0, -1);
		this.selectColor = typedArray.getColor(1, -1);
		this.lineColor = typedArray.getColor(2, -855491);
		this.animation = typedArray.getBoolean(3, true);
		// getDimension returns pixels, and the defaults here are used as pixel values as they
		// stand.
		this.tabTextSize = typedArray.getDimension(4, 15f);
		this.gapWidth = typedArray.getDimension(5, 20f);
		this.lineBeyond = typedArray.getDimension(6, 10f);
		this.lineWidth = typedArray.getDimension(7, 1f);
		this.zoomScale = typedArray.getFloat(8, 1.1f);
		this.customResId = typedArray.getResourceId(9, 0);
		this.customIndex = typedArray.getInteger(10, 0);
		typedArray.recycle();
		this.linePaint = new Paint();
		this.linePaint.setColor(this.lineColor);
		this.linePaint.setStrokeWidth(this.lineWidth);
		this.setGravity('\021');
	}

	private void setTitle(String strTitle) {
		CustomTextView tvTitle = new CustomTextView(getContext());
		tvTitle.setGravity('\021');
		tvTitle.setText(strTitle);
		// Half of gapWidth goes on each side, so neighbouring tabs are gapWidth apart; top and
		// bottom copy this view's padding at creation time.
		tvTitle.setPadding((int) (this.gapWidth / 2.0f), getPaddingTop(),
				(int) (this.gapWidth / 2.0f), getPaddingBottom());
		tvTitle.setTextColor(this.defaultColor);
		tvTitle.setTextSize(0, this.tabTextSize);
		this.titleList.add(tvTitle);
		android.widget.LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
		// Weight 1 shares the strip's width equally among plain tabs.
		layoutParams.weight = 1.0f;
		addView(tvTitle, layoutParams);
		tvTitle.setOnClickListener(new TextViewTabViewOnClickListener(this, tvTitle));
	}
	
	class TextViewTabViewOnClickListener implements OnClickListener{

		private TextView textView;
		private HomeTabView homeTabView;
		public TextViewTabViewOnClickListener(HomeTabView homeTabView,TextView textView){
			this.homeTabView = homeTabView;
			this.textView = textView;
		}
		@Override
		public void onClick(View v) {
			if(homeTabView.getiClickTabEvent()!=null){
				// The tab index is found by position in titleList at click time, so it follows the
				// order titles were added.
				homeTabView.getiClickTabEvent().clickTab(homeTabView.titleList.indexOf(textView), textView);
			}
		}
		
	}

	/**
	 * Builds a tab from a title plus an image, wrapped in its own weighted layout so the pair acts
	 * as one tab.
	 */
	private void setPicTitle(String strTitle, int backgroundResId) {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setGravity('\021');
		linearLayout.setOrientation(0);
		android.widget.LinearLayout.LayoutParams layoutParam = generateDefaultLayoutParams();
		layoutParam.weight = 1.0f;
		linearLayout.setLayoutParams(layoutParam);
		CustomTextView tvTitle = new CustomTextView(getContext());
		// The title is added to titleList before any other work, so selection and underline treat
		// this tab like a plain one.
		this.titleList.add(tvTitle);
		tvTitle.setText(strTitle);
		tvTitle.setGravity('\021');
		tvTitle.setPadding((int) (this.gapWidth / 2.0f), getPaddingTop(),
				(int) (this.gapWidth / 2.0f), getPaddingBottom());
		tvTitle.setTextColor(this.defaultColor);
		tvTitle.setTextSize(0, this.tabTextSize);
		linearLayout.addView(tvTitle, generateDefaultLayoutParams());
		ImageView imageView = new ImageView(getContext());
		this.image = imageView;
		imageView.setBackgroundResource(backgroundResId);
		LayoutParams localLayoutParams = generateDefaultLayoutParams();
		localLayoutParams.leftMargin = 0;
		linearLayout.addView(imageView, localLayoutParams);
		addView(linearLayout);
		linearLayout.setOnClickListener(new LinearLayoutTabViewOnClickListener(this, tvTitle,linearLayout));	
	}
	
	class LinearLayoutTabViewOnClickListener implements OnClickListener{

		HomeTabView homeTabView;
		LinearLayout linearLayout;
		TextView textView;
		public LinearLayoutTabViewOnClickListener(HomeTabView paramHomeTabView,
				TextView paramTextView,LinearLayout paramLinearLayout)
		{
			homeTabView = paramHomeTabView;
			this.textView = paramTextView;
			linearLayout = paramLinearLayout;
		}
		@Override
		public void onClick(View v) {
			if(homeTabView.getiClickTabEvent()!=null){
				// Unlike plain tabs, the view passed to the listener is the wrapping layout, not
				// the title.
				homeTabView.getiClickTabEvent().clickTab(homeTabView.titleList.indexOf(textView), linearLayout);
			}
		}
	}
	
	/**
	 * Restores the previously selected title before marking the new one, so only one title is
	 * coloured and scaled at a time.
	 */
	private void setCurrentTitle(){
		if(tvCurrentTitle!=null){
			tvCurrentTitle.setTextColor(defaultColor);
			// clearAnimation is needed because fill-after keeps the old title scaled otherwise.
			tvCurrentTitle.clearAnimation();
		}
		tvCurrentTitle = titleList.get(currentTitleIndex);
		tvCurrentTitle.setTextColor(selectColor);
		if(animation){
			// Scales around the title's centre from 1 to zoomScale over 150 ms and holds the end
			// size.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setFillAfter(true);
			scaleAnimation.setDuration(150);
			tvCurrentTitle.startAnimation(scaleAnimation);
		}
	}
	
	public void setCurrentTab(int paramInt){
		this.currentTitleIndex = paramInt;
		// invalidate redraws so dispatchDraw moves the underline to the new index.
		invalidate();
		setCurrentTitle();
	}
	
	public static void logScrollPosition(int i, float f, int j) {
		Log.i("HomeTabView","position : "+i + ", positionOffset : "+ f+ ", positionOffsetPixels : "+ j);
	}
	
	/**
	 * paramInt is the initially selected index and must be a valid title position once titles are
	 * built.
	 */
	public void setTabViewList(int paramInt, List paramList){
		tabViewList = paramList;
		if(paramList==null)return;
		Iterator paramListItr = paramList.iterator();
		// i counts every list entry, including ones that are neither ITabTitle nor String and so
		// add no title; customIndex is matched against this list position.
		int i = -1;
		while(paramListItr.hasNext()){
			Object obj = paramListItr.next();
			i++;
			// An entry at customIndex becomes a picture tab only when a picture resource was set;
			// every other accepted entry becomes a plain title.
			if((obj instanceof ITabTitle)){
				if(this.customIndex==i){
					if(this.customResId > 0){
						setPicTitle(((ITabTitle)obj).getTabTitle(),customResId);
					}else{
						setTitle(((ITabTitle)obj).getTabTitle());
					}
				}else{
					setTitle(((ITabTitle)obj).getTabTitle());
				}
			}else if((obj instanceof String)){
				if(this.customIndex==i){
					if(this.customResId > 0){
						setPicTitle((String)obj,customResId);
					}else{
						setTitle((String)obj);
					}
				}else{
					setTitle((String)obj);
				}
			}
		}			
		this.currentTitleIndex = paramInt;
		// tabCount is the full list size, which can exceed the number of titles when entries are
		// skipped.
		this.tabCount = paramList.size();
		this.invalidate();
		setCurrentTitle();
	}
	
	public static interface ITabTitle{
		String getTabTitle();
	}
	
	public static interface IClickTab{
		void clickTab(int tabIndex,View clickedView);
	}
	
	public static void doNothing(){
		
	}

	public void setClickedTabEvent(IClickTab iClickTab){
		this.iClickTabEvent = iClickTab;
	}

	public final View getImage() {
		return this.image;
	}

	public final void setCurrentTabIndex(int tabIndex)
	{
		this.currentTitleIndex = tabIndex;
		invalidate();
		setCurrentTitle();
	}

	/**
	 * Reapplies the gap to titles already built, e.g. a width of 30 gives 15 pixels of padding on
	 * each side.
	 */
	public final void setGapWidth(int width)
	{
		this.gapWidth = width;
		Iterator<TextView> localIterator = this.titleList.iterator();
		while (true)
		{
			if (!localIterator.hasNext())
				return;
			TextView localTextView = (TextView)localIterator.next();
			int left = (int)(this.gapWidth / 2.0F);
			int top = getPaddingTop();
			int right = (int)(this.gapWidth / 2.0F);
			int bottom = getPaddingBottom();
			localTextView.setPadding(left,top,right,bottom);
		}
	}
}
