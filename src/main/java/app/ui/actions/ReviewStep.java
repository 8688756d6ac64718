/*
 * Declares two constants: Start has ordinal 0, AfterReading ordinal 1.
 */
package app.ui.actions;

public enum ReviewStep {
    Start,
    AfterReading;
}
