/*
 * Holds ready-made composable lambdas as vals on nested singleton objects, grouped by the screen
 * they serve. Each lambda is built once, when its object is first accessed, and every caller then
 * shares that same instance. The lambdas read theme, language and test-tag helpers from
 * composition locals when they run.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWTextWithTopImage
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

object ComposableSingletons {

    object ConnectBottomSheetAllContentKt {
        /**
         * The LazyItemScope receiver lets this lambda be passed as a lazy-list item; it shows the
         * localized set-location-later text under the places error test tag.
         */
        val placesErrorCardLambda: @Composable LazyItemScope.() -> Unit = {
            TWTextWithTopImage(getFormattedString(LocalLanguageService.current, R.string.connect__set_location_later__description_Z8739), modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "connect_home_sheet_places_error_card"), )
        }
    }

    object ConnectBottomSheetBaseKt {
        val sheetBaseLambda: @Composable () -> Unit = {
            spinnerIcon()
        }

    }

    object ConnectBottomSheetDetailContentKt {
        /**
         * Renders the detail sheet over a full-size box painted with the theme's primary
         * background colour.
         */
        val detailContentLambda: @Composable () -> Unit = {

            androidx.compose.foundation.layout.Box(
                Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours().background.primary)
            ) {

                // Sample store shown in the detail sheet
                val bs = ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore(
                    storeName = "This is the Test Display Name",
                    storeAddress = "Near 1234 Greenwood Ave N, Seattle, USA",
                    categoryName = "Watches",
                )


                // Only selectedBusinessStore is set, so every other ConnectMapUIState field takes
                // its default value, and the expand callback does nothing.
                connectBottomSheetDetailContent(
                    uiState = ConnectMapUIState(
                        selectedBusinessStore = bs,
                    ),
                    onExpandBottomSheet = { }
                )
            }
        }
    }

    object ConnectBottomSheetPLPermissionsKt {
        /**
         * Wraps LocationPermissionItem with a LazyItemScope receiver so it can be dropped into a
         * lazy list.
         */
        val plPermissionsLambda: @Composable LazyItemScope.() -> Unit = {
            LocationPermissionItem()
        }
    }

    object ConnectMainScreenKt {
        /**
         * A full-size TWSurface with an empty content block.
         */
        val surfaceLambda: @Composable () -> Unit = {
            TWSurface(
                modifier = Modifier.fillMaxSize()
            ) {

            }
        }
        /**
         * A no-op composable for slots that must be filled but should show nothing.
         */
        val emptyLambda: @Composable () -> Unit = { }
        /**
         * A null contentDescription marks the icon as decorative, so accessibility services skip
         * it; its tint follows the current theme's primary icon colour.
         */
        val iconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.more_vert_24),
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours().icon.primary
            )
        }
    }

    object ConnectMapScreenKt {
        /**
         * Uses the default sheet drag handle and tags it for UI tests.
         */
        val grabBarLambda: @Composable () -> Unit = {
            BottomSheetDefaults.DragHandle(Modifier.semanticModifier(testTag = "image_grab_bar"))
        }
    }
}
