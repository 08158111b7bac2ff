/*
 * Dark and light image setting tags, read into ImageSpec.imgSetting.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicImageSetting(val value: String)
{
    DARK_SETTING_IMAGE("dark-setting-image"),
    LIGHT_SETTING_IMAGE("light-setting-image")
}
