/*
 * Draws an onboarding footer: a fixed-height, full-width primary button with a link-styled text
 * button under it. Each control only turns its click into one ScamShieldOnboardingEvent passed to
 * handleAction, so the caller decides what happens next.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun buttonFooterBlockUI(handleAction: (ScamShieldOnboardingEvent) -> Unit) {
    // Both lambdas capture handleAction and one fixed event, so a click never carries data of its
    // own.
    val onLetsGetStartedClicked = {
        handleAction.invoke(ScamShieldOnboardingEvent.LetsGetStartedClicked)
    }
    val onTnCClicked = {
        handleAction.invoke(ScamShieldOnboardingEvent.ScamShieldTnCClicked)
    }
    Column(modifier= Modifier.padding(top = spacedBy_l)) {
        // Padding comes after fillMaxWidth and height, so the horizontal inset lies inside the
        // full-width, 50dp bounds instead of adding to them.
        Button(
            text = stringResource(id = R.string.scamshield_pre_onboarding_cta),
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = spacedBy_m)
                .semanticModifier(testTag = "scam_shield_lets_get_started_btn"),
            isLoading = false,
            onClick = onLetsGetStartedClicked,
            action = ButtonType.PrimaryFilledContained,
        )
        TextButtonLocal(text = stringResource(id = R.string.scamshield_pre_onboarding_cta_tc),
            textStyle = FontStyle.Link,
            modifier = Modifier
                .padding(end = spacedBy_l)
                .semanticModifier(testTag = "scam_shield_tc_btn"),
            color = LocalTWTheme.current.currentColours().onSurface,
            onClick = onTnCClicked
        )
    }
}

/**
 * The preview passes a no-op handler, so clicks in it do nothing.
 */
@Preview
@Composable
fun previewOnboardingFooter() {
    buttonFooterBlockUI({})
}
