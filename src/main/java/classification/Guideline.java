/*
 * A Classification with a range label and the owning scheme's class; its equality ignores the
 * label and the level.
 */
package classification;

import java.lang.reflect.Type;

import levels.BloodPressureLevel;

public class Guideline extends Classification {

	public final String label;
	public final Type guidelineType;

	public Guideline(String description, String label, BloodPressureLevel level, Type guidelineType) {
		super(description, level);
		this.label = label;
		this.guidelineType = guidelineType;
	}

	/**
	 * Two guidelines are equal when their type and description match. The AHA and ESC entries both
	 * use R.string.normal, yet they differ in type and so are not equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj instanceof Guideline) {
			Guideline other = (Guideline) obj;
			if (other.guidelineType.equals(this.guidelineType) && other.description.equals(this.description)) {
				equal = true;
			}
		}
		return equal;
	}
}
