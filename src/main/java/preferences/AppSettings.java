package preferences;

import classification.ClassificationSystems;

import app.support2.Prefs;

import repository.AlarmRepository;

import visibility.ReadingFilter;

/**
 * Settings that change what other parts of the app show.
 */
public class AppSettings {

    /**
     * Stores the guideline and gives the filters its classes, so every class shown from now on is
     * the new guideline's.
     */
    public static void setClassificationSystem(ClassificationSystems system) {
        Prefs.setBloodPressureClassification(system.name());
        ReadingFilter.update(AlarmRepository.getStored());
    }
}
