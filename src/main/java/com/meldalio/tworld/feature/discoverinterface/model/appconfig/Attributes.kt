package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Border
import kotlinx.serialization.Serializable

/**
 * Attributes in a component tree provide additional customization or control parameters
 * for the rendering or behavior of individual UI components.
 * These attributes can specify various display and interaction properties,
 * such as colors, alignment, font options, background settings, and layout details.
 *
 * #### Usage:
 * Attributes allow fine-tuning the visual or behavioral properties of a component without altering
 * its structural or logical definition. This can include text formatting,
 * color customization, padding settings, and more.
 *
 * #### Example Attributes:
 * - `linkColor`: The color for any hyperlink elements in the component.
 * - `textColor`: The color for the textual content displayed within the component.
 * - `align`: Specifies the text alignment within the component.
 * - `font`: Contains font-specific configurations.
 * - `backgroundColor`: The background color settings for the component.
 * - `paddingEnabled`: Indicates whether padding should be applied within the component.
 * - `border`: Contains border customization settings.
 *
 * These attributes provide customization to enhance the visual appeal
 * and usability of components across various screens and layouts.
 *
 * ###  Properties:
 * @property linkColor The color applied to any links in the component.
 * @property textColor The color applied to text content within the component.
 * @property align The alignment of text within the component.
 * @property font An instance of `Font` specifying font properties.
 * @property backgroundColor The background color of the component.
 * @property paddingEnabled Indicates whether padding should be applied within the component.
 * @property border An instance of `Border` defining border properties.
 */
@Serializable
data class Attributes(
    @SerializedName("link_color")
    val linkColor: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("align")
    val align: String? = null,
    @SerializedName("font")
    val font: Font? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("padding_enabled")
    val paddingEnabled: Boolean = true,
    @SerializedName("border")
    val border: Border? = null,
)
