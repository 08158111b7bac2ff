/*
 * Declares the operations of an authentication agent: launching a NalView, authenticating and
 * signing out, registering and verifying a device, starting sessions and refreshing tokens, and
 * helpers that build, resolve, sign and create signatures for requests. The asynchronous
 * operations return RxJava observables, some typed as ObservableDoOnEach, while the status checks
 * and request helpers return plain values.
 */
package com.valsaro.asdk;

import android.app.Activity;

import com.valsaro.commonssdk.models.ASDKRequestConfig;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.nalactivitysdk.models.NalView;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

import java.util.Map;

public interface AsdkAgent {
  void launchNalView(final NalView nalView);

  Observable signOut(final Map<String, String> inputMap);

  boolean isAuthenticated();

  ObservableDoOnEach authenticate(final Activity context, final String dat, final String isbAuth);

  ObservableDoOnEach registerDevice(final Activity context, final Map<String, String> inputMap);

  Observable getDat();

  ObservableDoOnEach authenticateWithParams(final Activity context, final Map<String, String> inputMap);

  Observable verifyDevice(final Activity context, final Map<String, String> inputMap);

  Observable startSession(final Activity context, final ASDKRequestConfig requestConfig);

  Observable refreshToken(final Activity context, final Map<String, String> inputMap);

  String createSignature(String body, Map<String, String> headers);

  AccessToken getAccessToken();

  boolean isInitialized();

  String buildRequestBody(String requestId, Map<String, String> requestParams);

  String resolveUrl(Map<String, String> requestParams, String requestId);

  String signRequest(String requestId, Map<String, String>  requestParams, boolean requestBody);


  /**
   * ErrorListener and SuccessListener declare no methods, so any class can implement them without
   * adding code.
   */
  interface ErrorListener {
  }

  interface SuccessListener {
  }

}
