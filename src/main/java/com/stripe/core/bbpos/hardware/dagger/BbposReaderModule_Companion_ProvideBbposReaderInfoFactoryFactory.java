/*
 * Supplies a BbposReaderInfoFactory by resolving a debug flag, a DevkitPropertyProvider and a
 * LoggerFactory on every get(). It passes them, in that order, to BbposReaderModule.Companion.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.hardware.DevkitPropertyProvider;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposReaderModule_Companion_ProvideBbposReaderInfoFactoryFactory implements Factory<BbposReaderInfoFactory> {
  private final Provider<Boolean> isDebugProvider;

  private final Provider<DevkitPropertyProvider> devkitPropertyProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The constructor is private, so instances come only from create(). The three providers are
   * stored and are not called until get().
   */
  private BbposReaderModule_Companion_ProvideBbposReaderInfoFactoryFactory(
      Provider<Boolean> isDebugProvider, Provider<DevkitPropertyProvider> devkitPropertyProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.isDebugProvider = isDebugProvider;
    this.devkitPropertyProvider = devkitPropertyProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public BbposReaderInfoFactory get() {
    // isDebugProvider.get() yields a Boolean that is unboxed into the boolean parameter, so a null
    // from that provider fails here with NullPointerException.
    return provideBbposReaderInfoFactory(isDebugProvider.get(), devkitPropertyProvider.get(), loggerFactoryProvider.get());
  }

  public static BbposReaderModule_Companion_ProvideBbposReaderInfoFactoryFactory create(
      Provider<Boolean> isDebugProvider, Provider<DevkitPropertyProvider> devkitPropertyProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new BbposReaderModule_Companion_ProvideBbposReaderInfoFactoryFactory(isDebugProvider, devkitPropertyProvider, loggerFactoryProvider);
  }

  public static BbposReaderInfoFactory provideBbposReaderInfoFactory(boolean isDebug,
      DevkitPropertyProvider devkitPropertyProvider, LoggerFactory loggerFactory) {
    // A null result from the module method is rejected with NullPointerException instead of being
    // handed out.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideBbposReaderInfoFactory(isDebug, devkitPropertyProvider, loggerFactory));
  }
}
