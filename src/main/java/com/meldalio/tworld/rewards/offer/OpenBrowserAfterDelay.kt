/*
 * Waits one second without blocking, then calls openBrowser with the url.
 */
package com.meldalio.tworld.rewards.offer

import kotlinx.coroutines.delay

suspend fun RedemptionViewModel.openBrowserAfterDelay(url: String) {
    delay(1000)
    openBrowser(url)
}
