/*
 * Builds a CallAgent on a worker thread when CallClient.createCallAgent hands this supplier to
 * CompletableFuture.supplyAsync. get() links a fresh InternalTokenProvider to the credential and
 * makes sure the native client has initialization options. It then waits for the native agent and,
 * when telecom manager options are given, registers an incoming-call listener on it. Once an agent
 * exists, fetching the device manager is started on another pool. The static helpers start an
 * incoming telecom connection, pass a finished device manager to VideoOrientationManager, and load
 * a token into a provider.
 */
package com.azure.android.communication.calling;

import android.content.Context;

import com.azure.android.communication.common.CommunicationTokenCredential;

import app.callbacks.FormatUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;
import java9.util.function.Supplier;

class CallClient$5 implements Supplier<CallAgent> {
    public CallClient$5(CallClient callClient, CommunicationTokenCredential communicationTokenCredential, Context appContext, CallAgentOptions callAgentOptions, CallClient callClient1){
        this.client = callClient;
        this.communicationTokenCredential = communicationTokenCredential;
        this.appContext = appContext;
        this.callAgentOptions = callAgentOptions;
        this.callClient = callClient1;
    }
    /**
     * CallClient.createCallAgent passes the same instance for both client and callClient. client
     * is used for initialization and the device manager, and callClient creates the native agent.
     */
    final com.azure.android.communication.calling.CallClient client;
    final CommunicationTokenCredential communicationTokenCredential;
    final Context appContext;
    final CallAgentOptions callAgentOptions;
    final CallClient callClient;

    @Override
    public CallAgent get() {
            InternalTokenProvider tokenProviderUnderEvaluation = new InternalTokenProvider();

            // The listener keeps the credential so a token can be obtained when the provider asks
            // for one.
            tokenProviderUnderEvaluation.addOnTokenRequestedListener( new TokenRequestedDispatcher(this.communicationTokenCredential, 0) );

            CallAgent c = null;
            try {
                // Runs before the agent is created: if no options exist yet, it sets the data and
                // log paths under the app's files directory.
                this.client.setInitializationOptionsIfNotExists(this.appContext);
                // True only when options are non-null and carry telecom options; null options take
                // the else branch.
                Boolean teleConnectionManagerPresent = this.callAgentOptions != null && (this.callAgentOptions.getTelecomManagerOptions() != null);
                if (teleConnectionManagerPresent.booleanValue()) {
                    final TelecomManagerOptions telecomManagerOptions = this.callAgentOptions.getTelecomManagerOptions();
                    // Stores the context statically so handleIncomingCall can read it back later
                    // through getContext().
                    TelecomConnectionManager.setContext(this.appContext);
                    // get() blocks this worker until the future on CallClient's shared executor
                    // finishes; a native failure arrives as ExecutionException.
                    c = this.callClient.createCallAgentInternal(tokenProviderUnderEvaluation, this.callAgentOptions).get();
                    c.addTelecomManagerOnIncomingCallListenerInternal( new TelecomManagerIncomingCallDispatcher(telecomManagerOptions, 0) );
                }
                else {
                    c = this.callClient.createCallAgentInternal(tokenProviderUnderEvaluation, this.callAgentOptions).get();
                }
            }
            catch (final InterruptedException e) {
                // Wrapping the cause in CompletionException makes the future returned by
                // createCallAgent complete exceptionally.
                e.printStackTrace();
                throw new CompletionException(e);
            }
            catch (final ExecutionException e2) {
                e2.printStackTrace();
                throw new CompletionException(e2);
            }
            // Device manager setup happens only once an agent was obtained.
            if (c != null) {
                final CompletableFuture<DeviceManager> f1 = this.client.getDeviceManager(this.appContext);
                // The work goes to a separate pool, so the agent is returned without waiting for
                // the device manager.
                final ExecutorService executor = Executors.newCachedThreadPool();
                executor.submit(new com.azure.android.communication.calling.ContextFutureRunnable(this.appContext, f1, 0));
            }
            return c;
        }public static void handleIncomingCall(final TelecomManagerOptions telecomManagerOptions, final TelecomManagerIncomingCallEvent telecomManagerIncomingCallEvent) {
        // Relies on the context saved in get(), so an agent must have been created with telecom
        // options first.
        TelecomConnectionManager.startIncomingConnection(TelecomConnectionManager.getContext(), telecomManagerIncomingCallEvent.getIncomingCall().getHandle(), telecomManagerIncomingCallEvent.getCallagent().getHandle(), telecomManagerOptions.getPhoneAccountId());
    }public static void attachDeviceManager(final Context context, final CompletableFuture completableFuture) {
        try {
            // Blocks until the future completes; if it is interrupted or fails, the exception is
            // dropped and no device manager is set.
            VideoOrientationManager.getInstance(context).setDeviceManager((DeviceManager) completableFuture.get());
        } catch (InterruptedException | ExecutionException ex) {}
    }public static void fetchToken(final CommunicationTokenCredential communicationTokenCredential, final InternalTokenProvider internalTokenProvider) {
        try {
            // Blocks on the credential's token future and hands the raw token string to the
            // provider.
            internalTokenProvider.parseToken((communicationTokenCredential.getToken().get()).getToken());
            // A token without the required scope is recorded as a provider error, not thrown.
            if (!internalTokenProvider.checkTokenScope()) {
                internalTokenProvider.setError("AccessToken does not contain 'voip' or 'voip.join' scope");
            }

        } catch (Exception e) {
            // Any failure becomes an error text that starts with the prefix and ends with the
            // exception's message.
            internalTokenProvider.setError(FormatUtils.appendExceptionMessage(e, new StringBuilder("Failed to fetch token:")));
        }
    }
}
