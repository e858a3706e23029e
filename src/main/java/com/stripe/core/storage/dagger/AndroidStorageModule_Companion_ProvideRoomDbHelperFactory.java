/*
 * Supplies a RoomDbHelper from an Android Context through the static provideRoomDbHelper on
 * AndroidStorageModule.Companion. Unlike the module-backed factories, it holds no module instance,
 * only the context provider, which each get call reads before calling the companion method.
 */
package com.stripe.core.storage.dagger;

import android.content.Context;

import com.stripe.core.storage.RoomDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidStorageModule_Companion_ProvideRoomDbHelperFactory implements Factory<RoomDbHelper> {
  private final Provider<Context> contextProvider;

  private AndroidStorageModule_Companion_ProvideRoomDbHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDbHelper get() {
    return provideRoomDbHelper(contextProvider.get());
  }

  public static AndroidStorageModule_Companion_ProvideRoomDbHelperFactory create(
      Provider<Context> contextProvider) {
    return new AndroidStorageModule_Companion_ProvideRoomDbHelperFactory(contextProvider);
  }

  public static RoomDbHelper provideRoomDbHelper(Context context) {
    // A null helper from the companion method throws a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(AndroidStorageModule.Companion.provideRoomDbHelper(context));
  }
}
