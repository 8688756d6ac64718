package model;

/**
 * The sections of the analysis tab. Their order is stored by ordinal ("0;1;2;3;4"), and the
 * analysis screens switch on the ordinals, so the order stays as it is.
 */
public enum Category {
    Status,
    Trend,
    Stats,
    Classification,
    CategoryChart
}
