package types;

/**
 * The values the analysis charts and stats show. The trend chips carry these ordinals as their
 * tags, and Analyzer.buildTrendDataSets returns its data sets in this order.
 */
public enum BpType {
    Systolic,
    Diastolic,
    Pulse,
    PulsePressure,
    MeanArterialPressure
}
