package com.eltanex.phone.api.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the objects of a message from the other side. It only resolves the API's own classes, strings,
 * boxed primitives, {@link ArrayList}, {@link HashMap} and arrays of these, and refuses any other class.
 */
public class MessageObjectInputStream extends ObjectInputStream {
    /**
     * Number and Enum are here because boxed numbers and enum constants also bring descriptors of
     * these superclasses; any other class outside the API package is refused.
     */
    private static final Set<Class<?>> ALLOWED_CLASSES = new HashSet<>(Arrays.asList(
            Object.class, Serializable.class, String.class, Number.class, Enum.class, Boolean.class, Character.class,
            Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, ArrayList.class, HashMap.class));

    public MessageObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class<?> type = super.resolveClass(desc);
        Class<?> element = type;
        while (element.isArray()) element = element.getComponentType();
        if (element.isPrimitive() || ALLOWED_CLASSES.contains(element)
                || element.getName().startsWith("com.eltanex.phone.api.")) return type;
        throw new InvalidClassException(desc.getName(), "class not allowed in a message");
    }
}
