/*
 * Maps each RouterType to the drawable or string resource ID used to show that router, with one
 * method per kind of image or text. Every method is a plain when over the type with no shared
 * state, so the injected singleton can be called in any order. All methods except
 * getRouterTypeIcon take a non-null type and list every case without an else branch, so a new
 * RouterType case fails to compile until each of them gets a branch.
 */
package com.meldalio.tworld.routersdkinterface.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meldalio.tworld.routersdkinterface.R
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One stateless instance is provided through javax.inject; callers receive resource IDs, not
 * loaded drawables or strings, and resolve them against resources themselves.
 */
@Singleton
class RouterIllustrationsUtility @Inject constructor() {
    @DrawableRes
    fun getRouterIllustration(routerType: RouterType): Int {
        return when (routerType) {
            // In every method of this class these two router types share one branch, so changing a
            // resource here changes it for both.
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_green
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_green
            RouterType.NOKIA -> R.drawable.routersel_nod_yellow
            // SAGEMCOM returns the same resource as ARCADYAN_KVD21 here and in every other method,
            // so the two show identical art and text.
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_green
        }
    }

    /**
     * Accepts a null type, unlike the other methods; null is the only value that reaches the else
     * branch, since every case is listed above it.
     */
    @DrawableRes
    fun getRouterTypeIcon(type: RouterType?): Int {
        return when (type) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_mtt11nr
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncgprime
            RouterType.NOKIA -> R.drawable.routersel_pokat_g6
            RouterType.SAGEMCOM -> R.drawable.routersel_ncgprime
            else -> {
                // Generic icon returned when no router type is given.
                R.drawable.icon_routers
            }
        }
    }

    @DrawableRes
    fun getRouterBanner(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_banner
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_banner
            RouterType.NOKIA -> R.drawable.routersel_nod_banner
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_banner
        }
    }

    @DrawableRes
    fun getRouterThumbnail(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_thumbnail
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_thumbnail
            RouterType.NOKIA -> R.drawable.routersel_nod_thumbnail
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_thumbnail
        }
    }

    @DrawableRes
    fun getRouterBadge(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_badge
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_badge
            RouterType.NOKIA -> R.drawable.routersel_nod_badge
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_badge
        }
    }

    @DrawableRes
    fun getRouterHeader(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_header_green
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_header
            RouterType.NOKIA -> R.drawable.routersel_nod_header_yellow
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_header
        }
    }

    /**
     * Returns a string resource ID, so callers resolve it as text rather than pass it to an image
     * view.
     */
    @StringRes
    fun getRouterTitleText(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.string.description_router_go4_magenta
            RouterType.ARCADYAN_KVD21 -> R.string.routersel_body_ncgprime
            RouterType.NOKIA -> R.string.routersel_body_g6
            RouterType.SAGEMCOM -> R.string.routersel_body_ncgprime
        }
    }

    /**
     * Returns exactly the same IDs as getRouterBanner for every type; the two mappings are
     * separate copies, so an edit to one does not carry over to the other.
     */
    @DrawableRes
    fun getRouterBannerAlt(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_banner
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_banner
            RouterType.NOKIA -> R.drawable.routersel_nod_banner
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_banner
        }
    }

    /**
     * Same mapping as getRouterThumbnail for every type, kept as a separate copy.
     */
    @DrawableRes
    fun getRouterThumbnailAlt(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_g4s1_thumbnail
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncg_thumbnail
            RouterType.NOKIA -> R.drawable.routersel_nod_thumbnail
            RouterType.SAGEMCOM -> R.drawable.routersel_ncg_thumbnail
        }
    }

    @DrawableRes
    fun getRouterLogo(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_go4_icon
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_ncgprime_icon_new
            RouterType.NOKIA -> R.drawable.routersel_g6_icon_new
            RouterType.SAGEMCOM -> R.drawable.routersel_ncgprime_icon_new
        }
    }

    /**
     * Second string mapping next to getRouterTitleText; the result is resolved as text, not as an
     * image.
     */
    @StringRes
    fun getRouterDescriptionText(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.string.apptrouter_howto_body_go4heading
            RouterType.ARCADYAN_KVD21 -> R.string.routersel_howto_body_ncg
            RouterType.NOKIA -> R.string.routersel_howto_body_g6
            RouterType.SAGEMCOM -> R.string.routersel_howto_body_ncg
        }
    }

    /**
     * Returns the first of two how-to images per type and getRouterPhotoAlt returns the second;
     * every referenced resource must exist for the code to build.
     */
    @DrawableRes
    fun getRouterPhoto(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_how_to_1_go4
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_how_to_1_ncg
            RouterType.NOKIA -> R.drawable.routersel_how_to_1_g6
            RouterType.SAGEMCOM -> R.drawable.routersel_how_to_1_ncg
        }
    }

    @DrawableRes
    fun getRouterPhotoAlt(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.routersel_how_to_2_go4
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_how_to_2_ncg
            RouterType.NOKIA -> R.drawable.routersel_how_to_2_g6
            RouterType.SAGEMCOM -> R.drawable.routersel_how_to_2_ncg
        }
    }

    @DrawableRes
    fun getRouterCaptionText(routerType: RouterType): Int {
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.apptrouter_howto_caption_go4heading
            RouterType.ARCADYAN_KVD21 -> R.drawable.routersel_howto_caption_ncg
            RouterType.NOKIA -> R.drawable.routersel_body_caption_g6
            RouterType.SAGEMCOM -> R.drawable.routersel_howto_caption_ncg
        }
    }
}
