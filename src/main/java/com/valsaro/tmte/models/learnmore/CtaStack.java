package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.ViewContainer;

import e.a.d.y.c_2;

import java.util.List;

/**
 * Layout block for a learn-more page: an axis, the buttons to place along it, and their style.
 */
public class CtaStack {

	@c_2("axis")
	private String axis;
	@c_2("buttons")
	private List<ViewContainer> buttons;
	@c_2("style")
	private Style style;

	public String getAxis() {
		return axis;
	}

	/**
	 * The list is handed out as held, so changes by a caller show up in this object.
	 */
	public List<ViewContainer> getButtons() {
		return buttons;
	}

	public Style getStyle() {
		return style;
	}
}
