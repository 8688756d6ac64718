/*
 * Works like the other schemes but with seven categories. classify first separates the low and
 * optimal band, then narrows step by step through lower thresholds and returns a CATEGORIES entry
 * by index. Each entry is built from string resources once, when the class loads.
 */
package classification;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Arrays;
import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import levels.BloodPressureLevel;

public class EscGuideline implements ClassificationScheme {

	public static final EscGuideline INSTANCE = new EscGuideline();
	public static final String NAME = App.instance.getResources().getString(R.string.esc_esh);
	/**
	 * classify relies on this index order. Two entries share the Normal level, so the level alone
	 * cannot tell them apart.
	 */
	public static final List<Guideline> CATEGORIES =
			Arrays.asList(new Guideline(App.instance.getResources().getString(R.string.hypotension), "<90/60", BloodPressureLevel.Low, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.optimal), "90-119/60-79", BloodPressureLevel.Normal, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.normal), "120-129/80-84", BloodPressureLevel.Normal, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.high_normal), "130-139/85-89", BloodPressureLevel.Elevated, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_grade1), "140-159/90-99", BloodPressureLevel.High, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_grade2), "160-179/100-109", BloodPressureLevel.High, EscGuideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_grade3), ">180/110", BloodPressureLevel.High, EscGuideline.class));

	@Override
	public List<Guideline> getCategories() {
		return CATEGORIES;
	}

	@Override
	public Guideline classify(Reading reading) {
		if (reading.systolic < 120 && reading.diastolic < 80) {
			if (reading.systolic >= 90 && reading.diastolic >= 60) {
				return CATEGORIES.get(1);
			}
			return CATEGORIES.get(0);
		}
		// Each nested test lowers both limits, and a reading stops at the first test it fails. For
		// example, 150/95 passes 180/110 and 160/100 but fails 140/90, giving index 4. A reading
		// of 125/82 passes every test, giving index 2.
		if (reading.systolic < 180 && reading.diastolic < 110) {
			if (reading.systolic < 160 && reading.diastolic < 100) {
				if (reading.systolic < 140 && reading.diastolic < 90) {
					if (reading.systolic < 130 && reading.diastolic < 85) {
						return CATEGORIES.get(2);
					}
					return CATEGORIES.get(3);
				}
				return CATEGORIES.get(4);
			}
			return CATEGORIES.get(5);
		}
		return CATEGORIES.get(6);
	}

	@Override
	public String name() {
		return NAME;
	}
}
