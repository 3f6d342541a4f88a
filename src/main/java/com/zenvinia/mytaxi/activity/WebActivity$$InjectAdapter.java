/*
 * Lets the Dagger object graph fill the Settings field of a WebActivity and then the fields
 * inherited from BaseActivity. The linker resolves both bindings in attach, and get and
 * injectMembers rely on that having happened.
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
 * WebActivity}.
 */
public final class WebActivity$$InjectAdapter extends Binding<WebActivity>
    implements Provider<WebActivity>, MembersInjector<WebActivity> {
  private Binding<Settings> settings;
  private Binding<BaseActivity> supertype;

  public WebActivity$$InjectAdapter() {
    // The binding is not a singleton, so each get call returns a separately built activity.
    super("com.zenvinia.mytaxi.activity.WebActivity", "members/com.zenvinia.mytaxi.activity.WebActivity", false, WebActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", WebActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", WebActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Neither binding is needed to construct the activity, only to fill its fields.
    injectMembersBindings.add(settings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WebActivity get() {
    WebActivity result = new WebActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebActivity object) {
    object.settings = settings.get();
    // The parent's member binding runs after this class's own field is set.
    supertype.injectMembers(object);
  }

}
