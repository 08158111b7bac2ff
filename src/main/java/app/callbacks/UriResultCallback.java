/*
 * Kotlin one-argument callback with two behaviors by kind. Kind 0 takes a picked Uri for a
 * conversation fragment, runs it through ImageUtils.g and then h, and posts a runnable built from
 * the fragment, the Uri and that result to the UI thread. Any other kind passes the stored handler
 * context and runnable, with the incoming throwable, to HandlerContext.A.
 */
package app.callbacks;

import android.app.Activity;
import android.net.Uri;

import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.utils.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.android.HandlerContext;

public final class UriResultCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public UriResultCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ConversationFragment conversationFragment = (ConversationFragment) this.first;
                Activity activity = (Activity) this.second;
                Uri uri = (Uri) obj;
                int i = ConversationFragment.K0;
                // Only the posted runnable runs on the UI thread; both ImageUtils calls run first
                // on whatever thread invoked this callback.
                activity.runOnUiThread(new androidx.media3.common.util.b(conversationFragment, uri, ImageUtils.h(ImageUtils.g(conversationFragment.getActivity(), uri), false), 7));
                return Unit.INSTANCE;
            default:
                return HandlerContext.A((HandlerContext) this.first, (Runnable) this.second, (Throwable) obj);
        }
    }
}
