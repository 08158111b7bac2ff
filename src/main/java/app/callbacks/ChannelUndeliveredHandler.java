/*
 * Kotlin Function3 callback, built around one element, a BufferedChannel and a select instance.
 * When invoked, it passes the element to OnUndeliveredElementKt.a together with the channel's c
 * field and the select's coroutine context. The cause and context arguments are cast but not
 * otherwise used, and Unit is returned as Kotlin function types require.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.selects.SelectInstance;

public final class ChannelUndeliveredHandler implements Function3 {
    public final Object item;
    public final BufferedChannel channel;
    public final SelectInstance selectInstance;

    public ChannelUndeliveredHandler(BufferedChannel bufferedChannel, SelectInstance selectInstance, Object element) {
        this.item = element;
        this.channel = bufferedChannel;
        this.selectInstance = selectInstance;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Throwable cause = (Throwable) first;
        CoroutineContext coroutineContext = (CoroutineContext) third;
        AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.e;
        Symbol symbol = BufferedChannelKt.l;
        Object element = this.item;
        // An element identical to the BufferedChannelKt.l symbol is skipped; any other element,
        // including null, is passed on.
        if (element != symbol) {
            OnUndeliveredElementKt.a(channel.c, element, selectInstance.getContext());
        }
        return Unit.a;
    }
}
