/*
 * Keeps the user properties and the CI as JSON strings under two DataRegistry keys; every read
 * parses the string again and every change rewrites the whole object. New values pass through
 * parseValueWithDataType with the PREFIX type before they are stored. Every overriding method is
 * synchronized on the instance, so read-modify-write cycles never interleave. Only update and
 * clear create a new snapshot id; replace and saveCi do not.
 */
package io.selvedex.sdk.controller;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.ComponentProvider;
import io.selvedex.sdk.component.DefaultComponent;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.model.ParamsModel;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserRepository kept in the component's DataRegistry. A change of the properties gives a new
 * user snapshot id.
 */
public class DefaultUserRepository implements UserRepository {
    public final DefaultComponent component;

    public DefaultUserRepository(DefaultComponent component) {
        this.component = component;
    }

    /**
     * Turns the checked component failure into an unchecked one, so the repository methods need no
     * throws clause.
     */
    private DataRegistry registry() {
        try {
            return component.getSettings();
        } catch (ComponentProvider.ComponentException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A missing key reads as "{}". A string that does not parse is logged and read as empty, so
     * the next write of that key replaces it.
     */
    private JSONObject read(DataKey key) {
        try {
            return new JSONObject(registry().getString(key, "{}"));
        } catch (JSONException e) {
            AbxLog.e(e, true);
            return new JSONObject();
        }
    }

    private void write(DataKey key, JSONObject value) {
        // An empty object is stored as null instead of "{}".
        registry().put(new EventRecord(key, value.length() == 0 ? null : value.toString(), 0, getClass().getName(), true));
    }

    private void newSnapshot() {
        registry().put(new EventRecord(DataKey.STRING_USER_SNAPSHOT_ID, CommonUtils.randomUUIDWithCurrentTime(), 0, getClass().getName(), true));
    }

    @Override
    public synchronized ParamsModel getUserProperties() {
        return new ParamsModel("user_properties", CommonUtils.getMapFromJSONObject(read(DataKey.STRING_USER_PROPERTIES)));
    }

    @Override
    public synchronized boolean update(UserPropertyBuilder builder) {
        JSONObject properties = read(DataKey.STRING_USER_PROPERTIES);
        boolean changed = false;
        try {
            for (UserPropertyBuilder.PropertyUpdate update : builder.queue) {
                Object old = properties.opt(update.key);
                // An unset tags nothing and becomes null, and putting null removes the key from
                // the object.
                Object tagged = update.type == UserPropertyBuilder.PropertyUpdateType.UNSET ? null
                        : CommonUtils.parseValueWithDataType(new JSONObject().put(update.key, update.value), CommonUtils.FixType.PREFIX).opt(update.key);
                // Example: old "a" and tagged "a" are equal, so nothing changes; unsetting a key
                // that was never present compares null with null, also no change.
                changed |= old == null ? tagged != null : !old.equals(tagged);
                properties.put(update.key, tagged);
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
        if (changed) {
            write(DataKey.STRING_USER_PROPERTIES, properties);
            newSnapshot();
        }
        return changed;
    }

    @Override
    public synchronized void replace(JSONObject properties) {
        // The stored properties are replaced outright, with no comparison and no new snapshot id.
        write(DataKey.STRING_USER_PROPERTIES, CommonUtils.parseValueWithDataType(properties, CommonUtils.FixType.PREFIX));
    }

    @Override
    public synchronized void clear() {
        // Both keys end up null, because write stores an empty object that way.
        write(DataKey.STRING_USER_PROPERTIES, new JSONObject());
        write(DataKey.STRING_CI, new JSONObject());
        newSnapshot();
    }

    @Override
    public synchronized JSONObject getCi() {
        return read(DataKey.STRING_CI);
    }

    @Override
    public synchronized void saveCi(JSONObject ci) {
        JSONObject stored = read(DataKey.STRING_CI);
        JSONObject tagged = CommonUtils.parseValueWithDataType(ci, CommonUtils.FixType.PREFIX);
        try {
            // Merge: keys in the new CI overwrite stored ones, and stored keys missing from it are
            // kept.
            for (Iterator<String> it = tagged.keys(); it.hasNext(); ) {
                String key = it.next();
                stored.put(key, tagged.get(key));
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
        write(DataKey.STRING_CI, stored);
    }
}
