/*
 * Packs two unrelated one-argument callbacks into one Function1, picked by the kind given at
 * construction, and casts the three stored objects to different types in each branch. Kind 0
 * counts completions against a list. When the last one arrives, it calls EventHub.p.r(null) and
 * then the optional AdobeCallback with null, and it swallows any exception that callback throws.
 * Any other kind passes a LiveUpdateDao_Impl, a LiveUpdateState and a LiveUpdateContent to
 * LiveUpdateDao.e, together with the Continuation given to invoke, and returns that call's result.
 */
package app.callbacks;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.adobe.marketing.mobile.internal.eventhub.EventHubError;
import com.urbanairship.liveupdate.data.LiveUpdateContent;
import com.urbanairship.liveupdate.data.LiveUpdateDao;
import com.urbanairship.liveupdate.data.LiveUpdateDao_Impl;
import com.urbanairship.liveupdate.data.LiveUpdateState;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AdobeEventHubFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;


    /**
     * Argument order differs from field order: obj becomes first, i is the kind, obj2 becomes
     * second and obj3 becomes third.
     */
    public AdobeEventHubFunction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }


    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) obj4;
                List list = (List) obj3;
                AdobeCallback adobeCallback = (AdobeCallback) obj2;
                EventHubError eventHubError = (EventHubError) obj;
                AtomicBoolean atomicBoolean = MobileCore.a;
                // The shared counter goes up once per call, and only the call that makes it equal
                // list.size() goes on; with a three-element list, calls one and two return null
                // and call three proceeds, while later calls see 4, 5 and so on and also return
                // null.
                if (atomicInteger.incrementAndGet() != list.size()) {
                    return null;
                }
                EventHub.p.r(null);
                if (adobeCallback == null) {
                    return null;
                }
                try {
                    adobeCallback.call(null);
                    return null;
                } catch (Exception unused) {
                    return null;
                }
            default:
                LiveUpdateDao_Impl liveUpdateDaoImpl = (LiveUpdateDao_Impl) obj4;
                LiveUpdateState liveUpdateState = (LiveUpdateState) obj3;
                LiveUpdateContent liveUpdateContent = (LiveUpdateContent) obj2;
                Continuation continuation = (Continuation) obj;
                // getClass() acts as a null check, throwing NullPointerException before delegation
                // if first is null.
                liveUpdateDaoImpl.getClass();
                return LiveUpdateDao.e(liveUpdateDaoImpl, liveUpdateState, liveUpdateContent, continuation);
        }
    }
}
