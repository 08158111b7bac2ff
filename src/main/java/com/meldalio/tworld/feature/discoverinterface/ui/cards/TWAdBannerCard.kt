/*
 * Renders a banner ad slot for the discover feed, with an optional eyebrow caption above the ad
 * and an optional caption below it, in the banner's own colors. A single remembered flag ties the
 * ad view's listener to the layout: it stays false until the ad reports it has loaded, and until
 * then the ad area is covered by a shimmer placeholder. The ad view is created once by the interop
 * factory, which sets its size and unit id, attaches a listener and then starts the ad request
 * inside a coroutine. The ad view is destroyed when it leaves composition.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.components.AdBanner
import com.valsaro.core.model.exceptions.BannerAdException
import com.valsaro.core.model.exceptions.BannerAdHandleException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Of the caller's listener, only onAdLoaded is invoked, after the local loaded flag is set.
 * onLinkClick is not read anywhere in this function.
 */
@Composable
fun TWAdBannerCard(
    adBanner: AdBanner,
    listener: AdListener = object : AdListener() {},
    onLinkClick: (String, String, String) -> Unit,
    adMobPrivacyString: String?,
) {
    // Only onAdLoaded sets this to true. After a failed load it stays false, so the shimmer stays
    // over the ad area.
    val showAd = remember { mutableStateOf(false) }
    // Tied to this composition, so a pending ad request launched from the factory is cancelled if
    // the card leaves composition first.
    val coroutineScope = rememberCoroutineScope()

    // Falls back to the theme's primary background when the banner style has no background color.
    val bgColor = adBanner.style.backgroundColor?.let { parseHexColor(it) }
        ?: TMOTheme.colorScheme.background.primary
    // A theme override on the variant replaces the theme text color for both captions.
    val textColor = adBanner.variant.themeOverride?.let {
        getThemeOverrideAccentColor(it)
    } ?: TMOTheme.colorScheme.text.primary

    // Horizontal large padding is applied only in card style, so a non-card banner runs edge to
    // edge. Top and bottom padding are always large.
    Box(
        modifier = Modifier
            .background(
                color = bgColor,
                shape = RectangleShape,
            )
            .padding(
                start = if (adBanner.style.isCard) TMOTheme.spacingScheme.large else 0.dp,
                top = TMOTheme.spacingScheme.large,
                end = if (adBanner.style.isCard) TMOTheme.spacingScheme.large else 0.dp,
                bottom = TMOTheme.spacingScheme.large,
            ),
    ) {
        // These string ids must match the layoutId modifiers on the children below, or a child
        // gets no constraints.
        val constraintSet = ConstraintSet {
            val progressBar = createRefFor("ad_progress_bar")
            val eyebrow = createRefFor("tv_eyebrow")
            val adViewRef = createRefFor("ad_view")
            val bottomCopy = createRefFor("tv_bottom")

            constrain(progressBar) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            // Sits above the ad and is aligned to the ad's end edge, not centred. It is removed
            // from layout when its text is blank, so the ad moves up.
            constrain(eyebrow) {
                top.linkTo(parent.top)
                end.linkTo(adViewRef.end)
                bottom.linkTo(adViewRef.top)
                width = Dimension.wrapContent
                visibility = if (adBanner.eyebrow.value.isBlank()) {
                    Visibility.Gone
                } else {
                    Visibility.Visible
                }
            }
            constrain(adViewRef) {
                top.linkTo(eyebrow.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(bottomCopy.top)
            }
            // Linked to both edges of the ad with wrap-content width, so a short caption is
            // centred under the ad.
            constrain(bottomCopy) {
                top.linkTo(adViewRef.bottom)
                start.linkTo(adViewRef.start)
                end.linkTo(adViewRef.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
                visibility = if (adBanner.bottomCopy.value.isBlank()) {
                    Visibility.Gone
                } else {
                    Visibility.Visible
                }
            }
        }
        ConstraintLayout(
            constraintSet,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Text(
                text = adBanner.eyebrow.value,
                color = textColor,
                style = TMOTheme.typeScheme.caption,
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacingScheme.small)
                    .layoutId("tv_eyebrow"),
            )

            // The factory runs once per AdView instance, so size, unit id and request are not
            // redone on recomposition.
            AndroidView(
                factory = { context ->
                    AdView(context).apply {
                        // AdSize takes dp values, and the modifier below uses the same numbers as
                        // dp. For example, a 320 by 50 banner gets a 320.dp by 50.dp slot, so the
                        // placeholder matches the ad.
                        setAdSize(
                            AdSize(adBanner.adMeta.size.width, adBanner.adMeta.size.height),
                        )
                        adUnitId = adBanner.adMeta.id

                        this.adListener = object : AdListener() {
                            override fun onAdFailedToLoad(errorCode: Int) {
                                super.onAdFailedToLoad(errorCode)
                                // The failure is wrapped with the error code and this view's unit
                                // id, then logged; nothing is forwarded to the caller's listener.
                                BannerAdException().apply {
                                    errorMsg = "Ad load failed with code $errorCode"
                                    unitId = adUnitId
                                    Timber.e(BannerAdHandleException(this))
                                }
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdLoaded() {
                                Timber.i("Ad banner loaded")
                                showAd.value = true
                                listener.onAdLoaded()
                            }
                        }

                        // Passes the US privacy string to the AdMob adapter as a network extra. If
                        // adMobPrivacyString is null, a null value is stored under the key.
                        val extras = Bundle()
                        coroutineScope.launch {
                            // US privacy string handed to AdMob through the network extras
                            extras.putString("IABUSPrivacyString", adMobPrivacyString)
                            Timber.d("Calling loadAd: $extras")
                            val adRequest = AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()
                            loadAd(adRequest)
                        }
                    }
                },
                onRelease = { it.destroy() },
                modifier = Modifier
                    .layoutId("ad_view")
                    .shimmer(show = !showAd.value)
                    .size(
                        width = adBanner.adMeta.size.width.dp,
                        height = adBanner.adMeta.size.height.dp,
                    ),
            )

            // Separated from the ad by small top padding, mirroring the eyebrow's bottom padding.
            Text(
                text = adBanner.bottomCopy.value,
                color = textColor,
                style = TMOTheme.typeScheme.caption,
                modifier = Modifier
                    .padding(top = TMOTheme.spacingScheme.small)
                    .layoutId("tv_bottom"),
            )
        }
    }
}
