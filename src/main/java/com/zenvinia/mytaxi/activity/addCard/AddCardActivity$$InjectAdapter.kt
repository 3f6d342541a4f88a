/*
 * Dagger binding that creates AddCardActivity and fills its injected settings field. attach must
 * run before get or injectMembers, because both lateinit bindings are set only there. get builds a
 * fresh activity and passes it to injectMembers. injectMembers sets settings, then passes the
 * object to the BaseActivity members binding.
 */
package com.zenvinia.mytaxi.activity.addCard

import com.zenvinia.mytaxi.activity.BaseActivity
import com.zenvinia.mytaxi.util.Settings

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `AddCardActivity$$InjectAdapter` : Binding<AddCardActivity>("com.zenvinia.mytaxi.activity.addCard.AddCardActivity",
    "members/com.zenvinia.mytaxi.activity.addCard.AddCardActivity", false,
    com.zenvinia.mytaxi.activity.addCard.AddCardActivity::class.java), Provider<AddCardActivity>,
    MembersInjector<AddCardActivity> {
  private lateinit var settings: Binding<Settings>
  private lateinit var supertype: Binding<BaseActivity>

  /**
   * Asks the linker for the Settings binding and the BaseActivity members binding, both keyed by
   * the string names Dagger uses for them.
   */
  override fun attach(linker: Linker) {
    settings = linker.requestBinding("com.zenvinia.mytaxi.util.Settings",
        AddCardActivity::class.java, javaClass.classLoader) as Binding<Settings>
    supertype = linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity",
        AddCardActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity>
  }

  /**
   * Fills only the members-injection set, because the constructor takes no arguments; getBindings
   * stays untouched.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings:
      MutableSet<Binding<*>>) {
    injectMembersBindings.add(settings)
    injectMembersBindings.add(supertype)
  }

  override fun get(): AddCardActivity {
    val result = AddCardActivity()
    injectMembers(result)
    return result
  }

  /**
   * Sets this class's own field first, then delegates so that fields declared in BaseActivity are
   * injected too.
   */
  override fun injectMembers(`object`: AddCardActivity) {
    `object`.settings = settings.get()
    supertype.injectMembers(`object`)
  }
}
