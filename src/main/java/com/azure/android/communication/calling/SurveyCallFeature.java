/*
 * Runs call-survey operations asynchronously against a native call feature identified by a handle.
 * startSurvey obtains a native survey and wraps it as a CallSurvey. The caller fills that survey
 * in and passes it to submitSurvey, which hands it to submitSurveyInternal to send it natively and
 * wrap the returned CallSurveyResult. Both async paths run on one thread pool shared by every
 * instance, and getInstance returns wrappers through ProjectedObjectCache.
 */
package com.azure.android.communication.calling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;
import java9.util.function.Supplier;

/**
 * Call feature for starting and submitting call surveys.
 */
public final class SurveyCallFeature extends CallFeature {

    /**
     * Static, so all SurveyCallFeature instances share it; a cached pool creates threads on demand
     * and reuses idle ones, so concurrent survey calls do not queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public SurveyCallFeature(long cookie, boolean isParentFree) {
        super(cookie, isParentFree);
    }

    public static SurveyCallFeature getInstance(long cookie, boolean isParentFree) {
        if (isParentFree) {
            // With isParentFree true the cache gets a listener whose onCacheHit releases the
            // native call feature for this cookie through sam_call_feature_release; with false no
            // release listener is passed.
            return (SurveyCallFeature) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.SurveyCallFeature, SurveyCallFeature.class, true,
                new ProjectedObjectCacheListener() {
                    @Override
                    public void onCacheHit() {
                        NativeLibrary.sam_call_feature_release(cookie);
                    }
                });
        } else {
            return (SurveyCallFeature) ProjectedObjectCache.getOrCreate(
                cookie, ModelClass.SurveyCallFeature, SurveyCallFeature.class, false);
        }
    }

    private CompletableFuture<CallSurveyResult> submitSurveyInternal(CallSurvey survey) {
        // Copies the handle into a final local so the supplier uses the value read when this
        // method is called, not when the pool thread runs.
        final long handle = this.handle;
        Supplier<CallSurveyResult> runAsync = new Supplier<CallSurveyResult>() {
            @Override
            public CallSurveyResult get() {

                // A null survey is sent to the native call as handle 0.
                long surveyHandle = 0;

                if (survey != null) {
                    surveyHandle = survey.getHandle();
                }

                final Out<Long> callSurveyResultOut = new Out<>();


                NativeLibraryHelpers.checkStatus(
                        handle,
                        NativeLibrary
                                .sam_survey_call_feature_submit_survey_internal(
                                        handle,
                                        surveyHandle,
                                        callSurveyResultOut
                                )
                );

                // The result handle is wrapped with isParentFree true, so the cache receives the
                // release listener for it.
                return CallSurveyResult.getInstance(callSurveyResultOut.value, true);
            }
        };

        // If checkStatus throws inside the supplier, supplyAsync completes the returned future
        // exceptionally instead of the exception reaching the caller directly.
        return CompletableFuture.supplyAsync(runAsync, executor);

    }

    @Override
    public long getHandle() {
        return handle;
    }

    public CompletableFuture<CallSurvey> startSurvey() {
        final long handle = this.handle;
        Supplier<CallSurvey> runAsync = new Supplier<CallSurvey>() {
            @Override
            public CallSurvey get() {
                final Out<Long> callSurveyOut = new Out<>();
                NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_survey_call_feature_start_survey(handle, callSurveyOut));
                return CallSurvey.getInstance(callSurveyOut.value, true);
            }
        };

        return CompletableFuture.supplyAsync(runAsync, executor);
    }

    public CompletableFuture<CallSurveyResult> submitSurvey(CallSurvey survey) {
        survey.setOverallIssues(survey.getOverallIssues())
            .setAudioIssues(survey.getAudioIssues())
            .setVideoIssues(survey.getVideoIssues())
            .setScreenShareIssues(survey.getScreenShareIssues());

        return submitSurveyInternal(survey);
    }
}
