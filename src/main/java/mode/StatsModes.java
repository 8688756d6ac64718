package mode;

/**
 * The analysis modes, kept as ints numbered from 1 in the order of their spinner arrays
 * (types.KindOrdinals.ordinal turns one back into its spinner position).
 */
public final class StatsModes {

    /**
     * The stats modes, in the order of R.array.stats_modes: average, lowest, highest.
     */
    public static int[] values() {
        return new int[] { 1, 2, 3 };
    }

    /**
     * The trend groupings, in the order of R.array.trend_modes: days, months, years.
     */
    public static int[] dateByValues() {
        return new int[] { 1, 2, 3 };
    }
}
