package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.ViewContainer;

import e.a.d.y.c_2;

/**
 * Text parts of a view; any of description, eyebrow or title may be null.
 */
public class TextLayout {
	@c_2("description")
	private ViewContainer description;
	@c_2("eyebrow")
	private ViewContainer eyebrow;
	@c_2("style")
	private Style style;
	@c_2("title")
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
