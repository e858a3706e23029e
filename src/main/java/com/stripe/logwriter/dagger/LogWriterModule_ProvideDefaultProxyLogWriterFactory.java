/*
 * Supplies a ProxyLogWriter built from the graph's LogWriter. get resolves the LogWriter from the
 * stored provider, then the static provide method passes it to the module's shared INSTANCE and
 * throws NullPointerException if the module returns null.
 */
package com.stripe.logwriter.dagger;

import com.stripe.logwriter.LogWriter;
import com.stripe.logwriter.ProxyLogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogWriterModule_ProvideDefaultProxyLogWriterFactory implements Factory<ProxyLogWriter> {
  private final Provider<LogWriter> logWriterProvider;

  private LogWriterModule_ProvideDefaultProxyLogWriterFactory(
      Provider<LogWriter> logWriterProvider) {
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public ProxyLogWriter get() {
    return provideDefaultProxyLogWriter(logWriterProvider.get());
  }

  /**
   * The constructor is private, so instances come only from this method; it stores the provider
   * without resolving it.
   */
  public static LogWriterModule_ProvideDefaultProxyLogWriterFactory create(
      Provider<LogWriter> logWriterProvider) {
    return new LogWriterModule_ProvideDefaultProxyLogWriterFactory(logWriterProvider);
  }

  public static ProxyLogWriter provideDefaultProxyLogWriter(LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(LogWriterModule.INSTANCE.provideDefaultProxyLogWriter(logWriter));
  }
}
