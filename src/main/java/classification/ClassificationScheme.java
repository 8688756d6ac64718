package classification;

import java.util.List;

import readings.Reading;

/**
 * Implementations return from classify an element of their getCategories() list.
 */
public interface ClassificationScheme {

	List<Guideline> getCategories();

	Guideline classify(Reading reading);

	String name();

}
