/*
 * Groups three small callbacks that all revolve around one string, value. As an Rx Function, type
 * 2 passes value and an OkHttp Response to NetworkDetailsProcess.a, and any other type sends value
 * as the body of a POST. As a query callback, type 0 turns a profile into AgentData and posts it
 * to the main thread, while other types log a removed-row count. As a Predicate, it matches value
 * against a token.
 */
package app.callbacks

import androidx.core.util.Predicate
import com.evdedex.api.response.model.UserProfile
import com.evdedex.infra.Infra
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.EvdeDexEventsProxy
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.model.MessagingUserProfile
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.datsdk.network.details.NetworkDetailsProcess
import com.valsaro.networkhandler.operations.NetworkCallable
import com.urbanairship.http.AuthToken
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import okhttp3.Response
import rem.ReportResponseMapper

/** Callback, mapper and predicate over a single string [value]; the behaviour is selected by [type]. */
class MultiCallback(@JvmField val value: String, @JvmField val type: Int) :
  DataBaseCommand.QueryCallback<Any?>, Function<Any, Any>, Predicate<Any?> {

  override fun apply(input: Any): Any {
    when (type) {
      2 -> return NetworkDetailsProcess.a(value, input as Response)
      else -> {
        // Builds a POST from the request's url and headers with value as the payload, observes on
        // Schedulers.b, and maps each response through a ReportResponseMapper wrapped in
        // MapperFunction with type 12.
        val request = input as GeneralRequest
        val callable = NetworkCallable<Any>()
        val mapper = ReportResponseMapper()
        callable.setName("Send Rem Report")
        val observable = callable.applyUrl(request.url).applyRequestMethod("POST")
          .applyHeaders(request.headers).applyPayload(value).asObservable().d()
        val scheduler = Schedulers.b
        val observedOn = observable.observeOn(scheduler)
        val function = MapperFunction(mapper, 12)
        // The mapped observable, after s(scheduler) and o() are applied, is what apply returns.
        return ObservableMap(observedOn, function).s(scheduler).o()
      }
    }
  }

  override fun onResult(result: Any?) {
    when (type) {
      0 -> {
        // A null result still produces an AgentData, left with its defaults and without value, and
        // it is posted all the same.
        val profile: UserProfile? = result as MessagingUserProfile?
        val agentData = AgentData()
        if (profile != null) {
          agentData.b = profile.a
          agentData.c = profile.b
          agentData.d = profile.f
          agentData.e = profile.i
          agentData.f = profile.c
          agentData.g = value
        }
        val eventsProxy: EvdeDexEventsProxy = MessagingFactory.a().a.m
        // The events proxy is reached only through EventsProxyRunnable type 1 on the main thread,
        // not on the thread that ran the query callback.
        Infra.instance.postOnMainThread(EventsProxyRunnable(eventsProxy, agentData, 1))
      }
      else -> {
        // The result is read as the number of removed rows: 1 logs the removed local url held in
        // value, 0 logs that nothing was removed, and any other count is logged as a number.
        val integer = result as Int
        if (integer == 1)
          LPLog.b("FileSharingManager", "onResult: Image LocalUrl $value was removed from DB")
        else if (integer == 0)
          LPLog.o("FileSharingManager", "onResult: no localUrl was removed")
        else
          LPLog.o("FileSharingManager", "onResult: number of rows removed: $integer")
      }
    }
  }

  /**
   * Matches when value equals the token's b field; an argument that is not an AuthToken, or is
   * null, makes the cast throw.
   */
  override fun test(token: Any?): Boolean {
    return value == (token as AuthToken).b
  }
}
