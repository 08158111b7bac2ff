package navigation

import android.net.Uri
import androidx.navigation.NavOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.core.model.common.modifier.Location as AppLocation

/**
 * Hands the rewards screens' locations to the program's navigation, which reads the same JSON
 * form of a location.
 */
class Navigator(private val navigationManager: NavigationManager) {

    fun navigateTo(location: Location) {
        val gson = Gson()
        navigationManager.navigateToLocation(gson.fromJson(gson.toJson(location), AppLocation::class.java))
    }

    fun navigateTo(route: String, popUpToStart: Boolean, navOptions: NavOptions?) {
        if (popUpToStart) navigationManager.navigateToStart()
        navigationManager.navigateWithOptions(navOptions, route)
    }

    fun navigate(route: String) = navigationManager.navigate(route)

    fun handleAction(action: String) {
        if (action == "close") navigationManager.closeScreen()
    }

    fun openUri(uri: Uri) {
        val location = JsonObject().apply {
            addProperty("feature", "browser")
            add("scope", JsonObject().apply { addProperty("type", "external") })
            add("parameters", JsonObject().apply { addProperty("url", uri.toString()) })
        }
        navigationManager.navigateToLocation(Gson().fromJson(location, AppLocation::class.java))
    }
}
