/*
 * Wraps a native pre-call diagnostics feature handle and exposes its readiness event and test
 * start to Java. Wrappers are looked up per handle through ProjectedObjectCache. Each listener is
 * kept both in the instance list, which the static native callback walks to deliver events, and in
 * ProjectedObjectEventHandlerCache keyed by handle, so a later wrapper for the same handle can
 * restore them. Starting a test goes through startTestWith: it builds a token provider, sets
 * initialization options if none exist, then runs the native start on the shared executor and
 * waits for it. The static initializer loads the native libraries before any native call can be
 * made.
 */
package com.azure.android.communication.calling;

import android.content.Context;
import android.util.Log;

import com.azure.android.communication.common.CommunicationTokenCredential;
import com.microsoft.media.RtcPalEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

public final class PreCallDiagnosticsCallClientFeature extends CallClientFeature {
    /**
     * Shared by every instance; startTestInternal submits its native start call here.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Copy-on-write, so the native callback can iterate while listeners are added or removed on
     * other threads.
     */
    private List<PreCallDiagnosticsReadyListener> OnDiagnosticsReadyListeners = new CopyOnWriteArrayList<PreCallDiagnosticsReadyListener>();

    static {
        // Runs once per class load, before any constructor or static native call in this class.
        loadNativeLibraries();
    }

    
    public PreCallDiagnosticsCallClientFeature(long cookie, boolean addRef) {
        super(cookie, addRef);
    }

