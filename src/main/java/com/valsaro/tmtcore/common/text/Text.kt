package com.valsaro.tmtcore.common.text

import android.os.Parcelable
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.style.TextStyle
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import n2.i_2
import qh.b_2

@Parcelize
@Serializable
data class Text(
    @field:b_2("style")
    var textStyle: TextStyle? = TextStyle(),
    @field:b_2("type")
    var type: String = "",
    @field:b_2("value")
    var value: String = ""
) : Parcelable {
    // Serialized through the contextual serializer; not written to the parcel.
    @Contextual
    var textDecoration: i_2 = i_2.b

    /**
     * textDecoration sits outside the primary constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy always starts from i_2.b again.
     */
    constructor(
        textStyle: TextStyle? = TextStyle(),
        type: String = "",
        value: String = "",
        textDecoration: i_2 = i_2.b
    ) : this(textStyle, type, value) {
        this.textDecoration = textDecoration
    }

    /**
     * Only type "html" yields impression info, with link name "link"; every other type gives null.
     */
    fun getInteraction(): BaseImpressionInfo? = if (type == "html") {
        BaseImpressionInfo(linkName = "LINK".lowercase())
    } else null
}
