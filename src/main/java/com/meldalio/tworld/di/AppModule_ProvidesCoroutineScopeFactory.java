package com.meldalio.tworld.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvidesCoroutineScopeFactory
        implements Factory<CoroutineScope> {
    /**
     * Each call builds a new job and scope; the instance argument is never read, so null is
     * accepted.
     */
    public static ContextScope provideCoroutineScope(AppModule instance) {
        final CompletableJob job = SupervisorKt.b();
        final DefaultIoScheduler ioDispatcher = Dispatchers.c;
        // Coroutines here run on the IO dispatcher, named TMTAppScope, with job as their parent.
        return CoroutineScopeKt.a(
                ((JobSupport) job).plus(ioDispatcher).plus(new CoroutineName("TMTAppScope")));
    }

    @Override
    public final CoroutineScope get() {
        provideCoroutineScope(null);
        throw null;
    }
}
