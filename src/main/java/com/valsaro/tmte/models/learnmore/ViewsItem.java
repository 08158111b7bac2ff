package com.valsaro.tmte.models.learnmore;

import e.a.d.y.c_2;

/**
 * Pairs a view with the type string that says how to show it.
 */
public class ViewsItem {

	@c_2("view")
	private View view;
	@c_2("view_type")
	private String viewType;

	public View getView() {
		return view;
	}

	/**
	 * Returned as given, with no check against a fixed set of types.
	 */
	public String getViewType() {
		return viewType;
	}
}
