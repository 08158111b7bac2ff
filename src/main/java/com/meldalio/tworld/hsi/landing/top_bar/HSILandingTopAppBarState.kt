/*
 * Declares the top-bar view model's state type, which holds no fields.
 */
package com.meldalio.tworld.hsi.landing.top_bar

class HSILandingTopAppBarState
