/*
 * Defines how messages write themselves to and read themselves from a Netty buffer, with each
 * implementation here reading fields in the order it wrote them.
 */
package com.eltanex.phone.api.net;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.annotation.Nonnull;

public interface NetMessage {
    void fromBytes(@Nonnull ByteBuf buffer) throws IOException;
    void  toBytes(@Nonnull ByteBuf buffer) throws IOException;

    /**
     * Creates an instance through its no-argument constructor, made accessible so private ones
     * work, then fills it from the buffer; a missing or abstract constructor becomes an
     * AssertionError.
     */
    static <T extends NetMessage> T constructFromBuffer(Class<T> type, ByteBuf buffer) throws IOException {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            T obj = c.newInstance();
            obj.fromBytes(buffer);
            return obj;
        } catch (NoSuchMethodException e) {
            throw new AssertionError(type.getName() + " has no default constructor, did you forget to add one?", e);
        } catch (InstantiationException e) {
            throw new AssertionError(type.getName() + " has no implemented default constructor (probably an abstract class or interface, did you forget to implement it?)", e);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
}
