/*
 * Any navigation command exposes a route, a destination string and nullable NavOptions.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavOptions

public interface NavigationCommand {
    public val route: String
    public val destination: String
    public val navOptions: NavOptions?
}
