package classification;

import levels.BloodPressureLevel;

public final class ClassificationRanges {

	/** Below 60 is Low, above 110 High, above 100 Elevated, otherwise Normal. */
	public static Classification classifyRange60To110(int value) {
		// Bounds are inclusive for Normal: 60 and 100 are Normal, 101 through 110 Elevated, 111
		// High.
		if (value < 60) {
			return new Classification(BloodPressureLevel.Low);
		}
		// High must be tested before Elevated; swapped, every value above 100 would be Elevated.
		if (value > 110) {
			return new Classification(BloodPressureLevel.High);
		}
		if (value > 100) {
			return new Classification(BloodPressureLevel.Elevated);
		}
		return new Classification(BloodPressureLevel.Normal);
	}

	/** Below 50 is Low, above 100 High, above 90 Elevated, otherwise Normal. */
	public static Classification classifyRange50To100(int value) {
		// Same shape: 50 and 90 are Normal, 91 through 100 Elevated, 101 High.
		if (value < 50) {
			return new Classification(BloodPressureLevel.Low);
		}
		if (value > 100) {
			return new Classification(BloodPressureLevel.High);
		}
		if (value > 90) {
			return new Classification(BloodPressureLevel.Elevated);
		}
		return new Classification(BloodPressureLevel.Normal);
	}

	/** Below 40 is Low, above 70 High, above 60 Elevated, otherwise Normal. */
	public static Classification classifyRange40To70(int value) {
		// Same shape: 40 and 60 are Normal, 61 through 70 Elevated, 71 High.
		if (value < 40) {
			return new Classification(BloodPressureLevel.Low);
		}
		if (value > 70) {
			return new Classification(BloodPressureLevel.High);
		}
		if (value > 60) {
			return new Classification(BloodPressureLevel.Elevated);
		}
		return new Classification(BloodPressureLevel.Normal);
	}

	/**
	 * Appends both strings to the builder and returns the builder's contents.
	 *
	 * @param builder the builder to append to.
	 * @param label the first string to append.
	 * @param value the second string to append.
	 * @return the builder's contents after appending.
	 */
	public static String appendPair(StringBuilder builder, String label, String value) {
		builder.append(label);
		builder.append(value);
		return builder.toString();
	}

}
