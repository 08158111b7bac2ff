/*
 * Adapts an AdobeCallback to Kotlin's no-argument Function0: invoking it passes null to the stored
 * callback when one is set, does nothing otherwise, and always returns null.
 */
package app.callbacks;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class AdobeCallbackInvoker implements Function0 {
    public final AdobeCallback callback = null;

    @Override
    public final Object invoke() {
        AtomicBoolean atomicBoolean = MobileCore.a;
        AdobeCallback adobeCallback = this.callback;
        if (adobeCallback != null) {
            adobeCallback.call(null);
        }
        return null;
    }
}
