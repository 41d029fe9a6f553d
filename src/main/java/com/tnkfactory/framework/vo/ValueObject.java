package com.tnkfactory.framework.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of rows as the ad server answers: row 0 is the header that get*(key) reads, the other
 * rows are read through getRowAsVo. A missing key gives the default.
 */
public class ValueObject {
    public final List<Map<String, Object>> rows = new ArrayList<>();

    public void set(String key, Object value) {
        if (rows.isEmpty()) {
            rows.add(new HashMap<>());
        }
        rows.get(0).put(key, value);
    }

    public int size() {
        return rows.size();
    }

    public Object get(String key) {
        return rows.isEmpty() ? null : rows.get(0).get(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        Object value = get(key);
        return value == null ? def : String.valueOf(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        Number n = getNumber(key);
        return n == null ? def : n.intValue();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        Number n = getNumber(key);
        return n == null ? def : n.longValue();
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float def) {
        Number n = getNumber(key);
        return n == null ? def : n.floatValue();
    }

    /** The row as a table of its own; an index past the end gives an empty table. */
    public ValueObject getRowAsVo(int index) {
        ValueObject vo = new ValueObject();
        if (index >= 0 && index < rows.size()) {
            vo.rows.add(rows.get(index));
        }
        return vo;
    }

    private Number getNumber(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return value == null ? null : Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
