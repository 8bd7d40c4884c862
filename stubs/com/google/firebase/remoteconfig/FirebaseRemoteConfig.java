// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, which no registry serves. Defaults
// come from an XML resource (<defaultsMap><entry><key/><value/></entry>...); fetch-and-activate
// activates what the fetch source holds. There is no server here: the fetch source is empty
// unless set through setFetchedValues, so the shipped defaults stand.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Firebase;

public final class FirebaseRemoteConfig {
    private static final Map<Firebase, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Map<String, String> fetchSource = new HashMap<>();

    private final Firebase app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Firebase app) {
        this.app = app;
    }

    static synchronized FirebaseRemoteConfig of(Firebase app) {
        FirebaseRemoteConfig config = INSTANCES.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            INSTANCES.put(app, config);
        }
        return config;
    }

    /** Replaces what the next fetch brings (null or empty: nothing). */
    public static void setFetchedValues(Map<String, String> values) {
        synchronized (fetchSource) {
            fetchSource.clear();
            if (values != null) fetchSource.putAll(values);
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        // The settings are stored but nothing reads them, so the minimum fetch interval never
        // throttles fetchAndActivate as it does in the SDK.
        settings = newSettings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of the XML resource. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(xmlResId)) {
            String key = null;
            String value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText().trim();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText().trim();
                    }
                } else if (ev == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) parsed.put(key, value);
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches and activates: the fetched values replace the activated ones. The task's result is
     * whether anything changed; its listeners run on the main looper.
     */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        synchronized (fetchSource) {
            // This reads the in-process map from setFetchedValues instead of the Remote Config
            // server. With nothing set, the fetch is empty and activation clears values activated
            // earlier.
            fetched = new HashMap<>(fetchSource);
        }
        boolean changed;
        synchronized (this) {
            changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
        }
        return Tasks.forResult(changed);
    }

    /** The activated value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
