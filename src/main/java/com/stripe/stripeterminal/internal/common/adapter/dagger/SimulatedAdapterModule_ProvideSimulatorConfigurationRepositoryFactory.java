/*
 * Supplies the simulator configuration repository from the module's INSTANCE. Because it takes no
 * dependencies, one shared factory object serves every caller, and each get() asks the module
 * again.
 */
package com.stripe.stripeterminal.internal.common.adapter.dagger;

import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimulatedAdapterModule_ProvideSimulatorConfigurationRepositoryFactory implements Factory<SimulatorConfigurationRepository> {
  @Override
  public SimulatorConfigurationRepository get() {
    return provideSimulatorConfigurationRepository();
  }

  /**
   * Returns the same holder-created factory on every call. The factory has no fields, so sharing
   * it changes nothing about what get() returns.
   */
  public static SimulatedAdapterModule_ProvideSimulatorConfigurationRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimulatorConfigurationRepository provideSimulatorConfigurationRepository() {
    return Preconditions.checkNotNullFromProvides(SimulatedAdapterModule.INSTANCE.provideSimulatorConfigurationRepository());
  }

  /**
   * The JVM initializes this nested holder class only on first access, so the single factory
   * object is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    static final SimulatedAdapterModule_ProvideSimulatorConfigurationRepositoryFactory INSTANCE = new SimulatedAdapterModule_ProvideSimulatorConfigurationRepositoryFactory();
  }
}
