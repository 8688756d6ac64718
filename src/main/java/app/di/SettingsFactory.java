/*
 * Provider that ignores its ServiceProviders and returns Settings.getInstance() on every get. It
 * throws NullPointerException if that call yields null.
 */
package app.di;

import java.util.Objects;

import config.Settings;
import inject.Provider;

public final class SettingsFactory implements Provider {
  public final ServiceProviders providers;

  public SettingsFactory(ServiceProviders providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    Settings settings = Settings.getInstance();
    Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }
}
