/*
 * Holds the excluded activity classes and the per-activity weak view sets that QuararaDelegate
 * reads and fills. The route globs are compiled once into a single case-insensitive regex, and
 * shouldRedact checks routes against it.
 */
package com.valsaro.feature.quarara.data

import android.app.Activity
import android.view.View
import com.valsaro.feature.cobrowseinterface.QuararaRedactionRepository
import java.util.WeakHashMap
import java.util.regex.Pattern

/**
 * Holds per-activity redaction state, the activity classes excluded from redaction, and the route
 * globs excluded from it. QuararaDelegate reads and fills the per-activity state.
 */
class QuararaRedactionRepositoryImpl(
    internal val excludedActivityClasses: Set<Class<out Activity>>,
    routesExcludesFromRedaction: Set<String>
) : QuararaRedactionRepository {

    /**
     * Ids of views looked up under each window's content root, converted with toInt before the
     * lookup.
     */
    internal val adhocViewIdsToRedact : List<Number> = emptyList()
    private val routePattern = Pattern.compile(buildList<String> {
            routesExcludesFromRedaction.forEach { route ->
                // Translate the glob route into a regex: '*' and '?' are wildcards, '\' escapes the next character
                val builder = StringBuilder()
                var escaped = false
                for (char in route) {
                    // The character after a backslash is always written with a backslash in front
                    // of it.
                    if (escaped) {
                        builder.append("\\")
                        builder.append(char)
                        escaped = false
                    } else {
                        when (char) {
                            '*' -> builder.append(".*")
                            '?' -> builder.append('.')
                            '.' -> builder.append("\\.")
                            '\\' -> escaped = true
                            '^', '$', '(', ')', '[', ']', '{', '}', '|', '+', '-', '!' -> {
                                builder.append("\\")
                                builder.append(char)
                            }
                            else -> builder.append(char)
                        }
                    }
                }
                if (escaped) {
                    builder.append("\\")
                }
                add("^$builder$")
            }
        }.joinToString(separator = "|"), Pattern.CASE_INSENSITIVE)

    /**
     * A route must match one whole alternative to be exempt, so a partial match still counts as
     * redacted.
     */
    fun shouldRedact(route: String): Boolean = !routePattern.matcher(route).matches()

    /**
     * Weak keys let an activity's entry disappear once the activity is garbage collected.
     */
    internal val redactionInfoByActivity = WeakHashMap<Activity, RedactionInfo>()

    /**
     * Both maps work as weak sets of views with Unit values.
     */
    internal class RedactionInfo {
        val viewsToRedact = WeakHashMap<View, Unit>()
        val viewsToUnredact = WeakHashMap<View, Unit>()
    }
}
