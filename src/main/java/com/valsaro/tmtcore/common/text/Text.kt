package com.valsaro.tmtcore.common.text

import android.os.Parcelable
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.style.TextStyle
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import androidx.compose.ui.text.style.TextDecoration
import com.google.gson.annotations.SerializedName

@Parcelize
@Serializable
data class Text(
    @field:SerializedName("style")
    var textStyle: TextStyle? = TextStyle(),
    @field:SerializedName("type")
    var type: String = "",
    @field:SerializedName("value")
    var value: String = ""
) : Parcelable {
    // Serialized through the contextual serializer; not written to the parcel.
    @Contextual
    var textDecoration: TextDecoration = TextDecoration.None

    /**
     * textDecoration sits outside the primary constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy always starts from TextDecoration.None again.
     */
    constructor(
        textStyle: TextStyle? = TextStyle(),
        type: String = "",
        value: String = "",
        textDecoration: TextDecoration = TextDecoration.None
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
