/*
 * Builds stream messages as string-keyed maps tagged with a message key; a new message is stamped
 * with the current UTC time, while one built from existing fields copies them as given.
 */
package io.quarara;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

abstract class StreamMessage extends HashMap<String, Object> {
  @NonNull private final String messageKey;
  public StreamMessage(@NonNull final String messageKey) {
    this.messageKey = messageKey;

    final Date date = new Date();
    final DateFormat format = UTCDate.dateFormat;
    // The time zone is set on the shared UTCDate format right before use, so the timestamp is
    // formatted in UTC.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.put("timestamp", format.format(date));
  }

  public StreamMessage(@NonNull final String messageKey, @NonNull final Map<String, Object> fields) {
    // No timestamp is added here; the message holds only what the given fields map contains.
    super(fields);
    this.messageKey = messageKey;
  }

  @NonNull
  public String getMessageKey() {
    return messageKey;
  }
}
