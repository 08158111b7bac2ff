package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Static notification icon content, rendered via Icon.
 */
internal val landingScreenIconLambda: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(R.drawable.ic_notification_bell),
            contentDescription = null
        )
    }
