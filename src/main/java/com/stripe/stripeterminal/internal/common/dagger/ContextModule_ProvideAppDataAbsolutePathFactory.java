/*
 * Turns a directory File into a String by resolving the File from its provider and handing it to
 * the stored ContextModule instance. The path derivation itself lives in the module; this class
 * only wires the File in on each get() call and rejects a null string.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class ContextModule_ProvideAppDataAbsolutePathFactory implements Factory<String> {
  private final ContextModule module;

  private final Provider<File> filesDirectoryProvider;

  private ContextModule_ProvideAppDataAbsolutePathFactory(ContextModule module,
      Provider<File> filesDirectoryProvider) {
    this.module = module;
    this.filesDirectoryProvider = filesDirectoryProvider;
  }

  @Override
  public String get() {
    // The File is fetched anew on every call, so the string follows whatever directory the
    // provider returns at that moment.
    return provideAppDataAbsolutePath(module, filesDirectoryProvider.get());
  }

  public static ContextModule_ProvideAppDataAbsolutePathFactory create(ContextModule module,
      Provider<File> filesDirectoryProvider) {
    return new ContextModule_ProvideAppDataAbsolutePathFactory(module, filesDirectoryProvider);
  }

  public static String provideAppDataAbsolutePath(ContextModule module, File filesDirectory) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDataAbsolutePath(filesDirectory));
  }
}
