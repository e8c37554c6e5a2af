/*
 * Mutable holder of public label, count, flag and position fields.
 */
package app.photo.bean;

public class StateHolder {
    public String label = "";
    public int count = 0;
    public boolean enabled = false;
    public int position = 0;
}
