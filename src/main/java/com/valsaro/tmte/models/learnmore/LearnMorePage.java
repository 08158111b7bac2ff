/*
 * Root of the learn-more JSON, mapping "cta_stack" to a CtaStack and "table" to a Table; an absent
 * key leaves that field null.
 */
package com.valsaro.tmte.models.learnmore;

import com.google.gson.annotations.SerializedName;

public class LearnMorePage {

	@SerializedName("cta_stack")
	private CtaStack ctaStack;
	@SerializedName("table")
	private Table table;

	public CtaStack getCtaStack() {
		return ctaStack;
	}

	public Table getTable() {
		return table;
	}

}
