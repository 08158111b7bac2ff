package com.valsaro.tmtcore.models.home

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.style.CardStyle

import kotlinx.parcelize.Parcelize

/**
 * base model.
 */
@Parcelize
open class BaseModel(

    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("sourceId")
    @Expose
    var sourceId: String? = null,

    @SerializedName("incentiveName")
    @Expose
    var incentiveName: String? = null,

    @SerializedName("ruleName")
    @Expose
    var ruleName: String? = null,

    @SerializedName("rewardKey")
    var rewardKey: String? = null,

    @SerializedName("contents")
    private var contents: String? = null,

    @SerializedName("backgroundColor")
    var backgroundColor: String = "",

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("groupId")
    var group_id: String? = null,

    @SerializedName("style")
    @Expose
    var style: CardStyle = CardStyle(),

    private var contentKey: String? = null,

    var rank: Int = 0,

    var tabPosition: Int = 0,

    var sectionPosition: Int = 0,

    var modulePosition: Int = 0,

    var viewType: String? = null,

    var groupName: String? = null,

    @SerializedName("bannerBackgroundColor")
    var bannerBackgroundColor: String? = null,

    @SerializedName("moduleType")
    var moduleType: String = ""

) : Parcelable
