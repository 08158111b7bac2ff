package com.meldalio.tworld.scamshield.reusables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.scamshield.R

// Search icon shown in the user search field
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_ts_search),
        null
    )
}
