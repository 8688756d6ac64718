/*
 * Five-category scheme using the same index-based classify as the others. Here the list is an
 * instance field, so each instance builds its own Guideline objects from string resources.
 * INSTANCE is the shared instance, but the public constructor allows more.
 */
package classification;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Arrays;
import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import levels.BloodPressureLevel;

public class HypertensionCanadaGuideline implements ClassificationScheme {

	public static final HypertensionCanadaGuideline INSTANCE = new HypertensionCanadaGuideline();
	public static final String NAME = App.instance.getResources().getString(R.string.hypertension_canada);

	/**
	 * Lists from separate instances hold distinct objects. They still compare equal entry by
	 * entry, because Guideline equality looks only at type and description. Building the list
	 * reads App.instance, so construction needs it set.
	 */
	public final List<Guideline> categories = Arrays.asList(
			new Guideline(App.instance.getResources().getString(R.string.hypotension), "<90/60", BloodPressureLevel.Low, HypertensionCanadaGuideline.class),
			new Guideline(App.instance.getResources().getString(R.string.optimal), "90-119/60-79", BloodPressureLevel.Normal, HypertensionCanadaGuideline.class),
			new Guideline(App.instance.getResources().getString(R.string.normal), "120-129/80-84", BloodPressureLevel.Normal, HypertensionCanadaGuideline.class),
			new Guideline(App.instance.getResources().getString(R.string.high_normal), "130-139/85-89", BloodPressureLevel.Elevated, HypertensionCanadaGuideline.class),
			new Guideline(App.instance.getResources().getString(R.string.hypertension), ">140/90", BloodPressureLevel.High, HypertensionCanadaGuideline.class));

	public HypertensionCanadaGuideline() {}

	@Override
	public List<Guideline> getCategories() {
		return categories;
	}

	@Override
	public Guideline classify(Reading reading) {
		if (reading.systolic < 120 && reading.diastolic < 80) {
			if (reading.systolic >= 90 && reading.diastolic >= 60) {
				return categories.get(1);
			}
			return categories.get(0);
		}
		if (reading.systolic < 140 && reading.diastolic < 90) {
			// Here the diastolic cut is 85. For example, 125/82 gives index 2 and 125/86 gives
			// index 3.
			if (reading.systolic < 130 && reading.diastolic < 85) {
				return categories.get(2);
			}
			return categories.get(3);
		}
		return categories.get(4);
	}

	@Override
	public String name() {
		return NAME;
	}
}
