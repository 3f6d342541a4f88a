/*
 * Creates TipBottomSheetDialog instances and injects their members. attach must run first so the
 * lateinit supertype binding is set before get or injectMembers use it. All injection is handed to
 * AirConditionerBottomSheetDialog's members binding.
 */
package com.zenvinia.mytaxi.activity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `TipBottomSheetDialog$$InjectAdapter` :
    Binding<TipBottomSheetDialog?>("com.zenvinia.mytaxi.activity.TipBottomSheetDialog", "members/com.zenvinia.mytaxi.activity.TipBottomSheetDialog", false, TipBottomSheetDialog::class.java),
    Provider<TipBottomSheetDialog?>, MembersInjector<TipBottomSheetDialog?> {
    private lateinit var supertype: Binding<AirConditionerBottomSheetDialog?>
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Asks for the supertype's members-only binding, because TipBottomSheetDialog's own
        // constructor needs nothing injected.
        supertype = linker.requestBinding("members/com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog", TipBottomSheetDialog::class.java, javaClass.classLoader, false, true) as Binding<AirConditionerBottomSheetDialog?>
    }

    override fun get(): TipBottomSheetDialog {
        val result = TipBottomSheetDialog()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: TipBottomSheetDialog?) {
        supertype.injectMembers(`object`)
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        // Only the members binding is reported as a dependency. getBindings stays empty because
        // the constructor takes no parameters.
        injectMembersBindings.add(supertype)
    }
}
