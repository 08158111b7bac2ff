package com.valsaro.core.navigation;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActionWorker_AssistedFactory_Impl implements ActionWorker_AssistedFactory {
  @Override
  public final ActionWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
