/*
 * Pairs a level with display text, and maps a level's ordinal to a color resource id.
 */
package classification;

import com.solriren.bloodpressureapp.R;

import levels.BloodPressureLevel;

public class Classification {

	public final String description;
	public final BloodPressureLevel level;

	public Classification(String description, BloodPressureLevel level) {
		this.description = description;
		this.level = level;
	}

	public Classification(BloodPressureLevel level) {
		this.level = level;
		this.description = level.toString();
	}

	/**
	 * Keys on ordinal position, so reordering the level enum changes the colors. Ordinal 1 and any
	 * ordinal above 3 fall to green.
	 */
	public static int colorFor(BloodPressureLevel bloodPressureLevel) {
		switch (bloodPressureLevel.ordinal()) {
			case 0:
				return R.color.colorAccentLightBlue;
			case 2:
				return R.color.colorAccentOrange;
			case 3:
				return R.color.colorAccent;
			default:
				return R.color.colorAccentGreen;
		}
	}
}
