package com.valsaro.tmte.models.learnmore;

import e.a.d.y.c_2;

/**
 * Layout values shared by stacks, tables, text layouts and views.
 */
public class Style {

	@c_2("background_color")
	private String backgroundColor;
	/**
	 * Java leaves int fields at 0 when nothing sets them, so a missing padding or percent reads as
	 * 0 rather than null.
	 */
	@c_2("bottom_padding")
	private int bottomPadding;
	@c_2("leading_percent")
	private int leadingPercent;
	@c_2("text_trailing")
	private int textTrailing;
	@c_2("top_padding")
	private int topPadding;
	@c_2("trailing_percent")
	private int trailingPercent;
	@c_2("vertical_align")
	private String verticalAlign;

	/**
	 * Returned as the raw string; parsing it into a color is left to the caller.
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public int getLeadingPercent() {
		return leadingPercent;
	}

	public int getTextTrailing() {
		return textTrailing;
	}

	public int getTopPadding() {
		return topPadding;
	}

	public int getTrailingPercent() {
		return trailingPercent;
	}

	public String getVerticalAlign() {
		return verticalAlign;
	}
}
