/*
 * Layout settings shared by CtaStack, Table, TextLayout and View, read from snake_case JSON keys
 * into camelCase fields and exposed read-only.
 */
package com.valsaro.tmte.models.learnmore;

import com.google.gson.annotations.SerializedName;

public class Style {

	@SerializedName("background_color")
	private String backgroundColor;
	/**
	 * These five int settings stay 0 when their key is missing from the JSON, so a caller cannot
	 * tell an absent value from an explicit zero.
	 */
	@SerializedName("bottom_padding")
	private int bottomPadding;
	@SerializedName("leading_percent")
	private int leadingPercent;
	@SerializedName("text_trailing")
	private int textTrailing;
	@SerializedName("top_padding")
	private int topPadding;
	@SerializedName("trailing_percent")
	private int trailingPercent;
	@SerializedName("vertical_align")
	private String verticalAlign;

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
