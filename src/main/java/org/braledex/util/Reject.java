package org.braledex.util;

/**
 * Argument checks that reject invalid values with an exception
 */
public final class Reject {

    private Reject() {
    }

    /**
     * Rejects a null value
     *
     * @param value the value to check
     * @param message the message of the exception
     * @throws NullPointerException if the value is null
     */
    public static void ifNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Rejects a null, empty or white space only string
     *
     * @param value the string to check
     * @param message the message of the exception
     * @throws IllegalArgumentException if the string is null, empty or white space only
     */
    public static void ifBlank(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
