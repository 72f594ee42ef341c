package com.eltanex.phone.api.app;

import javax.annotation.Nullable;

/**
 * The serialiser used to convert data to a surrogate type and back
 *
 * @param <T> the concrete data type
 * @param <S> the surrogate type to which the data is serialised to
 */
public interface AppDataSerialiser<T, S> {
    /**
     * Serialises the given data
     *
     * @return the surrogate form of the data
     */
    S serialise(T data);

    /**
     * De-serialises the given data. See {@link AppDataSerialiser#serialise(Object)}
     *
     * @param existingObject nullable existing object from which the new object can be created
     * @return the de-serialised object
     */
    T deserialise(@Nullable T existingObject, S data);
}
