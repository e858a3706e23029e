/*
 * Supplies the File returned by ContextModule.provideFilesDirectory, with no other inputs. Each
 * get() call asks the stored module again, and checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

public final class ContextModule_ProvideFilesDirectoryFactory implements Factory<File> {
  private final ContextModule module;

  private ContextModule_ProvideFilesDirectoryFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideFilesDirectory(module);
  }

  public static ContextModule_ProvideFilesDirectoryFactory create(ContextModule module) {
    return new ContextModule_ProvideFilesDirectoryFactory(module);
  }

  public static File provideFilesDirectory(ContextModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFilesDirectory());
  }
}
