/*
 * Component that holds a landing page and a list of child components.
 */
package com.valsaro.tmtcore.components

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.models.landingpage.LandingPage

class ComponentList : BaseComponent() {
	// Created lazily on first access
	var modelList: ArrayList<BaseComponent>? = null
		get() {
			// Any read after the field is set to null gets a fresh empty list.
			if (field == null) {
				field = ArrayList()
			}
			return field
		}

	@SerializedName("page")
	var page: LandingPage = LandingPage()
}
