// Stands in for Firebase Messaging: the token is an id kept in the app's private prefs; topic calls are kept there too.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import p6.i_2;
import p6.z_2;

public class FirebaseMessaging {
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        try {
            // the running application, as Firebase finds it without being handed a Context
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new FirebaseMessaging((Context) app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    public Task<String> getToken() {
        return f();
    }

    public i_2<String> f() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return completed(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return j(topic);
    }

    public i_2<Void> j(String topic) {
        return topic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return topic(topic, false);
    }

    private i_2<Void> topic(String topic, boolean subscribe) {
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
        if (subscribe) topics.add(topic);
        else topics.remove(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return completed(null);
    }

    private static <T> i_2<T> completed(T result) {
        z_2<T> task = new z_2<>();
        task.setResult(result);
        return task;
    }

    // auto-init (on, as by default): while it is on, a start fetches the token (i())
    public final AutoInit g = new AutoInit();

    public static class AutoInit {
        public boolean b() {
            return true;
        }
    }

    public void i() {
        f();
    }
}
