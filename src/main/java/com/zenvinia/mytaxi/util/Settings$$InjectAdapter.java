/*
 * Supplies Dagger with a Settings instance built from an injected SharedPreferences. attach must
 * run first to resolve the preferences binding. getDependencies then reports that binding, and get
 * builds each instance from it.
 */
package com.zenvinia.mytaxi.util;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter for Settings.
 */
public final class Settings$$InjectAdapter extends Binding<Settings> implements Provider<Settings> {
  private Binding<SharedPreferences> preferences;

  public Settings$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton annotation on
    // Settings.
    super("com.zenvinia.mytaxi.util.Settings", "members/com.zenvinia.mytaxi.util.Settings", true, com.zenvinia.mytaxi.util.Settings.class);
  }

  @Override
  public void attach(Linker linker) {
    // Until this runs, the preferences field is null, so calling get earlier would throw a
    // NullPointerException.
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", Settings.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
  }

  @Override
  public Settings get() {
    return new Settings(preferences.get());
  }

}
