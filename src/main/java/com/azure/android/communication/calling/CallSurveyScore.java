package com.azure.android.communication.calling;

/**
 * Call survey Rating Score.
 */
public final class CallSurveyScore {
    /**
     * internal use only
     */
    public CallSurveyScore(long handle, boolean addRef) {
        // Same ownership rule as the other projections: with addRef false a reference is taken
        // here; finalize releases the one owned.
        this.handle = handle;
        if(!addRef)
        {
            NativeLibrary.sam_call_survey_score_addref(handle);
        }
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * Creates a call survey score.
     */
    public CallSurveyScore() {
        Out<Long> _result = new Out<Long>();
        Status status = NativeLibrary.sam_call_survey_score_create(_result);
        // The handle is assigned before checkStatus, so the status check sees whatever value
        // create returned.
        handle = _result.value;
        NativeLibraryHelpers.checkStatus(handle, status);
        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * internal use only
     */
    public static CallSurveyScore getInstance(long handle, boolean addRef) {
        if(addRef)
        {
            // On a cache hit the reference passed in with the handle is released, since the cached
            // object already owns one.
            return (CallSurveyScore) ProjectedObjectCache.getOrCreate(handle, ModelClass.CallSurveyScore, CallSurveyScore.class, true, new ProjectedObjectCacheListener() {
                @Override
                public void onCacheHit()
                {
                    NativeLibrary.sam_call_survey_score_release(handle);
                }
            });
        }
        else
        {
            return (CallSurveyScore)ProjectedObjectCache.getOrCreate(handle, ModelClass.CallSurveyScore, CallSurveyScore.class, false);
        }
    }

    long handle;

    /**
     * internal use only
     */
    @Override
    public void finalize() {
        // Releases the owned native reference; the handle is zeroed afterwards.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_survey_score_release(handle));
        this.handle = 0;
    }

    /**
     * internal use only
     */
    public long getHandle() {
        return handle;
    }

    /**
     * Gets the scale of this survey score.
     * @return Scale
     */
    public CallSurveyRatingScale getScale() {
        Out<Long> _result = new Out<Long>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_survey_score_get_scale(handle, _result));
        // A native handle of 0 means no scale is set, and this returns null.
        return _result.value != 0? CallSurveyRatingScale.getInstance(_result.value, true) : null;
    }

    /**
     * Gets the score.
     * @return Score
     */
    public int getScore() {
        Out<Integer> _result = new Out<Integer>();
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_survey_score_get_score(handle, _result));
        return _result.value;
    }

    /**
     * Sets the scale of the rating score to be used.
     * @param scale the scale to be set
     * @return current instance of the CallSurveyScore
     */
    public CallSurveyScore setScale(CallSurveyRatingScale scale) {
        // A null scale is sent to native code as handle 0.
        long _scale= scale != null? scale.getHandle() : 0;
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_survey_score_set_scale(handle, _scale));
        return this;
    }

    /**
     * Sets the score.
     * @param score the score to be set
     * @return current instance of the CallSurveyScore
     */
    public CallSurveyScore setScore(int score) {
        // No range check happens on the Java side; the int is passed straight through.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_call_survey_score_set_score(handle, score));
        // Returns this so setScale and setScore can be chained.
        return this;
    }
}
