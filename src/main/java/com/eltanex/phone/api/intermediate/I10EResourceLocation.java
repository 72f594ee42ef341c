/*
 * Validates and holds a namespace/path pair written as "namespace:path", using the default
 * namespace when no colon is given. Both constructors run the public check methods, which return
 * the index of the first bad character or -1. Any bad index goes to checkReasonAndThrow, so the
 * exception names the offending character. Instances are immutable apart from the cached string
 * form, and equality and hashing use only the namespace and path.
 */
package com.eltanex.phone.api.intermediate;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nonnull;

public class I10EResourceLocation implements Serializable {

    private static final long serialVersionUID = 3760317250921693531L;

    /**
     * Beyond these, only digits and lowercase ASCII letters are accepted, so any uppercase letter
     * is rejected.
     */
    public static final String ACCEPTABLE_SPECIAL_CHARS_NAMESPACE = "_.-";
    public static final String ACCEPTABLE_SPECIAL_CHARS_PATH = "_.-/";
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;
    /**
     * Transient, so it is null after deserialization and is rebuilt on the next toString call.
     */
    private transient String stringRep;

    public I10EResourceLocation(@Nonnull String namespace, @Nonnull String path) throws IllegalArgumentException {
        namespace = Objects.requireNonNull(namespace);
        path = Objects.requireNonNull(path);
        // The namespace is checked first, so when both parts are bad the exception reports the
        // namespace; a '/' fails here because only the path set allows it.
        int invalidIndex = checkValidNamespace(namespace);
        if (invalidIndex != -1) {
            checkReasonAndThrow(namespace, invalidIndex, namespace.charAt(invalidIndex));
        }
        invalidIndex = checkValidPath(path);
        if (invalidIndex != -1) {
            checkReasonAndThrow(path, invalidIndex, path.charAt(invalidIndex));
        }
        this.namespace = namespace;
        this.path = path;
    }

    public I10EResourceLocation(@Nonnull String location) throws IllegalArgumentException {
        location = Objects.requireNonNull(location);
        // Applies the namespace character set to the whole string but also accepts '/' and at most
        // one ':'; e.g. "stone" gives namespace "minecraft" and path "stone", while
        // "mod:items/a.png" splits at index 3 into "mod" and "items/a.png".
        int invalidIndex = checkValid(location);
        if (invalidIndex != -1) {
            checkReasonAndThrow(location, invalidIndex, location.charAt(invalidIndex));
        }
        String namespace = DEFAULT_NAMESPACE, path = location;
        final int colonIndex = location.indexOf(':');
        if (colonIndex == -1) {
            namespace = DEFAULT_NAMESPACE;
        } else {
            namespace = location.substring(0, colonIndex);
            path = location.substring(colonIndex + 1);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        if (stringRep != null) return stringRep;
        stringRep = namespace + ":" + path;
        return stringRep;
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() ^ path.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof I10EResourceLocation)) {
            return false;
        }
        final I10EResourceLocation that = (I10EResourceLocation) o;
        return namespace.equals(that.namespace) && path.equals(that.path);
    }

    /**
     * A '/' only reaches here from a namespace check, because the path set and checkValid both
     * accept it; a ':' at index 0 means the namespace would be empty.
     */
    private static void checkReasonAndThrow(String value, int index, char invalidChar) {
        if (index == 0 && invalidChar == ':') {
            throw new IllegalArgumentException("(\"" + value + "\") Found colon (':') at index 0 (first character). Can't start namespace/path with ':', can't have no namespace");
        }
        if (invalidChar == '/') {
            throw new IllegalArgumentException("(\"" + value + "\") Found slash ('/') at index " + index + ", invalid character for namespace");
        }
        throw new IllegalArgumentException("(\"" + value + "\") Found invalid character ('" + invalidChar + "') at index " + index);
    }

    /**
     * Returns the index of the first character that is not a digit, lowercase letter or listed
     * special character, or -1; an empty string therefore counts as valid.
     */
    private static int checkValidSpecific(String specific, String validSpecialChars) {
        int i = -1;
        for (char c : specific.toCharArray()) {
            ++i;
            if (
                    !(c >= '0' && c <= '9') &&
                    !(c >= 'a' && c <= 'z') &&
                    validSpecialChars.indexOf(c) == -1
            ) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isValid(String location) {
        return checkValid(location) == -1;
    }

    public static boolean isValidNamespace(String namespace) {
        return checkValidNamespace(namespace) == -1;
    }

    public static boolean isValidPath(String path) {
        return checkValidPath(path) == -1;
    }

    public static int checkValidNamespace(String namespace) {
        return checkValidSpecific(namespace, ACCEPTABLE_SPECIAL_CHARS_NAMESPACE);
    }

    public static int checkValidPath(String path) {
        return checkValidSpecific(path, ACCEPTABLE_SPECIAL_CHARS_PATH);
    }

    /**
     * A ':' fails at index 0, when it is the second colon, or when a '/' came before it, which
     * keeps slashes out of the namespace; e.g. "a/b:c" fails at 3.
     */
    public static int checkValid(String location) {
        int i = -1;
        int colons = 0;
        int slashIndex = -1;
        for (char c : location.toCharArray()) {
            ++i;
            if (
                    (c >= '0' && c <= '9') ||
                    (c >= 'a' && c <= 'z')
            ) {
                continue;
            }
            if (c == ':') {
                if (++colons > 1 || i == 0) return i;
                if (slashIndex != -1)  return i;
                continue;
            }
            if (c == '/') {
                slashIndex = i;
                continue;
            }
            if (ACCEPTABLE_SPECIAL_CHARS_NAMESPACE.indexOf(c) == -1) return i;
        }
        return -1;
    }
}
