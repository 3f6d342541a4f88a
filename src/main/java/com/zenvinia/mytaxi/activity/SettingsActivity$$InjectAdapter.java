/*
 * Lets the Dagger object graph fill the Settings field of a SettingsActivity and then the fields
 * its BaseActivity parent declares. attach must run first, because get and injectMembers both read
 * the two bindings that the linker resolves there.
 */
package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects dependencies into the fields of a {@link
 * SettingsActivity}.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity>
    implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<Settings> settings;
  private Binding<BaseActivity> supertype;

  public SettingsActivity$$InjectAdapter() {
    // The false argument makes the binding non-singleton, so each call to get builds a new
    // activity.
    super("com.zenvinia.mytaxi.activity.SettingsActivity", "members/com.zenvinia.mytaxi.activity.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", SettingsActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed only as member-injection dependencies, since the activity is built
    // with its no-argument constructor.
    injectMembersBindings.add(settings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    object.settings = settings.get();
    // The parent's fields are injected after this class's own field, through BaseActivity's
    // members binding.
    supertype.injectMembers(object);
  }

}
