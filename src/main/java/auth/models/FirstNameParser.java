/*
 * Reads the firstName field from a JSON profile string. The result is an empty string when the
 * input is null, empty or lacks that key, and malformed JSON throws.
 */
package auth.models;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class FirstNameParser implements Function<String, String> {

    @Override
    public String apply(String profile) throws Exception {

        String name = "";

        if (profile != null && !profile.isEmpty()) {
            JSONObject jsonObject = new JSONObject(profile);

            if (jsonObject.has("firstName")) {
                name = jsonObject.getString("firstName");
            }
        }

        return name;
    }
}
