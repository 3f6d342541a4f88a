/*
 * Connects PhoneEditActivity to Dagger's object graph. attach asks the linker for bindings of
 * Settings, UserManager and the BaseActivity members injector. getDependencies reports all three
 * as members-injection dependencies. injectMembers sets the two fields from their bindings and
 * then passes the object to the supertype injector. get builds a new activity and runs the same
 * injection, so attach has to run before get or injectMembers.
 */
package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<PhoneEditActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Injecting the annotated fields:
 *
 * com.zenvinia.mytaxi.util.Settings settings
 * com.zenvinia.mytaxi.manager.UserManager mUserManager
 *
 * Injecting into the supertype {@link com.zenvinia.mytaxi.activity.BaseActivity}.
 *
 */
public final class PhoneEditActivity$$InjectAdapter extends Binding<PhoneEditActivity>
    implements Provider<PhoneEditActivity>, MembersInjector<PhoneEditActivity> {

  private Binding<Settings> settings;
  private Binding<UserManager> mUserManager;
  private Binding<BaseActivity> supertype;

  public PhoneEditActivity$$InjectAdapter() {
    // Registers both a provide key and a "members/" key, so this one adapter answers requests for
    // a new instance (get) and for field injection into an existing activity (injectMembers).
    super("com.zenvinia.mytaxi.activity.PhoneEditActivity", "members/com.zenvinia.mytaxi.activity.PhoneEditActivity", false, PhoneEditActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", PhoneEditActivity.class, getClass().getClassLoader());
    mUserManager = (Binding<UserManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.UserManager", PhoneEditActivity.class, getClass().getClassLoader());
    // Requests a members-only binding for BaseActivity, so only its fields are injected into this
    // object and no BaseActivity instance is created.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", PhoneEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PhoneEditActivity get() {
    PhoneEditActivity result = new PhoneEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PhoneEditActivity object) {
    object.settings = settings.get();
    object.mUserManager = mUserManager.get();
    // The supertype injection runs after this class's two fields are set, so BaseActivity's
    // injected members are filled last.
    supertype.injectMembers(object);
  }

}
