/*
 * Open base class whose mutable fields hold shared component metadata: ids, grouping, view type,
 * section, tab and module positions, visibility, incentive and rule names, logging data and a
 * reward.
 */
package com.valsaro.core.model.components

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.properties.Reward

import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseComponent : Parcelable {

    var groupName:String? = null
    @SerializedName("id")
    var id: String = ""

    @SerializedName("group_id")
    var groupId: String = ""

    var viewType:String? = null

    @SerializedName("show_in_home")
    var showInHome: Boolean = false
    var sectionPosition = 0

    var tabPosition:Int=0

    @SerializedName("source_id")
    var sourceId: String = ""

    var isFullyVisible: Boolean = false

    /** String to identify the reward incentive */
    @SerializedName("incentive_id")
    var incentiveId: String = ""

    @SerializedName("incentive_name")
    var incentiveName: String = ""

    @SerializedName("rule_name")
    var ruleName: String = ""

    @SerializedName("module_type")
    var moduleType: String = ""

    /**
     * A JSON null replaces the empty-map default with null.
     */
    @SerializedName("logging_data")
    var loggingData: Map<String, String>? = mapOf()

    @SerializedName("reward")
    var reward: Reward? = Reward()

    var modulePosition: Int = 0
}
