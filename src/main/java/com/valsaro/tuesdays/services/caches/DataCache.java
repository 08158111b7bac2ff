package com.valsaro.tuesdays.services.caches;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps each value as JSON in one file, written again on every change.
 */
public class DataCache implements IDataCache {

    private final Gson gson = new Gson();
    private Map<String, String> values = new HashMap<>();
    private File file;

    /**
     * Reads the values stored in file; a missing or unreadable file starts empty.
     */
    public synchronized void init(File file) {
        this.file = file;
        values = new HashMap<>();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Map<String, String> stored = gson.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                if (stored != null) {
                    values = stored;
                }
            } catch (IOException | RuntimeException e) {
                values = new HashMap<>();
            }
        }
    }

    @Override
    public synchronized <T> T get(String key, Class<T> type) {
        String json = values.get(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    @Override
    public synchronized void put(String key, Object value) {
        values.put(key, gson.toJson(value));
        save();
    }

    @Override
    public synchronized void clear(String key) {
        values.remove(key);
        save();
    }

    @Override
    public synchronized void clearCacheStartedWith(String prefix) {
        for (Iterator<String> keys = values.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith(prefix)) {
                keys.remove();
            }
        }
        save();
    }

    private void save() {
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(values, writer);
        } catch (IOException e) {
            // the values stay in memory for this run
        }
    }
}
