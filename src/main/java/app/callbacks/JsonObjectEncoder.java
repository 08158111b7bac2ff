/*
 * Encodes an object for the JSON encoder. It casts the second argument to ObjectEncoderContext and
 * passes both arguments to the static JsonDataEncoderBuilder.a helper, keeping no state of its
 * own.
 */
package app.callbacks;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonObjectEncoder implements ObjectEncoder {
  @Override
  public final void encode(final Object obj, final Object obj2) {

    final ObjectEncoderContext context2 = (ObjectEncoderContext) obj2;

    final Object object = obj;
    JsonDataEncoderBuilder.a(object, context2);
  }
}
