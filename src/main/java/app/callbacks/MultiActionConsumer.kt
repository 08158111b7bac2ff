/*
 * Consumer whose meaning of target and input is chosen by kind. Kind 0 forwards a Location to an
 * androidx Consumer. Kind 1 treats target as a JSON body and the input as a field spec, and
 * replaces matching values with asterisks. Any other kind closes a JUnit closeable resource and
 * records a failure in the ThrowableCollector rather than throwing it.
 */
package app.callbacks

import android.location.Location
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Objects
import java.util.function.Consumer
import org.junit.jupiter.engine.execution.ExtensionValuesStore
import org.junit.platform.commons.util.Preconditions
import org.junit.platform.commons.util.UnrecoverableExceptions
import org.junit.platform.engine.support.hierarchical.ThrowableCollector
import org.junit.jupiter.api.extension.ExtensionContext

class MultiActionConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as androidx.core.util.Consumer<Location>).accept(t as Location)
            1 -> {
                // Masks the values of the given field in the JSON body
                val messageBody = this.target as JsonObject
                val fieldName = t as String?
                if (fieldName != null && fieldName.contains(
                        ":",
                        false
                    )
                ) {
                    // A "name:text" spec masks field name only if its string value contains text,
                    // for example "token:abc" masks token when its value is "xabcx"; the text is
                    // the part after the first colon.
                    val nestedFields =
                        fieldName.split(":")
                    if (messageBody.has(nestedFields.get(0)) &&
                        messageBody.get(nestedFields.get(0)).getAsString()
                            .toString().contains(nestedFields.get(1), false)
                    ) {
                        messageBody.remove(nestedFields.get(0))
                        messageBody.addProperty(nestedFields.get(0), "**********")
                    }
                }
                // The whole spec is also tried as a literal key, so "password" masks the password
                // field whatever its value.
                if (messageBody.has(fieldName)) {
                    messageBody.remove(fieldName)
                    messageBody.addProperty(fieldName, "**********")
                }
                // A spec starting with "(?!)" is compiled whole as a regex and masks every key it
                // matches anywhere in.
                if (fieldName != null && fieldName.startsWith(
                        "(?!)",
                        false
                    )
                ) {
                    val regex = Regex(fieldName)
                    // Keys are copied into a list first because the loop removes and re-adds
                    // entries of the object it walks.
                    for (key in ArrayList<String>(messageBody.keySet())) {
                        if (regex.containsMatchIn(key)) {
                            messageBody.remove(key)
                            messageBody.addProperty(key, "**********")
                        }
                    }
                    return
                }
            }

            else -> {
                val collector = this.target as ThrowableCollector
                val closeable =
                    t as ExtensionContext.Store.CloseableResource
                ExtensionValuesStore.d
                Objects.requireNonNull<ExtensionContext.Store.CloseableResource?>(closeable)
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    // Unrecoverable throwables propagate; anything else is kept in the collector
                    // so the close failure does not escape accept.
                    UnrecoverableExceptions.rethrowIfUnrecoverable(e)
                    Preconditions.notNull(e, "Throwable must not be null")
                    val current = collector.b
                    // The first failure becomes the primary one stored in collector.b.
                    if (current == null) {
                        collector.b = e
                    } else {
                        val predicate = collector.a
                        // If the stored failure passes the predicate and the new one does not, the
                        // new one becomes primary with the old one suppressed; otherwise the new
                        // one is suppressed under the stored one.
                        if (predicate.test(current) && !predicate.test(e)) {
                            e.addSuppressed(collector.b)
                            collector.b = e
                        } else {
                            val existing = collector.b
                            // Throwable.addSuppressed throws IllegalArgumentException when given
                            // itself, so the same instance is not added to itself.
                            if (existing !== e) {
                                existing.addSuppressed(e)
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
