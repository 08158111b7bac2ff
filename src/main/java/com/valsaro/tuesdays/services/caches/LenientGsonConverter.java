package com.valsaro.tuesdays.services.caches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads response bodies with a lenient JSON reader, so a bare string or a body with a trailing
 * comma still converts; request bodies are written as by GsonConverter.
 */
public class LenientGsonConverter implements Converter {

    private final Gson gson;
    private final GsonConverter gsonConverter;

    public LenientGsonConverter(Gson gson) {
        this.gson = gson;
        this.gsonConverter = new GsonConverter(gson);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try (InputStreamReader in = new InputStreamReader(body.in(), "UTF-8")) {
            JsonReader reader = new JsonReader(in);
            reader.setLenient(true);
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        return gsonConverter.toBody(object);
    }
}
