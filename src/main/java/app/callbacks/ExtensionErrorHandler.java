/*
 * Turns an event-hub error, received as the argument of a Kotlin function, into the public
 * ExtensionError value and reports it to an optional callback. None produces no call.
 * InvalidExtensionName maps to BAD_NAME, DuplicateExtensionName maps to DUPLICATE_NAME, and any
 * other error maps to UNEXPECTED_ERROR. invoke returns null in every case.
 */
package app.callbacks;

import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.internal.eventhub.EventHubError;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class ExtensionErrorHandler implements Function1 {
    public final ExtensionErrorCallback callback;

    public ExtensionErrorHandler(ExtensionErrorCallback extensionErrorCallback) {
        this.callback = extensionErrorCallback;
    }

    @Override
    public final Object invoke(Object object) {
        ExtensionError extensionError;
        // The cast requires the argument to be an EventHubError; a value of another type throws
        // ClassCastException.
        EventHubError eventHubError = (EventHubError)object;
        AtomicBoolean started = MobileCore.a;
        if (eventHubError != EventHubError.None) {
            if (eventHubError == EventHubError.InvalidExtensionName) {
                extensionError = ExtensionError.BAD_NAME;
            } else {
                if (eventHubError == EventHubError.DuplicateExtensionName) {
                    extensionError = ExtensionError.DUPLICATE_NAME;
                } else {
                    extensionError = ExtensionError.UNEXPECTED_ERROR;
                }
            }

            ExtensionErrorCallback callback = this.callback;
            // A null callback is allowed; the error is then mapped and dropped.
            if (callback != null) {
                callback.b(extensionError);
            }
        }

        return null;
    }
}
