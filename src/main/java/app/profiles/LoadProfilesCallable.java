/*
 * Callable that loads every profile from the database into the view model. It returns nothing, so
 * callers read viewModel.profiles after it completes.
 */
package app.profiles;

import repository.AlarmRepository;

import java.util.concurrent.Callable;

/**
 * Load all profiles task.
 */
public final class LoadProfilesCallable implements Callable<Void>
{
    public final ProfilesViewModel viewModel;

    public LoadProfilesCallable(ProfilesViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public Void call()
    {
        viewModel.profiles = AlarmRepository.database.getProfileDao().getAll();
        return null;
    }
}
