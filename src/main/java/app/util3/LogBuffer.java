/*
 * Holds one mutable, process-wide StringBuilder in a public static field.
 */
package app.util3;

public class LogBuffer {
    public static StringBuilder buffer = new StringBuilder();

}
