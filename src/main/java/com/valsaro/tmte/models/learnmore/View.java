/*
 * Model for one table entry that combines an optional Asset, a Style and a TextLayout.
 */
package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.Asset;

import com.google.gson.annotations.SerializedName;

public class View {

	/**
	 * Gson fills asset from whichever of "asset", "background_asset" or "icon" is present; if
	 * several are present, the last one read wins.
	 */
	@SerializedName(value = "asset", alternate = {"background_asset", "icon"})
	private Asset asset;
	@SerializedName("style")
	private Style style;
	@SerializedName("text_layout")
	private TextLayout textLayout;

	public Asset getAsset() {
		return asset;
	}

	public Style getStyle() {
		return style;
	}

	public TextLayout getTextLayout() {
		return textLayout;
	}
}
