/*
 * Wraps the repository's tag lookup as a Callable so it can run on an executor, returning every
 * stored tag in a fresh ArrayList.
 */
package app.reading.dialogs;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import repository.AlarmRepository;

/**
 * Loads all stored tags
 */
public final class AllTagsCallable implements Callable<ArrayList<String>> {
    public static final AllTagsCallable INSTANCE = new AllTagsCallable();

    @Override public ArrayList<String> call() {
        return new ArrayList<>(AlarmRepository.getAllTags());
    }
}
