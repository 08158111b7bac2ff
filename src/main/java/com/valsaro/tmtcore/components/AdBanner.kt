package com.valsaro.tmtcore.components

import android.os.Parcelable
import com.valsaro.tmtcore.common.modifier.Size
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text
import kotlinx.parcelize.Parcelize
import qh.b_2

/**
 * Every property has a default, so AdBanner() with no arguments is valid and each instance builds
 * its own default objects.
 */
@Parcelize
data class AdBanner(
    @field:b_2("style")
    val style: CardStyle = CardStyle(),
    @field:b_2("eyebrow")
    val eyebrow: Text = Text(),
    @field:b_2("bottom_copy")
    val bottomCopy: Text = Text(),
    @field:b_2("ad_meta")
    val adMeta: AdMeta = AdMeta()
) : BaseComponent() {
    @Parcelize
    data class AdMeta(
        @field:b_2("id")
        val id: String = "",
        @field:b_2("type")
        val type: String = "",
        @field:b_2("size")
        val size: Size = Size()
    ) : Parcelable
}
