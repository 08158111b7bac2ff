/*
 * Turns a card's tag strings into an ImageSpec holding image style, type, light or dark setting
 * and aspect ratio. buildImageSpec tests every tag against each enum value through
 * DatHelpers.containsConcatenated, and in each group the first constant checked that any tag
 * matches wins. Groups with no match leave their field null, but the aspect ratio is always set,
 * falling back on the card size.
 */
package com.valsaro.dynamiccards.shared.tags

import app.callbacks.DatHelpers

object DynamicCardTagMapper {

    @JvmStatic
    fun buildImageSpec(size: DynamicCardSize?, tags: List<String>?): ImageSpec {
        // A null or empty tag list makes every any-check false, so style, type and setting stay
        // null.
        val spec = ImageSpec()

        // Foreground is tested first, so tags matching both styles give FOREGROUND.
        if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageStyle.FOREGROUND.value, it, false) } == true) {
            spec.imgStyle = DynamicImageStyle.FOREGROUND
        } else if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageStyle.BACKGROUND.value, it, false) } == true) {
            spec.imgStyle = DynamicImageStyle.BACKGROUND
        }

        if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageType.ICON.value, it, false) } == true) {
            spec.imgType = DynamicImageType.ICON
        } else if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageType.LOGO.value, it, false) } == true) {
            spec.imgType = DynamicImageType.LOGO
        }

        if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageSetting.DARK_SETTING_IMAGE.value, it, false) } == true)  {
            spec.imgSetting = DynamicImageSetting.DARK_SETTING_IMAGE
        } else if (tags?.any { DatHelpers.containsConcatenated("/", DynamicImageSetting.LIGHT_SETTING_IMAGE.value, it, false) } == true)  {
            spec.imgSetting = DynamicImageSetting.LIGHT_SETTING_IMAGE
        }

        // Aspect ratio from the tags, falling back to one based on the card size
        when {
            // The ratios are tried in this order, so tags matching both 4x3 and 1x1 give 1.33f.
            tags?.any { DatHelpers.containsConcatenated("/", DynamicImageAspectRatio.RATIO_4_BY_1.value, it, false) } == true -> spec.imgAspectRatio = 4f
            tags?.any { DatHelpers.containsConcatenated("/", DynamicImageAspectRatio.RATIO_16_BY_9.value, it, false) } == true -> spec.imgAspectRatio = 1.77f
            tags?.any { DatHelpers.containsConcatenated("/", DynamicImageAspectRatio.RATIO_4_BY_3.value, it, false) } == true -> spec.imgAspectRatio = 1.33f
            tags?.any { DatHelpers.containsConcatenated("/", DynamicImageAspectRatio.RATIO_3_BY_4.value, it, false) } == true -> spec.imgAspectRatio = 0.75f
            tags?.any { DatHelpers.containsConcatenated("/", DynamicImageAspectRatio.RATIO_1_BY_1.value, it, false) } == true -> spec.imgAspectRatio = 1f
            else ->
            {
                // With no ratio tag, LARGE gives 1.33f and any other size, null included, gives
                // 0.75f.
                spec.imgAspectRatio = when (size) {
                    DynamicCardSize.LARGE -> 1.33f
                    else -> 0.75f
                }
            }
        }
        return spec
    }

}
