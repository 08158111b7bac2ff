/*
 * Builds an agent record from a decoded payload map by casting its id, name and email entries to
 * String. Id and name go through the required cast and email through the optional one.
 */
package io.quarara;

import java.util.Map;

public final class Agent {
  public final String agentId;
  public final String agentName;
  public final String agentEmail;

  public Agent(Map payload) throws SerializationError {
    this.agentId = (String) TypeUtils.castRequired(String.class, payload.get("id"));
    this.agentName = (String) TypeUtils.castRequired(String.class, payload.get("name"));
    this.agentEmail = (String) TypeUtils.castOptional(String.class, payload.get("email"));
  }
}
