/*
 * Decides whether an onboarding welcome message can be shown for a state, then either hands a
 * WelcomeMessageTask to the PresentationManager or registers an OnboardingSessionSubscriber on the
 * core event bus. Each refusal ends in a single IBG-BR log line: Instabug.i() false, state 2, or
 * invocation events that are null, empty or only NONE. The welcomeSubscription field is shared
 * state that stops later calls from registering another subscriber.
 */
package com.instabug.bug.onboardingbugreporting.utils;

import android.content.ActivityNotFoundException;

import com.instabug.library.Instabug;
import com.instabug.library.PresentationManager;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventBus;
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.util.InstabugSDKLogger;

import app.callbacks.OnboardingSessionSubscriber;

public final class WelcomeMessageHandler implements WelcomeMessageCallback {

    /**
     * Holds the disposable returned by the event bus. Once it is non-null, later calls skip the
     * mode-0 path and register no further mode-1 subscriber.
     */
    public IBGDisposable welcomeSubscription;

    @Override
    public final void showWelcomeMessage(int welcomeState) {
        String logMessage;

        if (!Instabug.i()) {
            logMessage = "Cannot show intro message while SDK is Disabled";
        } else if (welcomeState == 2) {
            // 2 is the disabled welcome message state
            logMessage = "Cannot show onboarding message while WelcomeMessageState is DISABLED";
        } else {
            // The events are read twice. A null or empty first read falls through to the NONE log
            // message.
            InstabugInvocationEvent[] invocationEvents = com.instabug.bug.invocation.b.p().o();
            if (invocationEvents != null && invocationEvents.length != 0) {
                InstabugInvocationEvent[] currentEvents = com.instabug.bug.invocation.b.p().o();
                // Only a single NONE event means invocation is turned off
                if (currentEvents != null
                        && (currentEvents.length != 1 || currentEvents[0] != InstabugInvocationEvent.NONE)) {
                    OnboardingSessionSubscriber subscriber;
                    // Mode 0 is used only when InstabugCore.s() is false and nothing is subscribed
                    // yet. Otherwise direct presentation is tried first.
                    if (!InstabugCore.s() && welcomeSubscription == null) {
                        subscriber = new OnboardingSessionSubscriber(this, welcomeState, 0);
                    } else {
                        // When InstabugCore.x() is true, the task goes to the PresentationManager
                        // and no subscription is made. A null manager drops the request.
                        if (InstabugCore.x()) {
                            PresentationManager presentationManager = PresentationManager.a();

                            if (presentationManager != null) {
                                presentationManager.b(new WelcomeMessageTask(welcomeState, this));
                            }
                            return;
                        }
                        if (welcomeSubscription != null) {
                            return;
                        }
                        subscriber = new OnboardingSessionSubscriber(this, welcomeState, 1);
                    }
                    welcomeSubscription = IBGCoreEventBus.b.b(subscriber);
                    return;
                }
            }
            // For example, events {NONE} or an empty array both end here.
            logMessage = "Cannot show onboarding message while invocation event is NONE";
        }
        InstabugSDKLogger.b("IBG-BR", logMessage);
    }

    /**
     * Wraps the failure in an ActivityNotFoundException named after OnboardingActivity and passes
     * it to c.c with a first argument of 0. For state 1, the text is "Failed to show welcome
     * message with state: 1", then "due to error at: ", then the exception message, each on its
     * own line.
     */
    public static final void logWelcomeMessageError(int welcomeState, WelcomeMessageHandler welcomeMessageHandler) {
        ActivityNotFoundException e = new ActivityNotFoundException("OnboardingActivity");

        String errorMessage = e.getMessage();
        String message = "Failed to show welcome message with state: " + welcomeState + "\n" +
                "due to error at: " +
                "\n" + (errorMessage == null ? "" : errorMessage);
        c.c(0, message, e);
    }
}
