package com.valsaro.tmte.models.learnmore;

import e.a.d.y.c_2;

import java.util.List;

/**
 * Ordered list of views under one shared style.
 */
public class Table{

	@c_2("style")
	private Style style;
	@c_2("views")
	private List<ViewsItem> views;

	public Style getStyle(){
		return style;
	}

	/**
	 * The order of the list is the order of the views; it may be null when none were given.
	 */
	public List<ViewsItem> getViews(){
		return views;
	}
}
