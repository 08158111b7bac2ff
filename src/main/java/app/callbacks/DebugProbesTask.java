/*
 * Kotlin no-argument function that either does nothing or calls DebugProbesImpl.a(), depending on
 * kind, and returns Unit on both paths.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class DebugProbesTask implements Function0 {
    public final int kind;

    public DebugProbesTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is a no-op; any other kind runs the call before returning.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                DebugProbesImpl.a();
                return Unit.INSTANCE;
        }
    }
}
