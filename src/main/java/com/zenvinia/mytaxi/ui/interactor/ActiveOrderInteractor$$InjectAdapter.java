package com.zenvinia.mytaxi.ui.interactor;

import com.zenvinia.mytaxi.manager.LogManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-injection binding for {@code ActiveOrderInteractor}, supplying its
 * {@code @Inject} annotated fields.
 */
public final class ActiveOrderInteractor$$InjectAdapter extends Binding<ActiveOrderInteractor>
    implements MembersInjector<ActiveOrderInteractor> {
  private Binding<LogManager> mLogManager;

  public ActiveOrderInteractor$$InjectAdapter() {
    // The members/ key with no provider key means this binding only fills fields of existing
    // instances and never constructs one. NOT_SINGLETON means it is not cached as a single
    // instance.
    super(null, "members/com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor", NOT_SINGLETON, ActiveOrderInteractor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Looked up by fully qualified class name. The string must match LogManager's binding key for
    // linking to succeed.
    mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", ActiveOrderInteractor.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLogManager);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(ActiveOrderInteractor object) {
    // This overwrites any LogManager assigned by the constructor.
    object.mLogManager = mLogManager.get();
  }

}
