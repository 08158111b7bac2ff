/*
 * Refreshes the overview's router fields from the view model's holder. These are the selected
 * router, its space-formatted line number, and badge and alt-text resource ids chosen by router
 * type. Mesh eligibility is rechecked by the same router type.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.twcore.extensions.formatPhoneWithSpaces
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Suppress("UseDataClass")
internal class RouterStateUpdate(
    private val model: HSIOverviewViewModel
) : (HSIOverviewScreenState) -> HSIOverviewScreenState {
    override fun invoke(status: HSIOverviewScreenState): HSIOverviewScreenState {
        val selectedUserRouter = model.holder.userRouter
        val tmpLine = formatPhoneWithSpaces(selectedUserRouter?.msisdn)
        // When formatting yields a blank string, the localized empty placeholder is shown instead.
        val lineNumber = tmpLine.ifBlank {
            model.languageService.getFormattedString(R.string.empty_default_placeholder_new)
        }
        val routerBadge: Int = model.routerIllustrationsUtility
            .getRouterBadge(model.holder.getRouterType())
        // This alt-text resource id is stored in illustrationMeshRouterOffline.
        val routerAltText: Int = model.routerIllustrationsUtility
            .getRouterBannerAlt(model.holder.getRouterType())

        return status.copy(
            selectedUserRouter = selectedUserRouter,
            internetLineNumber = lineNumber,
            illustrationRouterOffline = routerBadge,
            illustrationMeshRouterOffline = routerAltText,
            isMeshEligible = model.meshUtil.isEligibleForMesh(
                model.holder.getRouterType()
            )
        )
    }
}
