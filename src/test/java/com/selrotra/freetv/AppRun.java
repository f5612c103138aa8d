package com.selrotra.freetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as Android does, from ActivitySplash, against the backend stand-in serving a data
 * folder of the test's. The app's statics outlive a test, so each starts from the values of a
 * cold start.
 */
public abstract class AppRun {
    /** ActivitySplash's statics as a cold start has them, taken before any test runs the app. */
    private static final Map<Field, Object> COLD = new HashMap<>();

    static {
        try {
            for (Field field : ActivitySplash.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                    COLD.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    HttpServer server;
    Path data;

    @Before
    public void startBackend() throws Exception {
        coldStart();
        data = Files.createTempDirectory("backend");
        server = Backend.start(0, data);
        System.setProperty("freetv.backend", Backend.url(server));
    }

    static void coldStart() throws Exception {
        for (Map.Entry<Field, Object> cold : COLD.entrySet()) {
            cold.getKey().set(null, cold.getValue());
        }
        MainActivity.count = 0;
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** The backend answers this body; null: it has no data for the app. */
    void reply(String body) throws Exception {
        Files.deleteIfExists(data.resolve("com.selrotra.freetv.json"));
        if (body != null) {
            Files.writeString(data.resolve("com.selrotra.freetv.json"), body);
        }
    }

    /** The shipped data file, with the given keys set to other values. */
    void shipped(String... keysAndValues) throws Exception {
        JSONObject json = new JSONObject(Files.readString(Paths.get("stubs/backend/com.selrotra.freetv.json")));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        reply(json.toString());
    }

    /** Launches ActivitySplash and runs the main looper until it starts the next screen. */
    static Intent launch() throws Exception {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        return nextStarted();
    }

    /** Runs the main looper task by task until an activity is started, within ten seconds. */
    static Intent nextStarted() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Creates the activity that the intent names, as Android does. */
    static <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
