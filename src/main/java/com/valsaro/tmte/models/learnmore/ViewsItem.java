/*
 * Pairs a View with its "view_type" string, both read from one entry of the table's "views" array.
 */
package com.valsaro.tmte.models.learnmore;

import com.google.gson.annotations.SerializedName;

public class ViewsItem {

	@SerializedName("view")
	private View view;
	@SerializedName("view_type")
	private String viewType;

	public View getView() {
		return view;
	}

	public String getViewType() {
		return viewType;
	}
}
