package com.zenvinia.mytaxi.ui.interactor;

import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.ui.presenter.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link TariffsPresenterImpl}.
 */
public final class TariffsPresenterImpl$$InjectAdapter extends Binding<TariffsPresenterImpl> implements MembersInjector<TariffsPresenterImpl> {
  private Binding<LogManager> mLogManager;
  private Binding<BasePresenter> supertype;

  /**
   * A members-only binding: no provider key, not a singleton, required by TariffsPresenterImpl.
   */
  public TariffsPresenterImpl$$InjectAdapter() {
    super(null, "members/com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl", false, TariffsPresenterImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TariffsPresenterImpl.class, getClass().getClassLoader());
    // The supertype binding is requested so BasePresenter's own injected fields are filled too.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.zenvinia.mytaxi.ui.presenter.BasePresenter", TariffsPresenterImpl.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the {@code Binding<?>}s needed to inject members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLogManager);
    injectMembersBindings.add(supertype);
  }


  /**
   * Injects any {@code @Inject} annotated members, and fields of the
   * superclass as well if this binding was linked.
   */
  @Override
  public void injectMembers(TariffsPresenterImpl object) {
    // The LogManager field is set first, then the superclass members. The field is package-private
    // so this class can assign it.
    object.mLogManager = mLogManager.get();
    supertype.injectMembers(object);
  }

}
