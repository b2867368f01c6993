/*
 * CustomTextView subclass that holds link settings: a link colour that defaults to the main_pink
 * resource and a flag for whether links are enabled. It can also show HTML text with every span
 * removed.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.quadelia.eshop.youfan.R;

public class ArticleTextView extends CustomTextView {
	private boolean linkEnabled = true;

	private boolean colorSet = false;

	// Link Color
	private int linkColor = getResources().getColor(R.color.main_pink);

	public ArticleTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ArticleTextView(final Context context, final AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setLinkColor(int color) {
		linkColor = color;
		colorSet = false;
	}

	public final void setTextWithoutLinks(Spanned html) {
		URLSpan[] urls = html.getSpans(0, html.length(), URLSpan.class);
		SpannableStringBuilder style = new SpannableStringBuilder(html);
		// clearSpans removes every span, links and styling alike, so only the plain characters are
		// shown.
		style.clearSpans();
		for (URLSpan span : urls) {
		}
		CharSequence text = style;
		setText(text);
	}

	/**
	 * Sets whether links are enabled.
	 * 
	 * @param linkEnabled
	 *            boolean
	 */
	public final void setLinkEnabled(final boolean linkEnabled) {
		this.linkEnabled = linkEnabled;
	}

}
