/*
 * Supplies a SessionTokenRepository to the Dagger graph by asking the SessionTokenRepositoryModule
 * instance it holds for one on each get call, keeping no copy of its own.
 */
package com.stripe.terminal.dagger;

import com.stripe.terminal.tokenrepositories.SessionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible"
})
public final class SessionTokenRepositoryModule_ProvideSessionTokenRepositoryFactory implements Factory<SessionTokenRepository> {
  private final SessionTokenRepositoryModule module;

  // Private, so instances come only through create.
  private SessionTokenRepositoryModule_ProvideSessionTokenRepositoryFactory(
      SessionTokenRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SessionTokenRepository get() {
    return provideSessionTokenRepository(module);
  }

  public static SessionTokenRepositoryModule_ProvideSessionTokenRepositoryFactory create(
      SessionTokenRepositoryModule module) {
    return new SessionTokenRepositoryModule_ProvideSessionTokenRepositoryFactory(module);
  }

  public static SessionTokenRepository provideSessionTokenRepository(
      SessionTokenRepositoryModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionTokenRepository());
  }
}
