/*
 * Pins down how I10EResourceLocation parses "namespace:path", compares by both parts and falls
 * back to the "minecraft" namespace when there is no colon. It also fixes the messages and indexes
 * given for invalid input. The check methods return the index of the first bad character or -1,
 * and the is methods answer the same as booleans.
 */
package com.eltanex.phone.api.intermediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class I10EResourceLocationTest {

    @Test
    public void parsesAndComparesByBothParts() {
        I10EResourceLocation location = new I10EResourceLocation("gtwphone:icons/app_1.png");
        assertEquals("gtwphone", location.getNamespace());
        assertEquals("icons/app_1.png", location.getPath());
        assertEquals(new I10EResourceLocation("gtwphone", "icons/app_1.png"), location);
        assertEquals("gtwphone:icons/app_1.png", location.toString());
        // With no colon the whole text is the path and the namespace becomes "minecraft".
        assertEquals(new I10EResourceLocation("minecraft", "stone"), new I10EResourceLocation("stone"));
        assertNotEquals(new I10EResourceLocation("a", "b"), new I10EResourceLocation("b", "b"));
    }

    @Test
    public void refusesBadInputWithItsMessages() {
        assertRefused(":stone", "Found colon (':') at index 0");
        // Indexes count in the whole string: in "a:b:c" the first colon splits, and the second, at
        // index 3, is refused in the path.
        assertRefused("a:b:c", "Found invalid character (':') at index 3");
        // For "a/b:c" the expected message names the colon at index 3, not the slash at index 1.
        assertRefused("a/b:c", "Found invalid character (':') at index 3");
        assertRefused("Stone", "Found invalid character ('S') at index 0");
        assertRefused("a b", "Found invalid character (' ') at index 1");
        // The two-argument form checks the namespace alone, so its slash is reported at index 1.
        IllegalArgumentException slash = assertThrows(IllegalArgumentException.class,
                () -> new I10EResourceLocation("a/b", "c"));
        assertTrue(slash.getMessage(), slash.getMessage().contains("Found slash ('/') at index 1"));
        assertThrows(IllegalArgumentException.class, () -> new I10EResourceLocation("a", "b:c"));
    }

    @Test
    public void checksWithoutThrowing() {
        // Hyphen, dot and underscore are accepted on both sides, and slash in the path.
        assertTrue(I10EResourceLocation.isValid("a-b.c_d:e/f"));
        assertFalse(I10EResourceLocation.isValid("a/b:c"));
        assertTrue(I10EResourceLocation.isValidPath("a/b"));
        assertFalse(I10EResourceLocation.isValidNamespace("a/b"));
        // 1 is the index of the uppercase 'B'; -1 means nothing was refused.
        assertEquals(1, I10EResourceLocation.checkValidNamespace("aB"));
        assertEquals(-1, I10EResourceLocation.checkValidPath("a/b"));
        // A leading colon is reported at index 0, matching the constructor's message for ":stone".
        assertEquals(0, I10EResourceLocation.checkValid(":a"));
    }

    /**
     * The message only has to contain the given text, so wording around it may differ.
     */
    private static void assertRefused(String location, String message) {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new I10EResourceLocation(location));
        assertTrue(e.getMessage(), e.getMessage().contains(message));
    }
}
