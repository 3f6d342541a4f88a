/*
 * Builds and injects IntroActivity for the Dagger object graph. attach asks the linker for the
 * Settings binding and for BaseActivity's members binding, and getDependencies reports both. get
 * creates an instance and passes it to injectMembers. injectMembers fills settings and then lets
 * the supertype binding inject the inherited fields. attach must run first, or both binding fields
 * are still null.
 */
package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroActivity$$InjectAdapter extends Binding<IntroActivity> implements Provider<IntroActivity>, MembersInjector<IntroActivity> {
  private Binding<Settings> settings;
  private Binding<BaseActivity> supertype;

  public IntroActivity$$InjectAdapter() {
    // The first key is the provide key and the second is the members key. false marks the binding
    // as not a singleton.
    super("com.zenvinia.mytaxi.activity.IntroActivity", "members/com.zenvinia.mytaxi.activity.IntroActivity", false, IntroActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", IntroActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects BaseActivity's fields, not one that
    // builds a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", IntroActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectTypeBindings) {
    injectTypeBindings.add(settings);
    injectTypeBindings.add(supertype);
  }

  @Override
  public IntroActivity get() {
    IntroActivity result = new IntroActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroActivity object) {
    object.settings = settings.get();
    // Injects the fields that IntroActivity inherits, after its own settings field.
    supertype.injectMembers(object);
  }

}
