/*
 * Reads the base URL and token from the session each time create runs, so each request uses the
 * session's values at that moment, and points it at sockets/1/ws under that base.
 */
package io.quarara;

import okhttp3.Request;

public final class WebSocketRequest implements CBORSocket.URLRequest {
  // Defers building the socket request until it is needed.
  public final StreamProtocol protocol;
  public final Session session;
  public final String baseUrlKey;
  public final String tokenKey;

  public WebSocketRequest(StreamProtocol protocol, Session session, String baseUrlKey, String tokenKey) {
    this.protocol = protocol;
    this.session = session;
    this.baseUrlKey = baseUrlKey;
    this.tokenKey = tokenKey;
  }

  @Override
  public Request create() {
    RESTResource resource = this.session;
    String baseUrl = (String) resource.get(String.class, baseUrlKey);
    String token = (String) resource.get(String.class, tokenKey);

    // The base URL is resolved against the API URL before the socket path is resolved against the
    // result; the token goes into a Bearer Authorization header.
    return QuararaIO.requestBuilder()
        .url(QuararaIO.instance.apiUrl.resolve(baseUrl).resolve("sockets/1/ws"))
        .header("Authorization", "Bearer " + token)
        .build();
  }
}
