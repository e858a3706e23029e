/*
 * Supplies an AidlServers.Reader. get() resolves the reader's AppPackageName from the stored
 * provider and hands it to the static provide method. That method asks the AidlRpcModule singleton
 * for the server and throws NullPointerException if the module returns null.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory implements Factory<AidlServers.Reader> {
  private final Provider<AppPackageName.Reader> readerPackageNameProvider;

  private AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    this.readerPackageNameProvider = readerPackageNameProvider;
  }

  @Override
  public AidlServers.Reader get() {
    return provideReaderAidlServer$core_modules_aidlrpc(readerPackageNameProvider.get());
  }

  /**
   * The constructor is private, so create() is the only way to build this factory. It keeps the
   * provider unresolved, so no package name is looked up until get() runs.
   */
  public static AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory create(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    return new AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(readerPackageNameProvider);
  }

  public static AidlServers.Reader provideReaderAidlServer$core_modules_aidlrpc(
      AppPackageName.Reader readerPackageName) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAidlServer$core_modules_aidlrpc(readerPackageName));
  }
}
