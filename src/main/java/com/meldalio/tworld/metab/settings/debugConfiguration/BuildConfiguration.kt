/*
 * Lists the four configurable settings, each with a display label.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

enum class BuildConfiguration(val label: String) {
    BUILD_TYPE("Build Type"),
    ASDK_ENVIRONMENT("ASDK Environment"),
    TMO_HOST("TMO Host"),
    MY_TMO_HOST("MyTMO Host");
}
