package rj.tools.util;

/**
 * Checks arguments; a failed check throws an IllegalArgumentException.
 */
public class Checker {

    /**
     * @param object The object to check
     * @throws IllegalArgumentException if the object is null
     */
    public static void isNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("argument must not be null");
        }
    }

    /**
     * @param condition The condition to check
     * @throws IllegalArgumentException if the condition is false
     */
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("argument check failed");
        }
    }
}
