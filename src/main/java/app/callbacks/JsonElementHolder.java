/*
 * Holds one Gson JsonElement in a final field and has no behavior of its own.
 */
package app.callbacks;

import com.google.gson.JsonElement;

public final class JsonElementHolder {
    public final JsonElement element;

    public JsonElementHolder(JsonElement jsonElement) {
        this.element = jsonElement;
    }
}
