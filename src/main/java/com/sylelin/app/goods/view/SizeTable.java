/*
 * A custom View that measures its own height from a list of strings grouped three to a row.
 * setItems works out the row count and row height and then asks for a new layout. onMeasure turns
 * those values into an exact height and a width for each column. It also builds paints for normal
 * text, accent text and lines at construction.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sylelin.app.utils.TypeFaceUtils;

import java.util.List;

public class SizeTable extends View{
    private Paint textPaint;
    private int textSize = 13;
    private Paint linePaint;
    private Paint accentPaint;
    private int lineColor = Color.parseColor("#20000000");
    private int textColor = Color.parseColor("#666666");
    private int accentColor = Color.parseColor("#FF6699");
    private int cellHeight = 50;
    private List<String> items;
    private int rowCount;
    private int rowSpan;
    private int rowHeight;
    private int columnWidth;
    private int rowGap = 15;

    public SizeTable(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaints();
    }

    public SizeTable(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaints();
    }

    /**
     * Converts the sp and dip defaults to pixels by overwriting the same fields, so it must run
     * once only; a second run would scale them again. At density 2.0, cellHeight 50 becomes 100 px
     * and rowGap 15 becomes 30 px; the casts drop any fraction.
     */
    private void initPaints() {
    	textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
    			this.getResources().getDisplayMetrics());
    	cellHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cellHeight,
                this.getResources().getDisplayMetrics());
    	rowGap = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowGap,
                this.getResources().getDisplayMetrics());
    	
        this.linePaint = new Paint();
        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(2.0F);

        this.accentPaint = new Paint();
        this.accentPaint.setColor(accentColor);
        this.accentPaint.setTextSize(textSize);
        this.accentPaint.setAntiAlias(true);
        
        this.textPaint = new Paint();
        this.textPaint.setColor(textColor);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setAntiAlias(true);
        
        // The shared typeface goes on both text paints only when it is set; the line paint always
        // keeps the default.
        if(TypeFaceUtils.typeFace != null){
        	textPaint.setTypeface(TypeFaceUtils.typeFace);
        	accentPaint.setTypeface(TypeFaceUtils.typeFace);
        }
    }

    /**
     * Returns 0 for a null list and the list size otherwise.
     */
    public int getItemCount() {
        int count = 0;
        if (this.items != null) {
            List<String> list = this.items;
            count = 0;
            if (list != null)
                count = this.items.size();
        }
        return count;
    }

    public void setItems(List<String> paramList) {
        this.items = paramList;
        // The row values are reset first, so a null or empty list leaves zero rows and only the
        // padding height.
        this.rowCount = 0;
        this.rowSpan = 0;
        this.rowHeight = 0;
        if (getItemCount() != 0) {
            // This is (n + 2) / 3 in integer maths, which rounds n / 3 up. With 7 items it gives 9
            // / 3 = 3 rows, and with 6 items it gives 8 / 3 = 2.
            this.rowCount = ((-1 + (3 + getItemCount())) / 3);
            this.rowSpan = 1;
            this.rowHeight = (this.rowSpan * this.cellHeight);
        }
        // The height depends on the rows, so a new measure pass is needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Height = vertical padding + (rows - 1) gaps + rows × rowHeight. Three rows of 100 px
        // with 30 px gaps give 60 + 300 = 360 px plus padding.
        int i = 0 + (getPaddingTop() + getPaddingBottom());
        if (this.rowCount != 0) {
            i += (-1 + this.rowCount) * this.rowGap;
            i += this.rowCount * this.rowHeight;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the computed height is used no matter what the
        // parent offered.
        int j = View.MeasureSpec.makeMeasureSpec(i,
                1073741824);
        // Column width is the content width divided by 4. A 720 px width with no padding gives 180
        // px. The width spec goes to super unchanged.
        this.columnWidth = (-getPaddingLeft() - getPaddingRight() + View.MeasureSpec.getSize(paramInt1));
        this.columnWidth /= 4;
        super.onMeasure(paramInt1, j);
    }
}
