/*
 * Holds what HomeDataDeserializer produces: the user values read from JSON, the flat display list,
 * the kept groups, and the map from group id to section position.
 */
package com.valsaro.tmtcore.models.home

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.models.home.group.Group

class HomeModel: BaseComponent() {

    @SerializedName("is_on_day")
    var isOnDay :Boolean = false

    @SerializedName("first_name")
    var firstName: String? = null

    private var modelListField: ArrayList<BaseComponent>? = null
    /**
     * Never returns null, because the first read of an unset list stores and returns a new empty
     * one. The setter keeps the given list itself.
     */
    var modelList: ArrayList<BaseComponent>
        get() {
            if (modelListField == null)
                modelListField = ArrayList()
            return modelListField as ArrayList<BaseComponent>
        }
        set(modelList) {
            this.modelListField = modelList
        }

    private var groupListField: ArrayList<Group>? = null
    var groupList: ArrayList<Group>
        get() {
            if (groupListField == null)
                groupListField = ArrayList()
            return groupListField as ArrayList<Group>
        }
        set(groupList) {
            this.groupListField = groupList
        }

    /**
     * Unlike the lists, this stays null until it is set, for example when the JSON has no content.
     */
    var groupHeader: HashMap<String, Int>? = null
}
