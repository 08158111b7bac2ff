package com.meldalio.tworld.scamshield.ui.manage_lists

/**
 * What the manage list screen sends: every ScamShieldManageListEvent.
 */
interface ScamShieldManageListAction
