/*
 * Writes a String or a Boolean into a ValueEncoderContext through a JsonDataEncoderBuilder static
 * helper picked by the type tag.
 */
package app.callbacks;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoder implements ValueEncoder {
    public final int type;

    public JsonValueEncoder(int type) {
        this.type = type;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object context) {
        // Type 0 expects a String and calls b. Every other type expects a Boolean and calls c. A
        // mismatched value throws ClassCastException.
        switch (this.type) {
            case 0:
                JsonDataEncoderBuilder.b((String) obj, (ValueEncoderContext) context);
                return;
            default:
                JsonDataEncoderBuilder.c((Boolean) obj, (ValueEncoderContext) context);
                return;
        }
    }
}
