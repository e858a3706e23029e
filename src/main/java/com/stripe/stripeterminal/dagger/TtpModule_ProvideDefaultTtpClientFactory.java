/*
 * Creates the DefaultTtpClient from seven dependencies: the application Context, a flag saying
 * whether the TTP adapter is included, PreFlightChecks, a coroutine dispatcher, an app coroutine
 * scope, a LoggerFactory and an ErrorReporter. Each get call reads all seven providers in that
 * order and forwards them through the static provide method to the module. This provide method
 * does not wrap the module call in checkNotNullFromProvides, so whatever the module returns is
 * passed on unchanged, null included.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.cots.common.DefaultTtpClient;
import com.stripe.cots.common.compatibility.PreFlightChecks;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.log.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class TtpModule_ProvideDefaultTtpClientFactory implements Factory<DefaultTtpClient> {
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<ErrorReporter> errorReporterProvider;
    /**
     * Its type matches the Boolean produced by the adapter-included factory; get unboxes the
     * value, so a null from this provider would throw a NullPointerException there.
     */
    private final Provider<Boolean> isTtpIncludedProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;
    private final TtpModule module;
    private final Provider<PreFlightChecks> preFlightChecksProvider;

    private TtpModule_ProvideDefaultTtpClientFactory(TtpModule ttpModule, Provider<Context> provider, Provider<Boolean> provider2, Provider<PreFlightChecks> provider3, Provider<CoroutineDispatcher> provider4, Provider<CoroutineScope> provider5, Provider<LoggerFactory> provider6, Provider<ErrorReporter> provider7) {
        this.module = ttpModule;
        this.applicationContextProvider = provider;
        this.isTtpIncludedProvider = provider2;
        this.preFlightChecksProvider = provider3;
        this.dispatcherProvider = provider4;
        this.appScopeProvider = provider5;
        this.loggerFactoryProvider = provider6;
        this.errorReporterProvider = provider7;
    }

    public DefaultTtpClient get() {
        // Providers are read left to right, so the context is fetched first and the error reporter
        // last.
        return provideDefaultTtpClient(this.module, (Context) this.applicationContextProvider.get(), ((Boolean) this.isTtpIncludedProvider.get()).booleanValue(), (PreFlightChecks) this.preFlightChecksProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (CoroutineScope) this.appScopeProvider.get(), (LoggerFactory) this.loggerFactoryProvider.get(), (ErrorReporter) this.errorReporterProvider.get());
    }

    /**
     * Arguments follow the constructor order: context, included flag, pre-flight checks,
     * dispatcher, scope, logger factory, error reporter.
     */
    public static TtpModule_ProvideDefaultTtpClientFactory create(TtpModule ttpModule, Provider<Context> provider, Provider<Boolean> provider2, Provider<PreFlightChecks> provider3, Provider<CoroutineDispatcher> provider4, Provider<CoroutineScope> provider5, Provider<LoggerFactory> provider6, Provider<ErrorReporter> provider7) {
        return new TtpModule_ProvideDefaultTtpClientFactory(ttpModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static DefaultTtpClient provideDefaultTtpClient(TtpModule ttpModule, Context context, boolean z, PreFlightChecks preFlightChecks, CoroutineDispatcher coroutineDispatcher, CoroutineScope coroutineScope, LoggerFactory loggerFactory, ErrorReporter errorReporter) {
        return ttpModule.provideDefaultTtpClient(context, z, preFlightChecks, coroutineDispatcher, coroutineScope, loggerFactory, errorReporter);
    }
}
