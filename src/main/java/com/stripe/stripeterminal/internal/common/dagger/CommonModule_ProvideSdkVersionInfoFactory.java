/*
 * Exposes the SdkVersionInfo that a stored CommonModule provides. With no other inputs, get()
 * simply asks the module on each call, and a null result becomes a NullPointerException.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.stripeterminal.internal.common.api.SdkVersionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideSdkVersionInfoFactory implements Factory<SdkVersionInfo> {
  private final CommonModule module;

  private CommonModule_ProvideSdkVersionInfoFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public SdkVersionInfo get() {
    return provideSdkVersionInfo(module);
  }

  public static CommonModule_ProvideSdkVersionInfoFactory create(CommonModule module) {
    return new CommonModule_ProvideSdkVersionInfoFactory(module);
  }

  public static SdkVersionInfo provideSdkVersionInfo(CommonModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSdkVersionInfo());
  }
}
