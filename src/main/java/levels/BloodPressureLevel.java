package levels;

/**
 * The level of a blood-pressure class. Classification.colorFor and AppUtils.getStatusDrawable
 * key on the ordinals, so the order stays Low, Normal, Elevated, High.
 */
public enum BloodPressureLevel {
    Low,
    Normal,
    Elevated,
    High
}
