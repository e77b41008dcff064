package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

/**
 * Stand-in for Firebase Remote Config (not served by the registries): fetch() reads the values of a local
 * config, a JSON object of keys and values in the file named by the system property "remote.config"
 * (default stubs/remote_config.json), and fails when it can't be read; activate() makes the fetched
 * values the ones the getters answer.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;
    private JsonObject fetched;
    private JsonObject active = new JsonObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        try (Reader in = new FileReader(System.getProperty("remote.config", "stubs/remote_config.json"))) {
            fetched = JsonParser.parseReader(in).getAsJsonObject();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> activate() {
        boolean changed = fetched != null && !fetched.equals(active);
        if (fetched != null) active = fetched;
        return Tasks.forResult(changed);
    }

    public boolean getBoolean(String key) {
        JsonElement value = active.get(key);
        return value != null && value.getAsBoolean();
    }
}
