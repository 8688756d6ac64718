/*
 * Holds one mutable boolean flag, which is false until it is set.
 */
package app.state;

public class FlagHolder {

    public boolean enabled;
}
