/*
 * Contract that each guideline scheme implements: its categories, reading classification and
 * display name.
 */
package classification;

import java.util.List;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

public interface ClassificationScheme {

	List<Guideline> getCategories();

	Guideline classify(Reading reading);

	String name();

}