    /**
     * With addRef true the caller hands over a native reference; a fresh wrapper keeps it, while a
     * cached wrapper already holds one, so the hit path releases the extra.
     */
    public static PreCallDiagnosticsCallClientFeature getInstance(long cookie, final boolean addRef) {
        if (addRef) {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.PreCallDiagnosticsCallClientFeature, PreCallDiagnosticsCallClientFeature.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit() {

            // Balances the reference carried in with the cookie, since no new wrapper takes
            // ownership of it.
            NativeLibrary.sam_call_client_feature_release(cookie);

                }
            });
        }
        else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.PreCallDiagnosticsCallClientFeature, PreCallDiagnosticsCallClientFeature.class, false);
        }
    }

    /**
     * When registerCallbackHandlers is true, listeners recorded for this handle in the event
     * handler cache are re-added to this instance and the native callback is armed again.
     */
    public PreCallDiagnosticsCallClientFeature(long cookie, boolean addRef, boolean registerCallbackHandlers) {
        this(cookie,addRef);
        if(registerCallbackHandlers) {
            restoreEventHandlers();
        }
    }

    /**
     * Looks up or creates a wrapper without taking over a native reference; used by the native
     * callback path.
     */
    private static PreCallDiagnosticsCallClientFeature getInstance(long cookie) {
        return ProjectedObjectCache.getOrCreate(cookie, ModelClass.PreCallDiagnosticsCallClientFeature, PreCallDiagnosticsCallClientFeature.class, false);
    }

    
    /**
     * Entry point the native side calls with the feature pointer and the event arguments pointer.
     */
    private static void OnDiagnosticsReadyStaticHandler(long instancePtr , long argsPtr) {
        PreCallDiagnosticsCallClientFeature instance = getInstance(instancePtr);
        if (instance == null) {
            return;
        }
        PreCallDiagnosticsReadyEvent args;
        // A zero arguments pointer is delivered to listeners as a null event.
        if (argsPtr != 0) {
            args = PreCallDiagnosticsReadyEvent.getInstance(argsPtr, false);
        } else {
            args = null;
        }

        // Iterates a snapshot of the list, so a listener that removes itself during dispatch does
        // not throw ConcurrentModificationException.
        for (PreCallDiagnosticsReadyListener handler : instance.OnDiagnosticsReadyListeners) {
            handler.onPreCallDiagnosticsReady(args);
        }
    }

    
    /**
     * Forwards to startTestWith on lambdaOwner; selfInstance is the feature the native test
     * actually runs on.
     */
    public static void runStartTest(PreCallDiagnosticsCallClientFeature lambdaOwner, CommunicationTokenCredential communicationTokenCredential,
    Context applicationContext,
    final PreCallDiagnosticsCallClientFeature selfInstance) {
        lambdaOwner.startTestWith(communicationTokenCredential,
         applicationContext, selfInstance);
    }


    public static void handleTokenRequest(CommunicationTokenCredential tokenCredential, InternalTokenProvider tokenProvider){
        parseAndCheckToken(tokenCredential, tokenProvider);
    }

    /**
     * Asks the native feature for its current options; a non-zero status from the call is turned
     * into an error by checkStatus.
     */
    private InitializationOptions getInitializationOptions() {
        final Out<Long> result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_call_client_feature_get_initialization_options(this.handle, result));
        


        // Zero means no options are set yet, which setInitializationOptionsIfNotExists uses as its
        // trigger.
        return result.value != 0
        ? InitializationOptions.getInstance(result.value, true)
        : null;
    }
    
    /**
     * Fetches the token synchronously. Both a fetch failure and a token lacking the required scope
     * are reported through setError on the provider rather than thrown.
     */
    private static void parseAndCheckToken(CommunicationTokenCredential tokenCredential, InternalTokenProvider tokenProvider) {
        try {
            String token = tokenCredential.getToken().get().getToken();
            tokenProvider.parseToken(token);
            if (!tokenProvider.checkTokenScope()) {
                tokenProvider.setError("AccessToken does not contain 'voip' or 'voip.join' scope");
            }
        } catch (Exception e) {
            // If the exception has no message the text ends in "null".
            tokenProvider.setError(String.format("Failed to fetch token: %s", e.getMessage()));
        }
    }

    private void startTestWith(CommunicationTokenCredential communicationTokenCredential,
    Context applicationContext,
    final PreCallDiagnosticsCallClientFeature selfInstance) {
        // The provider is created fresh for each test run and handed to the native start call
        // below.
        InternalTokenProvider tokenProvider = new InternalTokenProvider();
        tokenProvider.addOnTokenRequestedListener(new TokenRequestedDispatcher(communicationTokenCredential, 2));
        try {
            // Options are checked and set on this instance, while the test below runs on
            // selfInstance.
            setInitializationOptionsIfNotExists(applicationContext);
            // Blocks the calling thread until the native start call finishes on the executor.
            selfInstance.startTestInternal(tokenProvider).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Rewraps the checked exception as unchecked CompletionException so it can leave this
            // method and fail the caller's future.
            throw new CompletionException(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new CompletionException(e);
        }
    }


    /**
     * Loads the libraries in array order. A failure is logged with the library name and rethrown,
     * which aborts class initialization and skips the rest.
     */
    public static void loadNativeLibraries() {
        final String[] nativeLibraries = new String[] {
            "c++_shared",
            "skypert",
            "RtmMediaManagerDyn",
            "ACSCallingShared",
        };
        for (final String nativeLibrary : nativeLibraries) {
            try {
                System.loadLibrary(nativeLibrary);
            } catch (UnsatisfiedLinkError e) {
                Log.e("PreCallDiagnosticsCallClientFeature", String.format("Native library %s failed to load during initialization.\n%s", nativeLibrary, e));
                throw e;
            }
        }
    }

    /**
     * A null value sends handle 0 to the native setter; returns this for chaining.
     */
    private PreCallDiagnosticsCallClientFeature setInitializationOptions(InitializationOptions value) {
        long __valueHandle = 0;

        if (value != null) {
            __valueHandle = value.getHandle();
        }
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_call_client_feature_set_initialization_options(this.handle, __valueHandle));

        return this;
    }

    /**
     * Only on first use: for example, a files dir of "/x/files" gives data path
     * "/x/files/dataPath" and log file "/x/files/acs_sdk.blog".
     */
    private void setInitializationOptionsIfNotExists(Context applicationContext){
        if(getInitializationOptions() == null) {
            // The native environment receives the context before the options object is built.
            RtcPalEnvironment.setContext(applicationContext);
            InitializationOptions initOptions = new InitializationOptions();
            initOptions.setDataPath(applicationContext.getFilesDir().getAbsolutePath() + "/dataPath");
            initOptions.setLogFileName(applicationContext.getFilesDir().getAbsolutePath() + "/acs_sdk.blog");
            setInitializationOptions(initOptions);
        }
    }

    private CompletableFuture<Void> startTestInternal(final InternalTokenProvider tokenProvider) {
        // The handle is copied into a local so the runnable captures its value at submission time.
        final long handle = this.handle;
        Runnable runMethod = new Runnable() {
            @Override
            public void run() {
                
                // Convert from InternalTokenProvider to its native handle.
                final long __tokenProviderHandle = tokenProvider != null ? tokenProvider.getHandle() : 0;

                // A null token provider reaches native code as handle 0.
                NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_pre_call_diagnostics_call_client_feature_start_test_internal(handle, __tokenProviderHandle));

            }
        };

        return CompletableFuture.B(runMethod, executor);
    }



    /**
     * The listener goes into the local list, the per-handle cache, and then the native callback
     * registration, which is repeated on every add.
     */
    public void addOnDiagnosticsReadyListener(PreCallDiagnosticsReadyListener listener) {
        OnDiagnosticsReadyListeners.add(listener);

        ProjectedObjectEventHandlerCache.addEventHandler(this, getHandle(), "OnDiagnosticsReady",listener);

        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_call_client_feature_set_on_diagnostics_ready(this.handle, getHandle(), this));
    }

    /**
     * Camera is checked before microphone; if neither permission is held the list is empty.
     */
    public List<DevicePermissionType> getDevicePermissions(final Context ctx) {
        ArrayList<DevicePermissionType> list = new ArrayList<>();
        if (PermissionUtility.hasVideoPermission(ctx)) {
            list.add(DevicePermissionType.CAMERA);
        }
        if (PermissionUtility.hasAudioPermission(ctx)) {
            list.add(DevicePermissionType.MICROPHONE);
        }
        return list;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * The native callback is cleared only when the cache reports no handlers left for this handle
     * and event.
     */
    public void removeOnDiagnosticsReadyListener(PreCallDiagnosticsReadyListener listener) {
        OnDiagnosticsReadyListeners.remove(listener);

        if (ProjectedObjectEventHandlerCache.removeEventHandler(this, getHandle(), "OnDiagnosticsReady" , listener)) {
            NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_pre_call_diagnostics_call_client_feature_set_on_diagnostics_ready(this.handle, 0, null));
        }
    }
    public void restoreEventHandlers() {
        Set<PreCallDiagnosticsReadyListener> handlers = null;
        // Receives a copy of the cached set, so the re-adds below can change the cache while this
        // loop runs.
        handlers = ProjectedObjectEventHandlerCache.getEventHandlers(this, getHandle(), "OnDiagnosticsReady");
        for (PreCallDiagnosticsReadyListener handler : handlers) {
            addOnDiagnosticsReadyListener(handler);
        }
    }

 
    public  CompletableFuture<Void> startTest(
        Context applicationContext, CommunicationTokenCredential communicationTokenCredential) {

        // Hands the work to ArgsRunnable with this instance as both owner and target and returns
        // the resulting future.
        return CompletableFuture.B(new ArgsRunnable(this, communicationTokenCredential, applicationContext, this, 1), Executors.newCachedThreadPool());
    }
}
