/*
 * Lets Dagger's linker create and member-inject UserCardsBottomSheetDialog. attach must run first
 * to resolve the members binding of AirConditionerBottomSheetDialog, getDependencies reports that
 * binding, and get and injectMembers then hand all field injection to it.
 */
package com.zenvinia.mytaxi.activity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `UserCardsBottomSheetDialog$$InjectAdapter` :
    Binding<UserCardsBottomSheetDialog> ("com.zenvinia.mytaxi.activity.UserCardsBottomSheetDialog", "members/com.zenvinia.mytaxi.activity.UserCardsBottomSheetDialog", false, UserCardsBottomSheetDialog::class.java),
    MembersInjector<UserCardsBottomSheetDialog>, Provider<UserCardsBottomSheetDialog> {
    private lateinit var  supertype: Binding<AirConditionerBottomSheetDialog>

    override fun attach(linker: Linker) {
        // Only a members binding is requested, so only the superclass's injected fields get
        // filled; this dialog declares no injected fields of its own.
        supertype = linker.requestBinding("members/com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog", UserCardsBottomSheetDialog::class.java, javaClass.classLoader,false, true) as Binding<AirConditionerBottomSheetDialog>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(supertype)

    }

    override fun get(): UserCardsBottomSheetDialog {
        val result = UserCardsBottomSheetDialog()
        injectMembers(result)
        return result
        }
        override fun injectMembers(instance: UserCardsBottomSheetDialog) {
            // Reads the lateinit supertype, so calling this before attach throws
            // UninitializedPropertyAccessException.
            supertype.injectMembers(instance)
        }
    }
