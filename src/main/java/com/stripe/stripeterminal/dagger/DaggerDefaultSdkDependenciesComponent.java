/*
 * Builds the SDK's default dependency graph from a Context and a LogLevel and hands its objects
 * out through the getters of DefaultSdkDependenciesComponent. factory() gives a Factory whose
 * create checks both arguments for null and builds the implementation, and initialize wires its
 * providers before any getter can run. Providers wrapped in DoubleCheck keep one instance behind a
 * lock, providers wrapped in SingleCheck keep one instance without locking, and bare providers
 * produce a new result on each get. Several getters skip the fields and call a static provide
 * method directly, so the component stores none of their results between calls.
 */
package com.stripe.stripeterminal.dagger;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;

import com.stripe.activate.ReaderActivationInfoProvider;
import com.stripe.activate.dagger.NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory;
import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory;
import com.stripe.batchdispatcher.dagger.SqliteFeatureFlagRepositoryModule_Default_ProvideSqliteFeatureFlagRepositoryFactoryFactory;
import com.stripe.core.device.BuildValues;
import com.stripe.core.device.BuildValuesFactory;
import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;
import com.stripe.core.device.SdkInt;
import com.stripe.core.device.SerialSupplier;
import com.stripe.core.device.dagger.BuildValuesModule;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideBuildValuesFactory;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideBuildValuesFactoryFactory;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory;
import com.stripe.core.device.dagger.BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory;
import com.stripe.core.device.dagger.DefaultSerialSupplierModule_ProvideSerialSupplierFactory;
import com.stripe.core.device.dagger.SdkIntModule;
import com.stripe.core.device.dagger.SdkIntModule_ProvideSdkInt$core_modules_deviceFactory;
import com.stripe.core.lpmuiplatform.DefaultPaymentMethodSpecsRepository;
import com.stripe.core.lpmuiplatform.DefaultPaymentMethodSpecsRepository_Factory;
import com.stripe.core.lpmuiplatform.PaymentMethodSpecsLoader;
import com.stripe.core.lpmuiplatform.dagger.SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory;
import com.stripe.hardware.emv.MaskedPanExtractor;
import com.stripe.jvmcore.schedulers.dagger.JvmSchedulersModule_ProvideAppScopeFactory;
import com.stripe.jvmcore.schedulers.dagger.JvmSchedulersModule_ProvideIoDispatcherFactory;
import com.stripe.localeconfig.LocaleConfigRepositoryFactory;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.loggingmodels.LogLevelProvider;
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemFactory;
import com.stripe.monitorlogsystem.dagger.MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.crpc.LoggingCrpcRequestContextProviderFactory;
import com.stripe.stripeterminal.internal.common.dagger.SdkLoggerFactoryProvider;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackendFactory;
import com.stripe.stripeterminal.log.LogLevel;
import com.stripe.terminal.api.RemotePosInfoFactory;
import com.stripe.transaction.TransactionLocaleRepository;
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository;
import com.stripe.uuid.UuidGenerator;
import com.stripe.uuid.dagger.UuidModule;
import com.stripe.uuid.dagger.UuidModule_ProvideUuidGeneratorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerDefaultSdkDependenciesComponent {
  /**
   * Private so that factory() is the only way in.
   */
  private DaggerDefaultSdkDependenciesComponent() {
  }

  /**
   * Returns a new Factory with no fields on each call. Each create call builds a separate graph
   * with its own cached instances.
   */
  public static DefaultSdkDependenciesComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DefaultSdkDependenciesComponent.Factory {
    @Override
    public DefaultSdkDependenciesComponent create(Context context, LogLevel logLevel) {
      // Both checks run before any wiring, so a missing argument fails here with a
      // NullPointerException rather than later inside a provider's get.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(logLevel);
      // All six modules are new objects on each create, so two components never share module
      // state.
      return new DefaultSdkDependenciesComponentImpl(new BuildValuesModule(), new SdkIntModule(), new RemotePosInfoFactoryModule(), new SdkReaderDeviceInfoFactoryModule(), new SdkLocationServicesValidatorModule(), new UuidModule(), context, logLevel);
    }
  }

  /**
   * Holds the wired providers for one create call. Its getters read from those providers or from
   * static module methods.
   */
  private static final class DefaultSdkDependenciesComponentImpl implements DefaultSdkDependenciesComponent {
    private final DefaultSdkDependenciesComponentImpl defaultSdkDependenciesComponentImpl = this;

    /**
     * Only this module and the next are kept as fields. Their getters pass them to static provide
     * methods on each call instead of going through a stored provider.
     */
    private final RemotePosInfoFactoryModule remotePosInfoFactoryModule;

    private final SdkReaderDeviceInfoFactoryModule sdkReaderDeviceInfoFactoryModule;

    /**
     * Wraps the LogLevel given to create. Its only use is to build the LogLevelProvider.
     */
    Provider<LogLevel> logLevelProvider;

    Provider<BuildValuesFactory> provideBuildValuesFactoryProvider;

    Provider<HardwareManufacturerFactory> provideHardwareManufacturerFactory$core_modules_deviceProvider;

    Provider<HardwareManufacturer> provideHardwareManufacturer$core_modules_deviceProvider;

    Provider<SdkInt> provideSdkInt$core_modules_deviceProvider;

    Provider<BuildValues> provideBuildValuesProvider;

    /**
     * Unscoped, so each get asks the module for a scope again. The component holds no shared scope
     * instance of its own.
     */
    Provider<CoroutineScope> provideAppScopeProvider;

    Provider<Context> androidContextProvider;

    /**
     * Unscoped as well: each get resolves the resolver from the context again.
     */
    Provider<ContentResolver> provideContentResolverProvider;

    Provider<LoggerFactory> provideLoggerFactoryProvider;

    Provider<PaymentMethodSpecsLoader> providePaymentMethodSpecsLoader$core_modules_lpmuiplatformProvider;

    Provider<DefaultPaymentMethodSpecsRepository> defaultPaymentMethodSpecsRepositoryProvider;

    Provider<MaskedPanExtractor> provideDefaultMaskedPanExtractorProvider;

    Provider<LogLevelProvider> provideLogLevelProvider;

    Provider<SdkLoggerFactoryProvider> providesTerminalSdkLoggerFactoryProvider;

    Provider<LocationManager> provideLocationManagerProvider;

    Provider<LocationServicesValidator> provideTerminalLocationServicesValidatorProvider;

    Provider<ReaderActivationInfoProvider> provideActivationInfoProvider;

    Provider<UuidGenerator> provideUuidGeneratorProvider;

    Provider<TransactionLocaleRepository> provideTransactionLocaleRepositoryProvider;

    Provider<LocaleConfigRepositoryFactory> provideLocaleConfigRepositoryFactoryProvider;

    /**
     * The other four modules are used only inside initialize. After that they can be reached only
     * through the providers built from them.
     */
    DefaultSdkDependenciesComponentImpl(BuildValuesModule buildValuesModuleParam,
        SdkIntModule sdkIntModuleParam, RemotePosInfoFactoryModule remotePosInfoFactoryModuleParam,
        SdkReaderDeviceInfoFactoryModule sdkReaderDeviceInfoFactoryModuleParam,
        SdkLocationServicesValidatorModule sdkLocationServicesValidatorModuleParam,
        UuidModule uuidModuleParam, Context androidContextProviderParam,
        LogLevel logLevelProviderParam) {
      this.remotePosInfoFactoryModule = remotePosInfoFactoryModuleParam;
      this.sdkReaderDeviceInfoFactoryModule = sdkReaderDeviceInfoFactoryModuleParam;
      initialize(buildValuesModuleParam, sdkIntModuleParam, remotePosInfoFactoryModuleParam, sdkReaderDeviceInfoFactoryModuleParam, sdkLocationServicesValidatorModuleParam, uuidModuleParam, androidContextProviderParam, logLevelProviderParam);

    }

    /**
     * Order matters here: each factory captures the current value of the provider fields it is
     * given. For example, moving the BuildValuesFactory line above the HardwareManufacturer line
     * would capture null and fail with a NullPointerException on the first get.
     */
    private void initialize(final BuildValuesModule buildValuesModuleParam,
        final SdkIntModule sdkIntModuleParam,
        final RemotePosInfoFactoryModule remotePosInfoFactoryModuleParam,
        final SdkReaderDeviceInfoFactoryModule sdkReaderDeviceInfoFactoryModuleParam,
        final SdkLocationServicesValidatorModule sdkLocationServicesValidatorModuleParam,
        final UuidModule uuidModuleParam, final Context androidContextProviderParam,
        final LogLevel logLevelProviderParam) {
      this.logLevelProvider = InstanceFactory.create(logLevelProviderParam);
      // Device chain: HardwareManufacturerFactory feeds HardwareManufacturer, which joins SdkInt
      // to feed BuildValuesFactory and then BuildValues. SingleCheck caches each value but takes
      // no lock, so two threads racing on the first get may each run the module method.
      this.provideHardwareManufacturerFactory$core_modules_deviceProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturerFactory$core_modules_deviceFactory.create(buildValuesModuleParam));
      this.provideHardwareManufacturer$core_modules_deviceProvider = SingleCheck.provider(BuildValuesModule_ProvideHardwareManufacturer$core_modules_deviceFactory.create(buildValuesModuleParam, provideHardwareManufacturerFactory$core_modules_deviceProvider));
      this.provideSdkInt$core_modules_deviceProvider = SingleCheck.provider(SdkIntModule_ProvideSdkInt$core_modules_deviceFactory.create(sdkIntModuleParam));
      this.provideBuildValuesFactoryProvider = SingleCheck.provider(BuildValuesModule_ProvideBuildValuesFactoryFactory.create(buildValuesModuleParam, provideHardwareManufacturer$core_modules_deviceProvider, provideSdkInt$core_modules_deviceProvider));
      this.provideBuildValuesProvider = SingleCheck.provider(BuildValuesModule_ProvideBuildValuesFactory.create(buildValuesModuleParam, provideBuildValuesFactoryProvider));
      // The IO dispatcher factory passed here is bare, so the app scope provider has no caching
      // either.
      this.provideAppScopeProvider = JvmSchedulersModule_ProvideAppScopeFactory.create(JvmSchedulersModule_ProvideIoDispatcherFactory.create());
      // Wraps the Context from create. The content resolver, the specs loader, the location
      // manager and the transaction locale repository all read it.
      this.androidContextProvider = InstanceFactory.create(androidContextProviderParam);
      this.provideContentResolverProvider = SdkContextModule_ProvideContentResolverFactory.create(androidContextProvider);
      // The DoubleCheck-cached LoggerFactory is shared by the specs loader and by
      // getRemotePosInfoFactory.
      this.provideLoggerFactoryProvider = DoubleCheck.provider(StubLoggerFactoryModule_ProvideLoggerFactoryFactory.create());
      // The loader takes the app scope, a second bare IO dispatcher factory, the content resolver,
      // the logger factory and the context. DoubleCheck makes the loader one instance per
      // component even though some of its inputs are unscoped.
      this.providePaymentMethodSpecsLoader$core_modules_lpmuiplatformProvider = DoubleCheck.provider(SdkPaymentMethodSpecsModule_Companion_ProvidePaymentMethodSpecsLoader$core_modules_lpmuiplatformFactory.create(provideAppScopeProvider, JvmSchedulersModule_ProvideIoDispatcherFactory.create(), provideContentResolverProvider, provideLoggerFactoryProvider, androidContextProvider));
      // Wraps the single loader, so getPaymentMethodSpecsRepository returns the same repository on
      // every call.
      this.defaultPaymentMethodSpecsRepositoryProvider = DoubleCheck.provider(DefaultPaymentMethodSpecsRepository_Factory.create(providePaymentMethodSpecsLoader$core_modules_lpmuiplatformProvider));
      this.provideDefaultMaskedPanExtractorProvider = DoubleCheck.provider(DefaultMaskedPanExtractorModule_ProvideDefaultMaskedPanExtractorFactory.create());
      // Built from the LogLevel passed to create. Because of DoubleCheck, one LogLevelProvider
      // exists per component.
      this.provideLogLevelProvider = DoubleCheck.provider(DefaultLoggingModule_ProvideLogLevelProviderFactory.create(logLevelProvider));
      this.providesTerminalSdkLoggerFactoryProvider = DoubleCheck.provider(DefaultLoggingModule_ProvidesTerminalSdkLoggerFactoryProviderFactory.create());
      // The location manager is derived from the context. The validator on the next line combines
      // it with the cached BuildValues, so both must be assigned before it.
      this.provideLocationManagerProvider = SingleCheck.provider(SdkLocationServicesValidatorModule_ProvideLocationManagerFactory.create(sdkLocationServicesValidatorModuleParam, androidContextProvider));
      this.provideTerminalLocationServicesValidatorProvider = SingleCheck.provider(SdkLocationServicesValidatorModule_ProvideTerminalLocationServicesValidatorFactory.create(sdkLocationServicesValidatorModuleParam, provideLocationManagerProvider, provideBuildValuesProvider));
      this.provideActivationInfoProvider = DoubleCheck.provider(NotEmbeddedActivationInfoProviderModule_ProvideActivationInfoProviderFactory.create());
      this.provideUuidGeneratorProvider = DoubleCheck.provider(UuidModule_ProvideUuidGeneratorFactory.create(uuidModuleParam));
      // One repository instance feeds both getTransactionLocaleRepository and the
      // LocaleConfigRepositoryFactory, so both see the same object.
      this.provideTransactionLocaleRepositoryProvider = DoubleCheck.provider(SdkTransactionLocaleRepositoryModule_ProvideTransactionLocaleRepositoryFactory.create(androidContextProvider));
      this.provideLocaleConfigRepositoryFactoryProvider = DoubleCheck.provider(SdkLocaleConfigModule_ProvideLocaleConfigRepositoryFactoryFactory.create(provideTransactionLocaleRepositoryProvider));
    }

    @Override
    public SerialSupplier getSerialSupplier() {
      // The BuildValues comes from its cache, but the supplier itself is not stored. Each call
      // runs the module's provide method again.
      return DefaultSerialSupplierModule_ProvideSerialSupplierFactory.provideSerialSupplier(provideBuildValuesProvider.get());
    }

    @Override
    public Adapter getEmbeddedAdapter() {
      // Reads from the NoEmbeddedAdapterModule singleton directly, with no provider in between.
      return NoEmbeddedAdapterModule.INSTANCE.provideNoEmbeddedAdapter();
    }

    @Override
    public PaymentMethodSpecsRepository getPaymentMethodSpecsRepository() {
      return defaultPaymentMethodSpecsRepositoryProvider.get();
    }

    @Override
    public MaskedPanExtractor getMaskedPanExtractor() {
      return provideDefaultMaskedPanExtractorProvider.get();
    }

    @Override
    public LoggingCrpcRequestContextProviderFactory getLoggingCrpcRequestContextProviderFactory() {
      // No field backs this getter, so each call goes straight to the static provide method.
      return LoggingCrpcRequestContextProviderFactoryModule_ProvideLoggingCrpcRequestContextProviderFactoryFactory.provideLoggingCrpcRequestContextProviderFactory();
    }

    @Override
    public LogLevelProvider getLogLevelProvider() {
      return provideLogLevelProvider.get();
    }

    @Override
    public SdkLoggerFactoryProvider getLoggerFactoryProvider() {
      return providesTerminalSdkLoggerFactoryProvider.get();
    }

    @Override
    public LocationServicesValidator getLocationServicesValidator() {
      // SingleCheck-cached, so repeat calls return the stored validator once it exists.
      return provideTerminalLocationServicesValidatorProvider.get();
    }

    @Override
    public SqliteFeatureFlagRepositoryFactory getSqliteFeatureFlagRepositoryFactory() {
      // Not cached by the component; each call goes to the module's static method.
      return SqliteFeatureFlagRepositoryModule_Default_ProvideSqliteFeatureFlagRepositoryFactoryFactory.provideSqliteFeatureFlagRepositoryFactory();
    }

    @Override
    public MonitorLogSystemFactory getMonitorLogSystemFactory() {
      // Same pattern as the feature flag getter: a direct static call with nothing stored.
      return MonitorLogSystemModule_Default_ProvideMonitorLogSystemFactoryFactory.provideMonitorLogSystemFactory();
    }

    @Override
    public ActivationBackendFactory getActivationBackendFactory() {
      // Direct static call; the component keeps no activation backend factory.
      return DefaultActivationBackendFactoryModule_ProvideActivationBackendFactoryFactory.provideActivationBackendFactory();
    }

    @Override
    public ReaderActivationInfoProvider getReaderActivationInfoProvider() {
      // DoubleCheck-cached, so the same ReaderActivationInfoProvider comes back for this
      // component.
      return provideActivationInfoProvider.get();
    }

    @Override
    public RemotePosInfoFactory getRemotePosInfoFactory() {
      // Built again on each call from the stored module, the cached LoggerFactory and the cached
      // UuidGenerator. Successive results therefore share those two objects.
      return RemotePosInfoFactoryModule_ProvideRemotePosInfoFactoryFactory.provideRemotePosInfoFactory(remotePosInfoFactoryModule, provideLoggerFactoryProvider.get(), provideUuidGeneratorProvider.get());
    }

    @Override
    public ReaderDeviceInfoFactory getReaderDeviceInfoFactoryFactory() {
      // Needs only the stored module. Nothing from the provider graph is passed in.
      return SdkReaderDeviceInfoFactoryModule_ProvideReaderDeviceInfoFactoryFactory.provideReaderDeviceInfoFactory(sdkReaderDeviceInfoFactoryModule);
    }

    @Override
    public TransactionLocaleRepository getTransactionLocaleRepository() {
      return provideTransactionLocaleRepositoryProvider.get();
    }

    @Override
    public LocaleConfigRepositoryFactory getLocaleConfigRepositoryFactory() {
      // Returns the one factory built on top of the shared TransactionLocaleRepository.
      return provideLocaleConfigRepositoryFactoryProvider.get();
    }
  }
}
