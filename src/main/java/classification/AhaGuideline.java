/*
 * Maps a blood-pressure reading to one of five fixed categories. Each category is built once from
 * string resources when the class loads and is tagged with this class as its type. classify runs
 * nested threshold checks and returns an entry of CATEGORIES by index, so the list order must
 * match those checks.
 */
package classification;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Arrays;
import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import levels.BloodPressureLevel;

public class AhaGuideline implements ClassificationScheme {

	public static final AhaGuideline INSTANCE = new AhaGuideline();
	public static final String NAME = App.instance.getResources().getString(R.string.acc_aha);
	/**
	 * classify relies on this index order. The label strings are display text only and play no
	 * part in classification.
	 */
	public static final List<Guideline> CATEGORIES =
			Arrays.asList(new Guideline(App.instance.getResources().getString(R.string.hypotension), "<90/60", BloodPressureLevel.Low, AhaGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.normal), "90-119/60-79", BloodPressureLevel.Normal, AhaGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.normal_elevated), "120-129/60-79", BloodPressureLevel.Elevated, AhaGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_grade1), "130-139/80-89", BloodPressureLevel.High, AhaGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_grade2), ">140/90", BloodPressureLevel.High, AhaGuideline.class));

	@Override
	public List<Guideline> getCategories() {
		return CATEGORIES;
	}

	@Override
	public Guideline classify(Reading reading) {
		// Low or Normal is possible only when both values are under 120/80. A reading such as
		// 85/85 fails this test and falls through to index 3 below.
		if (reading.systolic < 120 && reading.diastolic < 80) {
			if (reading.systolic >= 90 && reading.diastolic >= 60) {
				return CATEGORIES.get(1);
			}
			return CATEGORIES.get(0);
		}
		if (reading.systolic < 140 && reading.diastolic < 90) {
			if (reading.systolic < 130 && reading.diastolic < 80) {
				return CATEGORIES.get(2);
			}
			return CATEGORIES.get(3);
		}
		return CATEGORIES.get(4);
	}

	@Override
	public String name() {
		return NAME;
	}
}
