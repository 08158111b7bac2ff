/*
 * Describes a component that holds CTA buttons laid out along an axis, which defaults to "V", with
 * an empty list by default.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonStack(
    @SerializedName("axis") val axis: String = "V",
    @SerializedName("list") val list: List<CTAButton> = emptyList(),
) : BaseComponent()
