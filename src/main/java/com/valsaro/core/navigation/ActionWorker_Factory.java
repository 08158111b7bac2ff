/*
 * Builds ActionWorker from a Context and WorkerParameters supplied at call time. It holds no
 * providers or state, so get simply forwards to newInstance. The assisted factory implementation
 * delegates here.
 */
package com.valsaro.core.navigation;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionWorker_Factory {
  public ActionWorker_Factory() {
  }

  public ActionWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params);
  }

  public static ActionWorker_Factory create() {
    return new ActionWorker_Factory();
  }

  public static ActionWorker newInstance(Context context, WorkerParameters params) {
    return new ActionWorker(context, params);
  }
}
