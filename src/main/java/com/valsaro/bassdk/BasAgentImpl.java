/*
 * Builds the reactive chains that turn a user's info, an authorization string and a uuid into
 * session data through a fixed series of stages. Each fetchSessionData overload creates an init
 * request, attaches start and error hooks, passes it through AuthInitCallFactory and
 * RedirectUrlProvider, then through two overload-specific flatMap stages. One
 * SessionAction.Builder is created per call and handed to every stage that takes it, so they all
 * add to the same session record. The instance is a lazily created singleton holding one
 * BasClient.
 */
package com.valsaro.bassdk;

import android.app.Activity;

import bas.AccessTokenFlow;
import bas.AccessTokenPipeline;
import bas.AuthCodeFetcher;
import bas.AuthInitCallFactory;
import bas.AuthInitErrorLogger;
import bas.AuthInitRequestBuilder;
import bas.AuthResultLogger;
import bas.BasClient;
import bas.FidoMessageFlow;
import bas.RedirectUrlProvider;
import bas.RegRequestStartLogger;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.schedulers.Schedulers;

public class BasAgentImpl implements BasAgent {
  /**
   * Set once by getInstance; the Activity passed on later calls is ignored, so the BasClient stays
   * bound to the first Activity.
   */
  public static BasAgentImpl instance;
  public final BasClient authHelper;

  public BasAgentImpl(Activity activity) {
    this.authHelper = new BasClient(activity);
  }

  /**
   * Synchronized on the class, so two concurrent first calls cannot both create an instance.
   */
  public synchronized static BasAgentImpl getInstance(Activity activity) {
    if (instance == null) {
      instance = new BasAgentImpl(activity);
    }
    return instance;
  }

  /**
   * Overload fixed to the "access_token" type; nothing runs until the returned observable is
   * subscribed, since ObservableCreate calls AuthInitRequestBuilder only at subscription time.
   */
  public final Observable fetchSessionData(UserInfo userInfo, String authorization, String uuid) {
    UserInfo parentInfo = userInfo;
    BasClient parentClient = this.authHelper;
    BasClient.installRxErrorHandler();
    SessionAction.Builder builder = new SessionAction.Builder();
    Consumer emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    // request start is logged on next, init failures on error
    Observable started = new ObservableDoOnEach<>(
        new ObservableCreate<>(new AuthInitRequestBuilder(parentClient, parentInfo, authorization, uuid)),
        new RegRequestStartLogger(parentClient, builder), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
    // This wrap adds only an error hook and sits before the flatMaps, so AuthInitErrorLogger sees
    // failures of the init request but not errors raised by the call or redirect stages.
    Observable redirected = new ObservableDoOnEach<>(started, emptyConsumer, new AuthInitErrorLogger(), emptyAction, Functions.EMPTY_ACTION)
        .flatMap(new AuthInitCallFactory(parentClient, builder, "access_token"))
        .flatMap(new RedirectUrlProvider(parentClient, builder, "access_token"));
    // AuthResultLogger is passed as the onError hook here, so it runs on a failure from any stage
    // above, including the two flatMaps.
    Observable logged = new ObservableDoOnEach<>(redirected, emptyConsumer,
        new AuthResultLogger(parentClient, builder, "access_token"), emptyAction, Functions.EMPTY_ACTION);
    // subscribeOn moves the request creation onto an io thread, and observeOn keeps the two final
    // flatMap stages on io threads too.
    Scheduler scheduler = Schedulers.io();
    return logged.subscribeOn(scheduler).observeOn(scheduler)
        .flatMap(new AccessTokenPipeline(parentClient, parentInfo, authorization, uuid))
        .flatMap(new AccessTokenFlow(parentClient, parentInfo, uuid));
  }

  public final Observable fetchSessionData(UserInfo userInfo, String authorization, String uuid, boolean isFido) {
    UserInfo parentInfo = userInfo;
    // isFido true selects "bio_push", false "auth_code"; the chosen string goes to all three
    // stages that take a type.
    String type = isFido ? "bio_push" : "auth_code";
    BasClient parentClient = this.authHelper;
    BasClient.installRxErrorHandler();
    SessionAction.Builder builder = new SessionAction.Builder();
    Consumer emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    Observable started = new ObservableDoOnEach<>(
        new ObservableCreate<>(new AuthInitRequestBuilder(parentClient, parentInfo, authorization, uuid)),
        new RegRequestStartLogger(parentClient, builder), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
    Observable redirected = new ObservableDoOnEach<>(started, emptyConsumer, new AuthInitErrorLogger(), emptyAction, Functions.EMPTY_ACTION)
        .flatMap(new AuthInitCallFactory(parentClient, builder, type))
        .flatMap(new RedirectUrlProvider(parentClient, builder, type));
    Observable logged = new ObservableDoOnEach<>(redirected, emptyConsumer,
        new AuthResultLogger(parentClient, builder, type), emptyAction, Functions.EMPTY_ACTION);
    Scheduler scheduler = Schedulers.io();
    // Unlike the other overload, the last two stages receive isFido, and AuthCodeFetcher takes the
    // place of the access-token stages.
    return logged.subscribeOn(scheduler).observeOn(scheduler)
        .flatMap(new FidoMessageFlow(parentClient, parentInfo, authorization, uuid, isFido))
        .flatMap(new AuthCodeFetcher(parentClient, parentInfo, isFido));
  }
}
