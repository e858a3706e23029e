/*
 * Wires the tap-to-pay pieces of the SDK into Dagger: whether TTP is available, the real and
 * simulated clients, the adapters built on them, and the pre-flight device checks. Availability is
 * decided first, by isTtpAdapterIncluded reading the app's own manifest. Both client providers
 * return null when that flag is false. Both adapter providers then return null as well, because
 * createTtpAdapter yields an adapter only for a non-null client. The clients are singletons and
 * the adapters are unscoped, so every adapter injection builds a new TtpAdapter around the same
 * shared client.
 */
package com.stripe.stripeterminal.dagger

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ProcessLifecycleOwner

import com.scottyab.rootbeer.RootBeer
import com.stripe.core.device.BuildValues
import com.stripe.cots.common.DefaultTtpClient
import com.stripe.cots.common.ExpiringValueFactory
import com.stripe.cots.common.NfcAntennaLogger
import com.stripe.cots.common.SimulatedTtpClient
import com.stripe.cots.common.TtpClient
import com.stripe.cots.common.TtpConnectionManager
import com.stripe.cots.common.compatibility.AndroidPreFlightKeyGenerator
import com.stripe.cots.common.compatibility.DefaultStrongBoxEnforcement
import com.stripe.cots.common.compatibility.PreFlightChecks
import com.stripe.cots.common.compatibility.PreFlightKeyGenerator
import com.stripe.cots.common.compatibility.StrongBoxEnforcement
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.ForApplication
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.IsTtpIncluded
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.localeconfig.LocaleConfigRepository
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository
import com.stripe.stripeterminal.internal.common.adapter.TtpAdapter
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.terminal.appinfo.ApplicationInformationProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionLocaleRepository
import com.stripe.transaction.TransactionRepository

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Every provider is an instance method, so the component needs an instance of this class. The
 * class holds no state, so each provider's result depends only on its arguments.
 */
