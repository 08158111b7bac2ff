/*
 * Plugs JsonUtils into Gson as a JsonDeserializer, handing each element, target type and context
 * to one of two JsonUtils methods picked by mode.
 */
package app.callbacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.valsaro.commonssdk.utils.JsonUtils;

import java.lang.reflect.Type;

public final class JsonUtilsDeserializer implements JsonDeserializer {
    public final int mode;

    public JsonUtilsDeserializer(int i) {
        this.mode = i;
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Mode 0 uses deserializeElement; every other mode uses deserializeValue.
        switch (this.mode) {
            case 0:
                return JsonUtils.deserializeElement(jsonElement, type, jsonDeserializationContext);
            default:
                return JsonUtils.deserializeValue(jsonElement, type, jsonDeserializationContext);
        }
    }
}
