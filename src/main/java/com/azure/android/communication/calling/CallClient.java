package com.azure.android.communication.calling;

import android.content.Context;

import com.microsoft.media.RtcPalEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Supplier;

/** Entry point of the call management SDK. Primarily used to create a Call Agent. */

public final class CallClient {

    static {
        // Native libraries must be loaded when the class initializes, before any constructor or
        // static helper calls into NativeLibrary. A load failure makes class initialization fail.
        loadNativeLibraries();
    }

    /**
     * Shared by the internal create and device manager suppliers. The cached pool adds a thread
     * for each concurrent blocking native call and reuses idle threads.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    long handle;

    /** Wraps an existing native call client handle */
    public CallClient(long handle, boolean addRef) {
        // When addRef is false this wrapper takes its own native reference; when true it adopts
        // the reference that came with the handle. Either way finalize releases exactly one
        // reference.
        this.handle = handle;

        if (!addRef) {
            NativeLibrary.sam_call_client_addref(this.handle);
        }

        // Registers this wrapper under its handle in the cache that getInstance looks up.
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Creates Call client.
     */
    public CallClient() {
        Out<Long> outHandle = new Out<>();
        Status status = NativeLibrary.sam_call_client_create(outHandle);
        // The handle is stored before the status is checked, so checkStatus receives the value the
        // native create wrote out.
        handle = outHandle.value;

        NativeLibraryHelpers.checkStatus(handle, status);

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Create a Call Client from {@link CallClientOptions}
     *
     * @param callClientOptions configuration options to create a Call client. If null, default options will be used.
     */
    public CallClient(CallClientOptions callClientOptions) {
        // Null options are passed to native as handle 0, which this constructor documents as
        // meaning default options.
        long options = 0;
        if (callClientOptions != null) {
            options = callClientOptions.getHandle();
        }

        Out<Long> outHandle = new Out<>();
        Status status =
                NativeLibrary.sam_call_client_create_call_client_options_options(
                        options,
                         outHandle);
        handle = outHandle.value;

        NativeLibraryHelpers.checkStatus(handle, status);

        ProjectedObjectCache.add(this, this.handle);
    }

    final CompletableFuture<CallAgent> createCallAgentInternal(InternalTokenProvider tokenProviderUnderEvaluation, CallAgentOptions callAgentOptions) {
        // The handle is copied at call time. The supplier runs later on the executor and uses this
        // copy even if finalize zeroes the field in the meantime.
        final long handle1 = this.handle;
        final Supplier<CallAgent> _createCallAgentFuture =  new Supplier<CallAgent>() {
            @Override
                public CallAgent get() {
                    // A null token provider or null options are passed to native as handle 0.
                    long tokenProviderHandle = 0;
                    if (tokenProviderUnderEvaluation != null) {
                        tokenProviderHandle = tokenProviderUnderEvaluation.getHandle();
                    }

                    final long options =
                            callAgentOptions != null
                                    ? callAgentOptions.getHandle()
                                    : 0;

                    final Out<Long> outHandle = new Out<>();
                    Status status =
                            NativeLibrary.sam_call_client_create_call_agent_internal(
                                    handle1,
                                    tokenProviderHandle,
                                    options,
                                     outHandle);

                    NativeLibraryHelpers.checkStatus(handle1, status);

                    // addRef true: if a wrapper for this handle is already cached, getInstance
                    // returns it and releases the extra native reference.
                    return CallAgent.getInstance(outHandle.value, true);
                }
            };

        // Native creation runs on the shared executor. The caller receives the agent, or the
        // checkStatus failure, through the future.
        return CompletableFuture.supplyAsync(_createCallAgentFuture, executor);
    }
    /**
     * Teams counterpart of createCallAgentInternal, with the same handle copy, zero-for-null and
     * adoption rules.
     */
    final CompletableFuture<TeamsCallAgent> createTeamsCallAgentInternal(InternalTokenProvider tokenProviderUnderEvaluation, TeamsCallAgentOptions teamsCallAgentOptions) {
        final long handle1 = this.handle;
        final Supplier<TeamsCallAgent> _createTeamsCallAgentFuture =  new Supplier<TeamsCallAgent>() {
            @Override
            public TeamsCallAgent get() {
                long tokenProviderHandle = 0;
                if (tokenProviderUnderEvaluation != null) {
                    tokenProviderHandle = tokenProviderUnderEvaluation.getHandle();
                }

                final long teamsoptions =
                        teamsCallAgentOptions != null
                                ? teamsCallAgentOptions.getHandle()
                                : 0;

                final Out<Long> outHandle = new Out<>();
                Status status =
                        NativeLibrary.sam_call_client_create_teams_call_agent_internal(
                                handle1,
                                tokenProviderHandle,
                                teamsoptions,
                                 outHandle);

                NativeLibraryHelpers.checkStatus(handle1, status);

                return TeamsCallAgent.getInstance(outHandle.value, true);
            }
        };

        return CompletableFuture.supplyAsync(_createTeamsCallAgentFuture, executor);
    }

    /**
     * Frees native resources but keeps the handle. The native reference itself is released only in
     * finalize.
     */
    private  void disposeInternal() {

        Status status = NativeLibrary.sam_call_client_dispose_internal(handle);
        NativeLibraryHelpers.checkStatus(handle, status);
    }

    private  CompletableFuture<DeviceManager> getDeviceManagerInternal() {
        final long handle1 = this.handle;
        final Supplier<DeviceManager> _getDeviceManagerFuture =  new Supplier<DeviceManager>() {
            @Override
            public DeviceManager get() {

                final Out<Long> outHandle = new Out<>();
                Status status =
                        NativeLibrary.sam_call_client_get_device_manager_internal(
                                handle1,
                                 outHandle);

                NativeLibraryHelpers.checkStatus(handle1, status);

                DeviceManager cppResult = DeviceManager.getInstance(outHandle.value, true);

                return cppResult;
            }
        };

        return CompletableFuture.supplyAsync(_getDeviceManagerFuture, executor);
    }

    private  InitializationOptions getInitializationOptions() {

        final Out<Long> pHandle = new Out<>();
        Status status = NativeLibrary.sam_call_client_get_initialization_options(
                                handle,
                                 pHandle);
        NativeLibraryHelpers.checkStatus(handle, status);
        long handle1 = pHandle.value;

        InitializationOptions result = null;
        // A returned handle of 0 means no options have been set yet. This yields null, which
        // setInitializationOptionsIfNotExists relies on.
        if (handle1 != 0) {
            result = InitializationOptions.getInstance(handle1, true);
        }
        return result;

    }

    private  InternalCallClientEvents getInternalEventsEmitter() {

        final Out<Long> pHandle = new Out<>();
        Status status = NativeLibrary.sam_call_client_get_internal_events_emitter(
                                handle,
                                 pHandle);
        NativeLibraryHelpers.checkStatus(handle, status);
        long handle1 = pHandle.value;

        InternalCallClientEvents result = null;
        if (handle1 != 0) {
            result = InternalCallClientEvents.getInstance(handle1, true);
        }
        return result;

    }

    private  CallClientFeature getPreCallDiagnosticsCallClientFeature() {

        final Out<Long> pHandle = new Out<>();
        Status status = NativeLibrary.sam_call_client_get_pre_call_diagnostics_call_client_feature(
                                handle,
                                 pHandle);
        NativeLibraryHelpers.checkStatus(handle, status);
        long handle1 = pHandle.value;

        CallClientFeature result = null;
        if (handle1 != 0) {
            result = Factories.CallClientFeatureFactory(handle1, true);
        }
        return result;

    }

    /**
     * Order matters: c++_shared is the shared C++ runtime that the later libraries link against,
     * so it loads first. New entries must follow the libraries they depend on.
     */
    public static void loadNativeLibraries() {
        List<String> libs = Arrays.asList(
            "c++_shared",
            "skypert",
            "RtmMediaManagerDyn",
            "ACSCallingShared");

        for (String lib: libs) {
            try {
                System.loadLibrary(lib);
            } catch (java.lang.UnsatisfiedLinkError error) {
                // The error is logged with the library name and rethrown, so a missing library
                // surfaces at class initialization rather than as a later link error.
                String msg = String.format("Native library %s failed to load during initialization.\n%s", lib, error);
                android.util.Log.e("CallClient", msg);
                throw error;
            }
        }
    }

    private  CallClient setInitializationOptions(InitializationOptions initializationOptions) {

        long options = 0;
        if (initializationOptions != null) {
            options = initializationOptions.getHandle();
        }
        Status status = NativeLibrary.sam_call_client_set_initialization_options(
                                handle,
                                options);
        NativeLibraryHelpers.checkStatus(handle, status);

        return this;
    }

    /**
     * Only the first call configures anything. Later calls, even with another Context, keep the
     * existing data path, log file and RtcPalEnvironment context. Example: with a files dir of
     * /data/user/0/app/files, data goes to /data/user/0/app/files/dataPath and logs go to
     * /data/user/0/app/files/acs_sdk.blog.
     */
    final void setInitializationOptionsIfNotExists(Context appContext) {
        final Boolean nullParam = getInitializationOptions() == null;
        if (nullParam.booleanValue()) {
            // RtcPalEnvironment gets the context before the options are built and applied.
            RtcPalEnvironment.setContext(appContext);

            final InitializationOptions options = new InitializationOptions();
            final String dataPath = appContext.getFilesDir().getAbsolutePath() + "/dataPath";
            options.setDataPath(dataPath);
            final String logFileName = appContext.getFilesDir().getAbsolutePath() + "/acs_sdk.blog";
            options.setLogFileName(logFileName);
            setInitializationOptions(options);
        }
    }

    private  CallClient setInternalEventsEmitter(InternalCallClientEvents internalEvents) {

        long strongVal = 0;
        if (internalEvents != null) {
            strongVal = internalEvents.getHandle();
        }
        Status status = NativeLibrary.sam_call_client_set_internal_events_emitter(
                                handle,
                                strongVal);
        NativeLibraryHelpers.checkStatus(handle, status);

        return this;
    }

    /**
     * Dispose the call client and its resources
     */
    public void dispose() {
        // The orientation manager's device manager is reset first, then native resources are
        // disposed. The handle stays set until finalize.
        VideoOrientationManager.resetDeviceManager();
        disposeInternal();
    }

    /**
     * Releases the one native reference this wrapper holds and zeroes the handle. It also resets
     * the orientation manager's device manager, as dispose does.
     */
    @Override
    public void finalize() {
        VideoOrientationManager.resetDeviceManager();
        Status status = NativeLibrary.sam_call_client_release(handle);
        NativeLibraryHelpers.checkStatus(handle, status);

        handle = 0;
    }

    /**
     * Get debug information about a call
     *
     * @return Debug information of a call
     */
    public com.azure.android.communication.calling.CallDebugInfo getDebugInfo() {

        final Out<Long> pHandle = new Out<>();
        Status status = NativeLibrary.sam_call_client_get_debug_info(
                                handle,
                                 pHandle);
        NativeLibraryHelpers.checkStatus(handle, status);
        long handle1 = pHandle.value;

        com.azure.android.communication.calling.CallDebugInfo result = null;
        // A handle of 0 means there is no debug info, and null is returned.
        if (handle1 != 0) {
            result = com.azure.android.communication.calling.CallDebugInfo.getInstance(handle1, true);
        }
        return result;

    }

    /**
     * Get device manager
     *
     * @param context Android Activity, Service, or Application Context
     * @return a new {@link DeviceManager} instance.
     */
    public CompletableFuture<com.azure.android.communication.calling.DeviceManager> getDeviceManager(Context context) {
        // Initialization options must exist before the native device manager is requested.
        setInitializationOptionsIfNotExists(context);
        return getDeviceManagerInternal();
    }

    /**
     * Get a call client feature such as the Pre-call Diagnostics feature
     *
     * @param factory factory of the requested feature
     * @return the requested call client feature
     */
    public <F extends CallClientFeature> F feature(CallClientFeatureFactory<F> factory) {
        return feature(factory.getCallClientFeatureImpl());
    }

    private <F extends CallClientFeature> F feature(Class<F> factory) {
        // Only the pre-call diagnostics feature is recognized, matched by exact class identity.
        // Any other factory class throws CallingCommunicationException.
        if (factory == PreCallDiagnosticsCallClientFeature.class) {
            return (F) getPreCallDiagnosticsCallClientFeature();
        } else {
            throw new CallingCommunicationException(CallingCommunicationErrors.CALL_CLIENT_FEATURE_EXTENSION_NOT_FOUND, "Call Client feature extension not found");
        }
    }

    /**
     * Creates a CallAgent instance based on the provided context and credential Async.
     *
     * @param context Android Application Context
     * @param credential user credential used to authenticate with the communication service
     * @return A Task that will asynchronously complete with call agent delivered.
     */
    public CompletableFuture<com.azure.android.communication.calling.CallAgent> createCallAgent(Context context, com.azure.android.communication.common.CommunicationTokenCredential credential) {
        return createCallAgent(context, credential, null);
    }

    /**
     * Creates a CallAgent instance based on the provided context, credential, and CallAgentOptions Async.
     *
     * @param context Android Application Context
     * @param credential user credential used to authenticate with the communication service
     * @return A Task that will asynchronously complete with call agent delivered.
     */
    public CompletableFuture<com.azure.android.communication.calling.CallAgent> createCallAgent(Context context, com.azure.android.communication.common.CommunicationTokenCredential credential, CallAgentOptions callAgentOptions) {
        final CallClient callClient = this;

        final CallClient$5 _createCallAgentFuture = new CallClient$5(this, credential, context, callAgentOptions, callClient);

        // Each call creates its own cached pool for the outer supplier. The inner native creation
        // runs on the static executor, and the outer supplier blocks while it waits for that inner
        // future.
        return CompletableFuture.supplyAsync(_createCallAgentFuture, Executors.newCachedThreadPool());
    }
    /**
     * Creates a TeamsCallAgent instance based on the provided context and credential Async.
     *
     * @param context Android Application Context
     * @param credential user credential used to authenticate with the communication service
     * @return A Task that will asynchronously complete with Teams call agent delivered.
     */
    public CompletableFuture<com.azure.android.communication.calling.TeamsCallAgent> createTeamsCallAgent(Context context, com.azure.android.communication.common.CommunicationTokenCredential credential) {
        return createTeamsCallAgent(context, credential, null);
    }

    /**
     * Creates a TeamsCallAgent instance based on the provided context, credential, and CallAgentOptions Async.
     *
     * @param context Android Application Context
     * @param credential user credential used to authenticate with the communication service
     * @return A Task that will asynchronously complete with Teams call agent delivered.
     */
    public CompletableFuture<TeamsCallAgent> createTeamsCallAgent(Context context, com.azure.android.communication.common.CommunicationTokenCredential credential, TeamsCallAgentOptions teamsCallAgentOptions) {
        final CallClient callClient = this;

        final CallClient$6 _createCallAgentFuture = new CallClient$6(this, credential, context, teamsCallAgentOptions, callClient);

        return CompletableFuture.supplyAsync(_createCallAgentFuture, Executors.newCachedThreadPool());
    }


    /**
     * Gets the `CallClient` handle.
     * @return `CallClient` handle.
     */
    public final long getHandle() {
        return handle;
    }

    /**
     * Creates or gets a instance of `CallClient` based on the provided handle.
     *
     * @return `CallClient` instance.
     */
    public final static CallClient getInstance(final long handle, final boolean addRef) {
        // With addRef true and a wrapper already cached, the listener releases the incoming native
        // reference so the cached wrapper stays the only holder. With addRef false nothing is
        // released on a hit.
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.CallClient, CallClient.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {
                    NativeLibrary.sam_call_client_release(handle);
                }
            });
        } else {
            return ProjectedObjectCache.getOrCreate(handle, ModelClass.CallClient, CallClient.class, false);
        }
    }
}
