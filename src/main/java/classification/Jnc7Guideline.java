/*
 * Five-category scheme whose classify returns a CATEGORIES entry by index after nested threshold
 * checks, so the list order and the checks must stay in step. The entries are built once from
 * string resources when the class loads.
 */
package classification;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Arrays;
import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import levels.BloodPressureLevel;

public class Jnc7Guideline implements ClassificationScheme {

	public static final Jnc7Guideline INSTANCE = new Jnc7Guideline();
	public static final String NAME = App.instance.getResources().getString(R.string.jnc7);
	/**
	 * Index 2 covers both systolic 120-139 and diastolic 80-89, so this scheme has a single band
	 * between Normal and stage 1.
	 */
	public static final List<Guideline> CATEGORIES =
			Arrays.asList(new Guideline(App.instance.getResources().getString(R.string.hypotension), "<90/60", BloodPressureLevel.Low, Jnc7Guideline.class),
					new Guideline(App.instance.getResources().getString(R.string.normal), "90-119/60-79", BloodPressureLevel.Normal, Jnc7Guideline.class),
					new Guideline(App.instance.getResources().getString(R.string.pre_hypertension), "120-139/80-89", BloodPressureLevel.Elevated, Jnc7Guideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_stage1), "140-159/90-99", BloodPressureLevel.High, Jnc7Guideline.class),
					new Guideline(App.instance.getResources().getString(R.string.hypertension_stage2), ">160/100", BloodPressureLevel.High, Jnc7Guideline.class));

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
		// For example, 145/85 passes 160/100 but fails 140/90, giving index 3. Readings of 160/85
		// or 130/100 go straight to index 4.
		if (reading.systolic < 160 && reading.diastolic < 100) {
			if (reading.systolic < 140 && reading.diastolic < 90) {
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
