/*
 * Describes a contest reveal payload as nested immutable data classes that Gson fills by matching
 * each @SerializedName key, and that @Parcelize makes Parcelable so a parsed instance can be put
 * into a Bundle or Intent. Data runs from RevealInfo through Reveal to Game, which splits into a
 * base wheel, lose-screen content and a win animation. Every property is nullable, so readers must
 * null-check at each level of the chain. The classes hold no shared state and need no call order.
 */
package com.meldalio.tworld.feature.gamesinterface.models.reveal

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.ThemeOverride
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

/**
 * Top-level object; the contest key and title sit beside the reveal rather than inside it.
 */
@Parcelize
data class RevealInfo(
    @SerializedName("contest_key")
    val contestKey: String?,
    @SerializedName("contest_title")
    val contestTitle: String?,
    @SerializedName("reveal")
    val reveal: Reveal?
) : Parcelable {

    /**
     * The game is nullable here, so a reveal can arrive with only its id, type and code.
     */
    @Parcelize
    data class Reveal(
        @SerializedName("game")
        val game: Game?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("code")
        val code: String?
    ) : Parcelable

    /**
     * Groups the parts a reveal game shows: the base state, then the lose or win outcome content.
     */
    @Parcelize
    data class Game(
        @SerializedName("base")
        val base: Base?,
        @SerializedName("lose")
        val lose: Lose?,
        @SerializedName("win")
        val win: Win?
    ) : Parcelable

    /**
     * Pairs the wheel shown before the outcome with a campaign id string.
     */
    @Parcelize
    data class Base(
        @SerializedName("campaign_id")
        val campaignId: String?,
        @SerializedName("wheel")
        val wheel: Wheel?
    ) : Parcelable

    @Parcelize
    data class Wheel(
        @SerializedName("asset_data")
        val assetData: AssetData?,
        @SerializedName("type")
        val type: String?
    ) : Parcelable

    @Parcelize
    data class AssetData(
        @SerializedName("accessibility_value")
        val accessibilityValue: String?,
        @SerializedName("size")
        val size: Size?,
        @SerializedName("url")
        val url: String?
    ) : Parcelable

    /**
     * Height and width are nullable Ints; the code gives them no unit.
     */
    @Parcelize
    data class Size(
        @SerializedName("height")
        val height: Int?,
        @SerializedName("width")
        val width: Int?
    ) : Parcelable

    /**
     * Only class here whose properties default to null, so Kotlin code can build a Lose with any
     * subset of arguments, for example Lose(title = t).
     */
    @Parcelize
    data class Lose(
        @SerializedName("background_asset")
        val backgroundAsset: Asset? = null,
        @SerializedName("body_asset")
        val bodyAsset: Asset? = null,
        @SerializedName("cta")
        val cta: Cta? = null,
        @SerializedName("description")
        val description: Description? = null,
        @SerializedName("title")
        val title: Title? = null
    ) : Parcelable

    /**
     * The lose screen's call-to-action: its text is in value, its look in style and variant, and
     * its target in location.
     */
    @Parcelize
    data class Cta(
        @SerializedName("variant")
        val variant: Variant?,
        @SerializedName("location")
        val location: Location?,
        @SerializedName("style")
        val style: CtaStyle?,
        @SerializedName("value")
        val value: String?
    ) : Parcelable

    @Parcelize
    data class Variant(
        @SerializedName("variant_name")
        val variantName: VariantType?,
        @SerializedName("theme_override")
        val themeOverride: ThemeOverride?
    ) : Parcelable

    /**
     * Parameters is a single String, not a map, so any structure inside it has to be parsed by the
     * reader.
     */
    @Parcelize
    data class Location(
        @SerializedName("deep_link")
        val deepLink: String?,
        @SerializedName("feature")
        val feature: String?,
        @SerializedName("parameters")
        val parameters: String?,
        @SerializedName("scope")
        val scope: Scope?
    ) : Parcelable

    /**
     * RequiresAuth is a Boolean? so a missing value stays null and is distinct from false.
     */
    @Parcelize
    data class Scope(
        @SerializedName("requires_auth")
        val requiresAuth: Boolean?
    ) : Parcelable

    @Parcelize
    data class CtaStyle(
        @SerializedName("background_color")
        val backgroundColor: String?,
        @SerializedName("border")
        val border: Border?,
        @SerializedName("text_color")
        val textColor: String?
    ) : Parcelable

    /**
     * Color and style are free-form strings, and width is an Int with no unit given in the code.
     */
    @Parcelize
    data class Border(
        @SerializedName("color")
        val color: String?,
        @SerializedName("style")
        val style: String?,
        @SerializedName("width")
        val width: Int?
    ) : Parcelable

    /**
     * Description and Title declare the same four fields, share the Style and Variant types, and
     * Cta reuses Variant as well.
     */
    @Parcelize
    data class Description(
        @SerializedName("variant")
        val variant: Variant?,
        @SerializedName("style")
        val style: Style?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("value")
        val value: String?
    ) : Parcelable

    @Parcelize
    data class Style(
        @SerializedName("align")
        val align: String?,
        @SerializedName("font")
        val font: Font?,
        @SerializedName("text_color")
        val textColor: String?
    ) : Parcelable

    @Parcelize
    data class Font(
        @SerializedName("size")
        val size: Int?,
        @SerializedName("style")
        val style: String?
    ) : Parcelable

    @Parcelize
    data class Title(
        @SerializedName("variant")
        val variant: Variant?,
        @SerializedName("style")
        val style: Style?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("value")
        val value: String?
    ) : Parcelable

    /**
     * Win carries a single animation Asset, unlike Lose, which has several parts.
     */
    @Parcelize
    data class Win(
        @SerializedName("animation")
        val animation: Asset?
    ) : Parcelable
}
