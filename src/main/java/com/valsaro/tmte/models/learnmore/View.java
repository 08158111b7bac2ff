package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.Asset;

import e.a.d.y.c_2;

/**
 * One view: an asset, its style and an optional text layout.
 */
public class View {

	/**
	 * The annotation lists the keys asset, background_asset and icon for this one field.
	 */
	@c_2(value = "asset", alternate = {"background_asset", "icon"})
	private Asset asset;
	@c_2("style")
	private Style style;
	@c_2("text_layout")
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