@Module
internal class TtpModule {
    /**
     * Unqualified binding for the real-device adapter. It has no scope, so every injection point
     * gets a fresh TtpAdapter. Its result is null whenever the singleton DefaultTtpClient is null.
     */
    @Provides
    fun provideTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        defaultTtpClient: DefaultTtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        @AppScope appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        loggerFactory: LoggerFactory,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
    ): TtpAdapter? =
        createTtpAdapter(
            applicationInformationProvider = applicationInformationProvider,
            ttpClient = defaultTtpClient,
            terminalStatusManager = terminalStatusManager,
            activeConnectionTypeProvider = activeConnectionTypeProvider,
            featureFlagsRepository = featureFlagsRepository,
            appScope = appScope,
            nfcAntennaLogger = nfcAntennaLogger,
            settingsRepository = settingsRepository,
            transactionRepository = transactionRepository,
            expiringValueFactory = expiringValueFactory,
            sessionTokenRepository = sessionTokenRepository,
            localeConfigRepository = localeConfigRepository,
            transactionLocaleRepository = transactionLocaleRepository,
            resourceRepository = resourceRepository,
            loggerFactory = loggerFactory,
        )

    @Provides
    @SimulatedTtpAdapter
    fun provideSimulatedTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        simulatedTtpClient: SimulatedTtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        @AppScope appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        loggerFactory: LoggerFactory,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
    ): TtpAdapter? =
        createTtpAdapter(
            applicationInformationProvider = applicationInformationProvider,
            ttpClient = simulatedTtpClient,
            terminalStatusManager = terminalStatusManager,
            activeConnectionTypeProvider = activeConnectionTypeProvider,
            featureFlagsRepository = featureFlagsRepository,
            appScope = appScope,
            nfcAntennaLogger = nfcAntennaLogger,
            settingsRepository = settingsRepository,
            transactionRepository = transactionRepository,
            expiringValueFactory = expiringValueFactory,
            sessionTokenRepository = sessionTokenRepository,
            localeConfigRepository = localeConfigRepository,
            transactionLocaleRepository = transactionLocaleRepository,
            resourceRepository = resourceRepository,
            loggerFactory = loggerFactory,
        )

    // TTP is included when the app's package declares the TTP service
    @Provides
    @Singleton
    @IsTtpIncluded
    fun isTtpAdapterIncluded(
        @ForApplication context: Context
    ): Boolean {
        // GET_SERVICES asks the package manager to fill in the services declared in the manifest.
        // Because the result is @Singleton, this lookup runs once per component and later manifest
        // state is never re-read.
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SERVICES
        )
        // services can be null when the package declares no services; the elvis turns that into an
        // empty array, so the answer is false. The match is an exact comparison against the fully
        // qualified class name, so any other name yields false.
        return (packageInfo.services ?: emptyArray()).any { service ->
            service.name == "com.stripe.cots.aidlservice.TtpService"
        }
    }

    /**
     * Shared body of both adapter providers, so the real and simulated adapters differ only in the
     * client passed in.
     */
    private fun createTtpAdapter(
        applicationInformationProvider: ApplicationInformationProvider,
        ttpClient: TtpClient?,
        terminalStatusManager: TerminalStatusManager,
        activeConnectionTypeProvider: ActiveConnectionTypeProvider,
        featureFlagsRepository: FeatureFlagsRepository,
        appScope: CoroutineScope,
        nfcAntennaLogger: NfcAntennaLogger,
        settingsRepository: SettingsRepository,
        transactionRepository: TransactionRepository,
        expiringValueFactory: ExpiringValueFactory,
        sessionTokenRepository: SessionTokenRepository,
        localeConfigRepository: LocaleConfigRepository,
        transactionLocaleRepository: TransactionLocaleRepository,
        resourceRepository: ResourceRepository,
        loggerFactory: LoggerFactory,
    ): TtpAdapter? {
        // let runs only for a non-null client, so a null client falls through to a null adapter
        // instead of an adapter without a service client.
        return ttpClient?.let {
            // ProcessLifecycleOwner.get() ties the adapter to the whole process lifecycle rather
            // than to any single activity. The 60-second reconnection timeout is fixed here for
            // both variants. Both variants also log under the TtpAdapter class, so the logger tag
            // does not tell them apart.
            TtpAdapter(
                applicationInformationProvider = applicationInformationProvider,
                ttpServiceClient = it,
                terminalStatusManager = terminalStatusManager,
                activeConnectionTypeProvider = activeConnectionTypeProvider,
                featureFlagsRepository = featureFlagsRepository,
                appScope = appScope,
                nfcAntennaLogger = nfcAntennaLogger,
                lifecycleOwner = ProcessLifecycleOwner.get(),
                reconnectionTimeout = 60.seconds,
                settingsRepository = settingsRepository,
                transactionRepository = transactionRepository,
                expiringValueFactory = expiringValueFactory,
                sessionTokenRepository = sessionTokenRepository,
                localeConfigRepository = localeConfigRepository,
                transactionLocaleRepository = transactionLocaleRepository,
                resourceRepository = resourceRepository,
                logger = loggerFactory.create(TtpAdapter::class),
            )
        }
    }

    /**
     * Binds the StrongBoxEnforcement interface to its default implementation. No scope is added
     * here, so instance sharing follows whatever scope DefaultStrongBoxEnforcement itself
     * declares.
     */
    @Provides
    fun provideStrongBoxEnforcement(
        defaultStrongBoxEnforcement: DefaultStrongBoxEnforcement
    ): StrongBoxEnforcement = defaultStrongBoxEnforcement

    @Provides
    @Reusable
    fun providePreFlightKeyGenerator(
        @ForApplication applicationContext: Context,
        buildValues: BuildValues,
        strongBoxEnforcement: StrongBoxEnforcement,
        loggerFactory: LoggerFactory,
    ): PreFlightKeyGenerator =
        AndroidPreFlightKeyGenerator(
            context = applicationContext,
            sdkInt = buildValues.sdkInt,
            strongBoxEnforcement = strongBoxEnforcement,
            logger = loggerFactory.create(PreFlightKeyGenerator::class),
        )

    @Provides
    @Reusable
    fun providePreFlightChecks(
        @ForApplication applicationContext: Context,
        @AppScope appScope: CoroutineScope,
        buildValues: BuildValues,
        loggerFactory: LoggerFactory,
        keyGenerator: PreFlightKeyGenerator
    ): PreFlightChecks {
        // The RootBeer instance has its own logging turned off before it is handed over, so its
        // output does not go to the log.
        return PreFlightChecks(
            context = applicationContext,
            appScope = appScope,
            rootBeer = RootBeer(applicationContext).apply { setLogging(false) },
            sdkInt = buildValues.sdkInt,
            supportedAbis = buildValues.supportedAbis,
            keyGenerator = keyGenerator,
            logger = loggerFactory.create(PreFlightChecks::class),
        )
    }

    @Provides
    @Singleton
    fun provideDefaultTtpClient(
        @ForApplication applicationContext: Context,
        @IsTtpIncluded isTtpIncluded: Boolean,
        preFlightChecks: PreFlightChecks,
        @IO dispatcher: CoroutineDispatcher,
        @AppScope appScope: CoroutineScope,
        loggerFactory: LoggerFactory,
        errorReporter: ErrorReporter
    ): DefaultTtpClient? {
        return if (isTtpIncluded) {
            DefaultTtpClient(
                context = applicationContext,
                preFlightChecks = preFlightChecks,
                connectionManager = TtpConnectionManager(
                    context = applicationContext,
                    dispatcher = dispatcher,
                    appScope = appScope,
                    loggerFactory = loggerFactory,
                    connectionOwner = "DefaultTtpClient",
                    errorReporter = errorReporter,
                    isSimulated = false,
                ),
                logger = loggerFactory.create(DefaultTtpClient::class),
            )
        } else {
            // This null flows into provideTtpAdapter, which then also returns null. Callers must
            // handle an absent adapter when the service is not declared.
            null
        }
    }

    /**
     * Gated by the same flag as the real client, so the simulator is also unavailable when the TTP
     * service is missing. It builds its own TtpConnectionManager, separate from the real client's
     * one.
     */
    @Provides
    @Singleton
    fun provideSimulatedTtpClient(
        @ForApplication applicationContext: Context,
        @IsTtpIncluded isTtpIncluded: Boolean,
        preFlightChecks: PreFlightChecks,
        simulatorConfigurationRepository: SimulatorConfigurationRepository,
        @IO dispatcher: CoroutineDispatcher,
        @AppScope appScope: CoroutineScope,
        loggerFactory: LoggerFactory,
        errorReporter: ErrorReporter
    ): SimulatedTtpClient? {
        return if (isTtpIncluded) {
            // The EMV blob is passed as a lambda, so the repository is read each time it is
            // invoked. A change to the simulated card configuration after construction is
            // therefore picked up without rebuilding this singleton.
            SimulatedTtpClient(
                preFlightChecks = preFlightChecks,
                simulatedEmvBlobProvider = {
                    simulatorConfigurationRepository.simulatorConfiguration
                        .simulatedCard
                        .emvBlob
                        .blob
                },
                connectionManager = TtpConnectionManager(
                    context = applicationContext,
                    dispatcher = dispatcher,
                    appScope = appScope,
                    loggerFactory = loggerFactory,
                    connectionOwner = "SimulatedTtpClient",
                    errorReporter = errorReporter,
                    isSimulated = true,
                ),
            )
        } else {
            // This null flows into provideSimulatedTtpAdapter, which then also returns null.
            null
        }
    }

    /**
     * Unscoped, so each injection creates a new NfcAntennaLogger. Each adapter built by
     * createTtpAdapter receives its own instance.
     */
    @Provides
    fun provideNfcAntennaLogger(
        @ForApplication applicationContext: Context,
        buildValues: BuildValues,
        loggerFactory: LoggerFactory,
    ): NfcAntennaLogger =
        NfcAntennaLogger(
            context = applicationContext,
            sdkInt = buildValues.sdkInt,
            logger = loggerFactory.create(NfcAntennaLogger::class),
        )
}
