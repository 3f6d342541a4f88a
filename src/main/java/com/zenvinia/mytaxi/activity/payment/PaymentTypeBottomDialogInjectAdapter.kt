/*
 * Dagger binding that builds PaymentTypeBottomDialog and fills its members: attach resolves the
 * Settings binding and the members binding of AirConditionerBottomSheetDialog, getDependencies
 * reports both, and get and injectMembers use them, so attach must run before either.
 */
package com.zenvinia.mytaxi.activity.payment

import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.util.Settings
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `PaymentTypeBottomDialog$$InjectAdapter` : Binding<PaymentTypeBottomDialog>(
    "com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog",
    "members/com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog",
    false,
    PaymentTypeBottomDialog::class.java
), Provider<PaymentTypeBottomDialog>, MembersInjector<PaymentTypeBottomDialog> {
    private var settings: Binding<Settings>? = null
    private var supertype: Binding<AirConditionerBottomSheetDialog>? = null
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        settings = linker.requestBinding(
            "com.zenvinia.mytaxi.util.Settings",
            PaymentTypeBottomDialog::class.java,
            javaClass.classLoader
        ) as Binding<Settings>
        // Requested under the members/ key; this adapter uses it only through injectMembers, to
        // fill the fields declared by the superclass.
        supertype = linker.requestBinding(
            "members/com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog",
            PaymentTypeBottomDialog::class.java, javaClass.classLoader, false, true
        ) as Binding<AirConditionerBottomSheetDialog>
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        // Both go into the members set only, because get builds the dialog with a no-argument
        // constructor that needs no injected arguments.
        injectMembersBindings.add(settings)
        injectMembersBindings.add(supertype)
    }

    override fun get(): PaymentTypeBottomDialog {
        val result = PaymentTypeBottomDialog()
        injectMembers(result)
        return result
    }

    /**
     * Sets settings first and then delegates to the superclass binding; either !! throws if attach
     * has not run.
     */
    override fun injectMembers(`object`: PaymentTypeBottomDialog) {
        `object`.settings = settings!!.get()
        supertype!!.injectMembers(`object`)
    }
}
