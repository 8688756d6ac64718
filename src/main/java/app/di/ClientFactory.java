/*
 * Provider that returns the Client held in ServiceProviders on every get. It throws
 * NullPointerException with the given message instead of returning null.
 */
package app.di;

import java.util.Objects;

import inject.Provider;
import installations.Client;

public final class ClientFactory implements Provider {
  public final ServiceProviders providers;

  public ClientFactory(ServiceProviders providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    Client client = providers.client;
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
