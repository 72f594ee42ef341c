package com.eltanex.phone.api.app;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Abstraction for app settings storage
 *
 * @param <S> the surrogate type to which the data is serialised for storage
 */
public interface AppData<S> {
    /**
     * @return the serialiser used to convert the app data to a surrogate type and vice-versa
     */
    @Nonnull
    AppDataSerialiser<? extends AppData<S>, S> serialiser();

    /**
     * Register a type for serialisation
     *
     * @param type       the class of the type, used for further lookup
     * @param serialiser the serialiser used to convert the type to/from the surrogate form of the app data
     * @param key        the key of the type data
     * @param version    the version of the type data
     * @param <T>        the type of the data, used for casting when getting values from the storage
     */
    <T> void registerType(@Nonnull Class<T> type, @Nonnull AppDataSerialiser<T, S> serialiser, @Nonnull String key,
                          int version);

    /**
     * Saves all in memory data to the storage
     */
    void save();

    /**
     * Loads and updates all data in the storage into the in memory data.
     * Warning: this method overrides all currently in memory data!
     */
    void load();

    /**
     * Sets a value
     *
     * @param key   the key of the data in storage
     * @param value the value
     */
    void set(@Nonnull String key, @Nullable Object value);

    /**
     * Gets a value.
     *
     * @param key the key of the data in storage
     * @return null if the value is not found, the value object otherwise.
     */
    @Nullable
    Object get(@Nonnull String key);

    /**
     * See {@link AppData#get(String)}.
     *
     * @param defaultValue the value to return if nothing was set before
     */
    @Nullable
    default Object get(@Nonnull String key, @Nullable Object defaultValue) {
        // A key set to null and a missing key look the same here, so both return defaultValue.
        Object value = get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * See {@link AppData#get(String)}.
     *
     * @param type the type of the data
     */
    @Nullable
    @SuppressWarnings("all")
    default <T> T get(@Nonnull String key, @Nonnull Class<T> type) throws ClassCastException {
        // Erasure makes this cast unchecked and type is never read, so a wrong type fails only
        // where the caller assigns the result.
        return (T) get(key);
    }

    /**
     * See {@link AppData#get(String)}
     *
     * @param defaultValue the value to return if nothing was set before
     * @param type         the type of the data
     */
    @Nullable
    @SuppressWarnings("all")
    default <T> T get(@Nonnull String key, @Nullable T defaultValue, @Nonnull Class<T> type) throws ClassCastException {
        // A null from the two-argument get, whether unset or explicitly set to null, falls back to
        // defaultValue.
        T value = get(key, type);
        return value == null ? defaultValue : value;
    }
}
