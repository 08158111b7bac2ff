/*
 * Text block made of an eyebrow, a title and a description, each a ViewContainer, plus a Style;
 * View reads it from "text_layout".
 */
package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.SerializedName;

public class TextLayout {
	/**
	 * Each ViewContainer field is null when its key is missing, so check it before use.
	 */
	@SerializedName("description")
	private ViewContainer description;
	@SerializedName("eyebrow")
	private ViewContainer eyebrow;
	@SerializedName("style")
	private Style style;
	@SerializedName("title")
	private ViewContainer title;

	public ViewContainer getDescription() {
		return description;
	}

	public ViewContainer getEyebrow() {
		return eyebrow;
	}

	public Style getStyle() {
		return style;
	}

	public ViewContainer getTitle() {
		return title;
	}
}
