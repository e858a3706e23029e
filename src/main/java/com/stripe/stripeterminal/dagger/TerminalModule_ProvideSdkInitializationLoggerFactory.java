/*
 * Produces the SdkInitializationLogger from four inputs: an absolute app data path string, an Okio
 * FileSystem, a LoggerFactory and a StructuredEventLogger. On each get call the factory reads all
 * four providers in that order. It forwards them to the module through the static provide method,
 * which throws if the module returns null. Only create builds the factory.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.loggingmodels.StructuredEventLogger;
import com.stripe.terminalsession.observability.SdkInitializationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okio.FileSystem;

public final class TerminalModule_ProvideSdkInitializationLoggerFactory implements Factory<SdkInitializationLogger> {
    /**
     * This is the only String dependency here, and it is forwarded unchanged as the first module
     * argument, so its provider must yield the app data path and not some other string.
     */
    private final Provider<String> appDataAbsolutePathProvider;
    private final Provider<FileSystem> fileSystemProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;
    private final TerminalModule module;
    private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

    private TerminalModule_ProvideSdkInitializationLoggerFactory(TerminalModule terminalModule, Provider<String> appDataAbsolutePathProvider, Provider<FileSystem> fileSystemProvider, Provider<LoggerFactory> loggerFactoryProvider, Provider<StructuredEventLogger> structuredEventLoggerProvider) {
        this.module = terminalModule;
        this.appDataAbsolutePathProvider = appDataAbsolutePathProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.structuredEventLoggerProvider = structuredEventLoggerProvider;
    }

    public SdkInitializationLogger get() {
        return provideSdkInitializationLogger(this.module, (String) this.appDataAbsolutePathProvider.get(), (FileSystem) this.fileSystemProvider.get(), (LoggerFactory) this.loggerFactoryProvider.get(), (StructuredEventLogger) this.structuredEventLoggerProvider.get());
    }

    /**
     * Parameter order matches the constructor: provider is the path, provider2 the file system,
     * provider3 the logger factory and provider4 the structured event logger.
     */
    public static TerminalModule_ProvideSdkInitializationLoggerFactory create(TerminalModule terminalModule, Provider<String> provider, Provider<FileSystem> provider2, Provider<LoggerFactory> provider3, Provider<StructuredEventLogger> provider4) {
        return new TerminalModule_ProvideSdkInitializationLoggerFactory(terminalModule, provider, provider2, provider3, provider4);
    }

    public static SdkInitializationLogger provideSdkInitializationLogger(TerminalModule terminalModule, String str, FileSystem fileSystem, LoggerFactory loggerFactory, StructuredEventLogger structuredEventLogger) {
        return (SdkInitializationLogger) Preconditions.checkNotNullFromProvides(terminalModule.provideSdkInitializationLogger(str, fileSystem, loggerFactory, structuredEventLogger));
    }
}
