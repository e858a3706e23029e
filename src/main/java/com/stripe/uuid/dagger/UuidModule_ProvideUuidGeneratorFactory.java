/*
 * Supplies a UuidGenerator by calling provideUuidGenerator on the UuidModule instance it was
 * created with, once per get call.
 */
package com.stripe.uuid.dagger;

import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible"
})
public final class UuidModule_ProvideUuidGeneratorFactory implements Factory<UuidGenerator> {
  // The same module instance serves every get call.
  private final UuidModule module;

  private UuidModule_ProvideUuidGeneratorFactory(UuidModule module) {
    this.module = module;
  }

  @Override
  public UuidGenerator get() {
    return provideUuidGenerator(module);
  }

  public static UuidModule_ProvideUuidGeneratorFactory create(UuidModule module) {
    return new UuidModule_ProvideUuidGeneratorFactory(module);
  }

  public static UuidGenerator provideUuidGenerator(UuidModule instance) {
    // A null return from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUuidGenerator());
  }
}
