/*
 * Dagger object module for the forms feature. It builds a singleton health logger narrowed to the
 * forms domain and stage scope, and wraps that logger in the integration logger. It also supplies
 * the two transformers, the parameters validator and the simulated reader result maker, and the
 * maker is built around the validator provided here.
 */
package com.stripe.jvmcore.forms.dagger

import com.stripe.forms.DefaultSimulatedReaderResultMaker
import com.stripe.forms.SimulatedReaderResultMaker
import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.forms.validation.CollectInputsSdkParametersValidator
import com.stripe.forms.validation.DefaultCollectInputsSdkParametersValidator
import com.stripe.jvmcore.forms.logger.DefaultFormsIntegrationLogger
import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer
import com.stripe.jvmcore.forms.transform.CollectInputsParametersTransformer
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

@Module
object JvmFormsModule {
    @Provides
    @Singleton
    internal fun provideFormsStageHealthMetrics(
        builder: HealthLoggerBuilder
    ): HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder> {
            // The chain first fixes the domain type, whose lambda stores the domain message in the
            // receiver's forms field. It then fixes the scope type, whose lambda stores it in the
            // domain's stage field, before building the typed logger.
            return builder.DomainedBuilder(
                FormsDomain::class.java,
                FormsDomain.Builder::class.java
            ) { forms = it }.ScopedBuilder(
                StageScope::class.java,
                StageScope.Builder::class.java
            ) { stage = it }.build()
    }

    /**
     * The parameter's four type arguments must match the return type above exactly, or Dagger
     * cannot resolve this dependency.
     */
    @Provides
    @Singleton
    fun provideFormsIntegrationLogger(
        stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>
    ): FormsIntegrationLogger {
            return DefaultFormsIntegrationLogger(stageHealthMetrics)
    }

    @Provides
    @Reusable
    fun provideCollectInputsKmpModelTransformer() = CollectInputsKmpModelTransformer()

    @Provides
    @Reusable
    fun provideCollectInputsParametersTransformer() = CollectInputsParametersTransformer()

    @Provides
    @Reusable
    fun provideCollectInputsSdkParametersValidator(): CollectInputsSdkParametersValidator =
        DefaultCollectInputsSdkParametersValidator()

    /**
     * The validator is taken from the binding declared just above.
     */
    @Provides
    @Reusable
    fun provideSimulatedReaderResultMaker(
        collectInputsSdkParametersValidator: CollectInputsSdkParametersValidator
    ): SimulatedReaderResultMaker {
        return DefaultSimulatedReaderResultMaker(
            collectInputsSdkParametersValidator = collectInputsSdkParametersValidator
        )
    }
}
