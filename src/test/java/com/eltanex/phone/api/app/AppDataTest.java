/*
 * Checks the default getters of AppData against a map-backed storage whose save and load pass
 * through its own serialiser. The test sets values, reads them with and without a default and a
 * type, then saves, changes and reloads. After the reload only the value the serialiser keeps has
 * come back.
 */
package com.eltanex.phone.api.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.junit.Test;

public class AppDataTest {

    @Test
    public void defaultGettersReadTheStorage() {
        MapAppData data = new MapAppData();
        // From here on, a missing key gives the default in the two-argument form and null in the
        // typed form, e.g. "missing" with default 3 gives 3.
        data.set("volume", 7);
        assertEquals(7, data.get("volume", 3));
        assertEquals(3, data.get("missing", 3));
        assertEquals(Integer.valueOf(7), data.get("volume", Integer.class));
        assertNull(data.get("missing", Integer.class));
        assertEquals("dark", data.get("theme", "dark", String.class));
        data.set("theme", "light");
        assertEquals("light", data.get("theme", "dark", String.class));
        // The serialiser writes only "theme", so stored becomes "light"; setting "blue" afterwards
        // is undone by the load that follows.
        data.save();
        data.set("theme", "blue");
        data.load();
        assertEquals("light", data.get("theme", "dark", String.class));
        // The load cleared the map and the serialiser restores only "theme", so "volume" is gone
        // even though it was set before the save.
        assertNull(data.get("volume"));
    }

    /**
     * Storage as the mod hands it in, with the serialiser converting it to and from its stored form.
     */
    static class MapAppData implements AppData<String> {
        private final Map<String, Object> values = new HashMap<>();
        private String stored = "";

        @Nonnull
        @Override
        public AppDataSerialiser<MapAppData, String> serialiser() {
            // Stores nothing but the "theme" entry, as its String.valueOf text, and reads it back
            // into the same key.
            return new AppDataSerialiser<MapAppData, String>() {
                @Override
                public String serialise(MapAppData data) {
                    return String.valueOf(data.values.get("theme"));
                }

                @Override
                public MapAppData deserialise(@Nullable MapAppData existingObject, String data) {
                    // Load passes this instance, so the value is written into the storage being
                    // loaded rather than into a new object.
                    MapAppData result = existingObject == null ? new MapAppData() : existingObject;
                    result.values.put("theme", data);
                    return result;
                }
            };
        }

        @Override
        public <T> void registerType(@Nonnull Class<T> type, @Nonnull AppDataSerialiser<T, String> serialiser,
                                     @Nonnull String key, int version) {
        }

        @Override
        public void save() {
            stored = serialiser().serialise(this);
        }

        @Override
        public void load() {
            // Clearing first is what makes keys other than "theme" vanish on load; without it
            // "volume" would still read 7.
            values.clear();
            serialiser().deserialise(this, stored);
        }

        @Override
        public void set(@Nonnull String key, @Nullable Object value) {
            values.put(key, value);
        }

        @Nullable
        @Override
        public Object get(@Nonnull String key) {
            return values.get(key);
        }
    }
}
