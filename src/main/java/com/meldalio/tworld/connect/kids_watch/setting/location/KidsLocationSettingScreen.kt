package com.meldalio.tworld.connect.kids_watch.setting.location

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

// App bar of the location setting screen; the title comes from a string resource id and the back action does nothing
internal val kidsLocationSettingAppBar: @Composable () -> Unit = {
    TWBackTitleAppBar(
        LocalLanguageService.current.getFormattedString(2132019858),
        backTestTag = "kids_watch_location_setting_back",
        titleTestTag = "kids_watch_location_setting_title"
    ) {}
}
