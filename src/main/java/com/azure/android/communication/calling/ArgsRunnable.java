/*
 * Packs up to four untyped arguments with an integer kind so one Runnable class can carry either
 * of two deferred calls. run() picks the target by kind and casts each stored argument to the type
 * that target expects.
 */
package com.azure.android.communication.calling;

import android.content.Context;

import com.azure.android.communication.common.CommunicationTokenCredential;

import java9.util.concurrent.CompletableFuture;

public final class ArgsRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Kind 0 selects the video-source switch, and every other value selects the pre-call
     * diagnostics test. The argument types given to the constructor must match the kind, or run()
     * throws ClassCastException.
     */
    public final int kind;

    public ArgsRunnable(
        final Object first,
        final Object second,
        final Object third,
        final Object fourth,
        final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (i) {
            case 0:
                LocalVideoStream.runSwitchSource((LocalVideoStream) first, (VideoDeviceInfo) second, (CompletableFuture) third, (SwitchSourceTelemetryEvent) fourth);
                return;
            default:
                PreCallDiagnosticsCallClientFeature.runStartTest((PreCallDiagnosticsCallClientFeature) first, (CommunicationTokenCredential) second, (Context) third, (PreCallDiagnosticsCallClientFeature) fourth);
                return;
        }
    }
}
