/*
 * Teams counterpart of the CallAgent supplier, run by CallClient.createTeamsCallAgent through
 * supplyAsync. get() links a new InternalTokenProvider to the credential and ensures
 * initialization options exist. It then waits for the native TeamsCallAgent and adds a telecom
 * incoming-call listener when the options carry telecom settings. After that, it starts fetching
 * the device manager on a separate pool. The static helpers start a Teams incoming connection,
 * attach a device manager, and parse a token, with no scope check.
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

class CallClient$6 implements Supplier<TeamsCallAgent>{
    public CallClient$6(CallClient callClient, CommunicationTokenCredential communicationTokenCredential, Context appContext, TeamsCallAgentOptions teamsCallAgentOptions, CallClient callClient1){
        this.client = callClient;
        this.communicationTokenCredential = communicationTokenCredential;
        this.appContext = appContext;
        this.teamsCallAgentOptions = teamsCallAgentOptions;
        this.callClient = callClient1;
    }
    /**
     * Receives the same instance as callClient; it handles initialization and the device manager.
     */
    final CallClient client;
    final CommunicationTokenCredential communicationTokenCredential;
    final Context appContext;
    final TeamsCallAgentOptions teamsCallAgentOptions;
    final CallClient callClient;

    @Override
    public TeamsCallAgent get() {
            InternalTokenProvider tokenProviderUnderEvaluation = new InternalTokenProvider();

            tokenProviderUnderEvaluation.addOnTokenRequestedListener(new TokenRequestedDispatcher(this.communicationTokenCredential, 1));

            TeamsCallAgent c = null;
            try {
                // Must precede agent creation so the native client has data and log paths before
                // the agent starts.
                this.client.setInitializationOptionsIfNotExists(this.appContext);
                // Options that are null, or options without telecom settings, use the plain
                // creation branch.
                Boolean teleConnectionManagerPresent = this.teamsCallAgentOptions != null && (this.teamsCallAgentOptions.getTelecomManagerOptions() != null);
                if (teleConnectionManagerPresent.booleanValue()) {
                    final TelecomManagerOptions telecomManagerOptions = this.teamsCallAgentOptions.getTelecomManagerOptions();
                    // Saved for handleIncomingCall, which reads it back through getContext().
                    TelecomConnectionManager.setContext(this.appContext);
                    // Blocks until CallClient's executor finishes the native creation; failures
                    // arrive as ExecutionException.
                    c = this.callClient.createTeamsCallAgentInternal(tokenProviderUnderEvaluation, this.teamsCallAgentOptions).get();
                    // Registered only after creation, since the listener is added to the agent
                    // instance.
                    c.addTelecomManagerOnIncomingCallListenerInternal( new TelecomManagerIncomingCallDispatcher(telecomManagerOptions, 1) );
                }
                else {
                    c = this.callClient.createTeamsCallAgentInternal(tokenProviderUnderEvaluation, this.teamsCallAgentOptions).get();
                }
            }
            catch (final InterruptedException e) {
                // The rethrown CompletionException makes the future from createTeamsCallAgent
                // complete exceptionally.
                e.printStackTrace();
                throw new CompletionException(e);
            }
            catch (final ExecutionException e2) {
                e2.printStackTrace();
                throw new CompletionException(e2);
            }
            if (c != null) {
                final CompletableFuture<DeviceManager> f1 = this.client.getDeviceManager(this.appContext);
                // A separate pool, so the agent is returned without waiting on the device manager.
                final ExecutorService executor = Executors.newCachedThreadPool();
                executor.submit(new com.azure.android.communication.calling.ContextFutureRunnable(this.appContext, f1, 1));
            }
            return c;
        }public static void handleIncomingCall(final TelecomManagerOptions telecomManagerOptions, final TelecomManagerIncomingCallEvent telecomManagerIncomingCallEvent) {
            // Uses the context stored by get(), so telecom options must have been set at creation.
            TelecomConnectionManager.startTeamsIncomingConnection(TelecomConnectionManager.getContext(), telecomManagerIncomingCallEvent.getIncomingCall().getHandle(), telecomManagerIncomingCallEvent.getCallagent().getHandle(), telecomManagerOptions.getPhoneAccountId());
    }public static void attachDeviceManager(final Context context, final CompletableFuture completableFuture) {
        try {
            // Waits for the future; interruption or failure leaves the device manager unset.
            VideoOrientationManager.getInstance(context).setDeviceManager((DeviceManager)completableFuture.get());
        }
        catch (InterruptedException | ExecutionException ex) {}
    }public static void fetchToken(final CommunicationTokenCredential communicationTokenCredential, final InternalTokenProvider internalTokenProvider) {
        try {
            // Unlike the CallAgent variant, the token's scope is not checked here.
            internalTokenProvider.parseToken((communicationTokenCredential.getToken().get()).getToken());
        }
        catch (final Exception ex) {
            // Failures become a provider error made of the prefix plus the exception's message.
            internalTokenProvider.setError(FormatUtils.appendExceptionMessage(ex, new StringBuilder("Failed to fetch token:")));
        }
    }
}
