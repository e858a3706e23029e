/*
 * Reports to the dependency graph, as a Boolean, whether the module finds the TTP adapter
 * included. The module judges this from an Android Context that is pulled from its provider on
 * every get call.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TtpModule_IsTtpAdapterIncludedFactory implements Factory<Boolean> {
    private final Provider<Context> contextProvider;
    private final TtpModule module;

    private TtpModule_IsTtpAdapterIncludedFactory(TtpModule ttpModule, Provider<Context> provider) {
        this.module = ttpModule;
        this.contextProvider = provider;
    }

    public Boolean get() {
        return Boolean.valueOf(isTtpAdapterIncluded(this.module, (Context) this.contextProvider.get()));
    }

    public static TtpModule_IsTtpAdapterIncludedFactory create(TtpModule ttpModule, Provider<Context> provider) {
        return new TtpModule_IsTtpAdapterIncludedFactory(ttpModule, provider);
    }

    /**
     * Unlike most factories here, the result is a primitive with no null check; get boxes it with
     * Boolean.valueOf.
     */
    public static boolean isTtpAdapterIncluded(TtpModule ttpModule, Context context) {
        return ttpModule.isTtpAdapterIncluded(context);
    }
}
