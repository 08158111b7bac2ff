/*
 * Holds an agent event's display string, either passed in directly or read from the payload's
 * display entry with a required String cast.
 */
package io.quarara;

import java.util.Map;

class AgentEvent {
  public final String display;

  public AgentEvent(String display) {
    this.display = display;
  }

  public AgentEvent(Map payload) throws SerializationError {
    this.display = (String) TypeUtils.castRequired(String.class, payload.get("display"));
  }
}
