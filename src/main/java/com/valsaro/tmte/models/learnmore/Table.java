/*
 * Gson model for a styled table whose "views" array becomes an ordered list of ViewsItem rows,
 * each pairing a type string with its View.
 */
package com.valsaro.tmte.models.learnmore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Table{

	@SerializedName("style")
	private Style style;
	@SerializedName("views")
	private List<ViewsItem> views;

	public Style getStyle(){
		return style;
	}

	public List<ViewsItem> getViews(){
		return views;
	}
}
