/*
 * Provider that returns the sessionProvider LazyValue from ServiceProviders itself, not the
 * Session inside it. When that field is null it throws NullPointerException instead of returning
 * null.
 */
package app.di;

import java.util.Objects;

import inject.Provider;
import provider.LazyValue;
import session.Session;

public final class SessionProviderFactory implements Provider {
  public final ServiceProviders providers;

  public SessionProviderFactory(ServiceProviders providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    LazyValue<Session> sessionProvider = providers.sessionProvider;
    Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable @Provides method");
    return sessionProvider;
  }
}
