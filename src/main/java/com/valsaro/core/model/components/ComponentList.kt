package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.models.landingpage.LandingPage
import java.util.ArrayList

/**
 * class that get the list of component from landing page
 *
 */
class ComponentList : BaseComponent() {

    @SerializedName("page")
    var page: LandingPage = LandingPage()

    // Created on first access when not set (e.g. left null by deserialization)
    var modelList: ArrayList<BaseComponent>? = null
        get() {
            if (field == null) {
                field = ArrayList()
            }
            // Never returns null; assigning null makes the next read return a fresh empty list.
            return field
        }
}
