/*
 * Holds what HomeDataDeserializer builds for the home screen: the on-day flag, the first name, the
 * flattened list of headers and modules, the kept groups, and a map from group id to section
 * index.
 */
package com.valsaro.core.model.models.home

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group

/**
 * home model.
 */
class HomeModel : BaseComponent() {

    @SerializedName("is_on_day")
    var isOnDay: Boolean = false

    @SerializedName("first_name")
    var firstName: String? = null

    /**
     * Reading a null list stores and returns a new empty one, so callers get an empty list even
     * after assigning null.
     */
    var modelList: ArrayList<BaseComponent>? = null
        get() {
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }

    var groupList: ArrayList<Group>? = null
        get() {
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }

    /**
     * Has no lazy default, so it stays null unless deserialization gets past the content check.
     */
    var groupHeader:  HashMap<String, Int>? = null
}
