/*
 * Supplies a LogRepository to a Dagger graph by forwarding five dependencies to
 * LogRepositoryModule.provideLogRepository: a DriverFactory, a MonitorLogSystem, a LogWriter, a
 * RunDbOperation and a SqlDelightDatabaseFileContext. create records the module and one provider
 * for each dependency. get() resolves all five and passes them to the static provideLogRepository,
 * which makes the module call and rejects a null result.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.repository.LogRepository;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.sqldelight.DriverFactory;
import com.stripe.sqldelight.RunDbOperation;
import com.stripe.sqldelight.SqlDelightDatabaseFileContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogRepositoryModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final LogRepositoryModule module;

  private final Provider<DriverFactory> driverFactoryProvider;

  private final Provider<MonitorLogSystem> monitorLogSystemProvider;

  private final Provider<LogWriter> logWriterProvider;

  private final Provider<RunDbOperation> runDbOperationProvider;

  private final Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider;

  /**
   * Private, so create is the only entry point. The providers are stored unresolved, and none of
   * their get() methods runs until this factory's get() does.
   */
  private LogRepositoryModule_ProvideLogRepositoryFactory(LogRepositoryModule module,
      Provider<DriverFactory> driverFactoryProvider,
      Provider<MonitorLogSystem> monitorLogSystemProvider, Provider<LogWriter> logWriterProvider,
      Provider<RunDbOperation> runDbOperationProvider,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    this.module = module;
    this.driverFactoryProvider = driverFactoryProvider;
    this.monitorLogSystemProvider = monitorLogSystemProvider;
    this.logWriterProvider = logWriterProvider;
    this.runDbOperationProvider = runDbOperationProvider;
    this.databaseFileContextProvider = databaseFileContextProvider;
  }

  @Override
  public LogRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // DriverFactory, MonitorLogSystem, LogWriter, RunDbOperation, then
    // SqlDelightDatabaseFileContext. An exception from an early provider means the later ones are
    // never asked and the module is never called.
    return provideLogRepository(module, driverFactoryProvider.get(), monitorLogSystemProvider.get(), logWriterProvider.get(), runDbOperationProvider.get(), databaseFileContextProvider.get());
  }

  public static LogRepositoryModule_ProvideLogRepositoryFactory create(LogRepositoryModule module,
      Provider<DriverFactory> driverFactoryProvider,
      Provider<MonitorLogSystem> monitorLogSystemProvider, Provider<LogWriter> logWriterProvider,
      Provider<RunDbOperation> runDbOperationProvider,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    return new LogRepositoryModule_ProvideLogRepositoryFactory(module, driverFactoryProvider, monitorLogSystemProvider, logWriterProvider, runDbOperationProvider, databaseFileContextProvider);
  }

  public static LogRepository provideLogRepository(LogRepositoryModule instance,
      DriverFactory driverFactory, MonitorLogSystem monitorLogSystem, LogWriter logWriter,
      RunDbOperation runDbOperation, SqlDelightDatabaseFileContext databaseFileContext) {
    // A null repository from the module surfaces here as a NullPointerException rather than later,
    // where the repository is used.
    return Preconditions.checkNotNullFromProvides(instance.provideLogRepository(driverFactory, monitorLogSystem, logWriter, runDbOperation, databaseFileContext));
  }
}
