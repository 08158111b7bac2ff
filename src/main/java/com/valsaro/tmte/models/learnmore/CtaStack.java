/*
 * Gson model for a row or column of call-to-action buttons: a list of ViewContainer entries, an
 * axis string and a Style, exposed only through getters, so values come solely from
 * deserialization.
 */
package com.valsaro.tmte.models.learnmore;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CtaStack {

	@SerializedName("axis")
	private String axis;
	@SerializedName("buttons")
	private List<ViewContainer> buttons;
	@SerializedName("style")
	private Style style;

	public String getAxis() {
		return axis;
	}

	public List<ViewContainer> getButtons() {
		return buttons;
	}

	public Style getStyle() {
		return style;
	}
}
