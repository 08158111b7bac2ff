package com.valsaro.tmte.models.learnmore;

import e.a.d.y.c_2;

/**
 * Root of a learn-more page: an optional button stack plus a table of views.
 */
public class LearnMorePage {

	@c_2("cta_stack")
	private CtaStack ctaStack;
	@c_2("table")
	private Table table;

	/**
	 * Null when the page carries no button stack; callers check before use.
	 */
	public CtaStack getCtaStack() {
		return ctaStack;
	}

	public Table getTable() {
		return table;
	}

}
