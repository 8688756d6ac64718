/*
 * Provider that returns the Storage held in ServiceProviders on every get. It throws
 * NullPointerException with the given message instead of returning null.
 */
package app.di;

import java.util.Objects;

import inject.Provider;
import storage.Storage;

public final class StorageFactory implements Provider {
  public final ServiceProviders providers;

  public StorageFactory(ServiceProviders providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    Storage storage = providers.storage;
    Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }
}
