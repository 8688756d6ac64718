/*
 * Provider that returns the clientProvider LazyValue from ServiceProviders itself, not the
 * StateListener inside it. When that field is null it throws NullPointerException instead of
 * returning null.
 */
package app.di;

import java.util.Objects;

import inject.Provider;
import provider.LazyValue;
import state.StateListener;

public final class ClientProviderFactory implements Provider {
  public final ServiceProviders providers;

  public ClientProviderFactory(ServiceProviders providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    LazyValue<StateListener> clientProvider = providers.clientProvider;
    Objects.requireNonNull(clientProvider, "Cannot return null from a non-@Nullable @Provides method");
    return clientProvider;
  }
}
