/*
 * Builds ReviewCommentBottomSheetDialog instances and fills their injected members for the
 * dependency graph. attach must run before get or injectMembers, because both use the lateinit
 * supertype binding and would throw if it were unset. The dialog has no injected members of its
 * own, so all injection is delegated to AirConditionerBottomSheetDialog's members binding.
 */
package com.zenvinia.mytaxi.activity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `ReviewCommentBottomSheetDialog$$InjectAdapter` :
    Binding<ReviewCommentBottomSheetDialog?>("com.zenvinia.mytaxi.activity.ReviewCommentBottomSheetDialog", "members/com.zenvinia.mytaxi.activity.ReviewCommentBottomSheetDialog", false, ReviewCommentBottomSheetDialog::class.java),
    Provider<ReviewCommentBottomSheetDialog?>, MembersInjector<ReviewCommentBottomSheetDialog?> {
    private lateinit var supertype: Binding<AirConditionerBottomSheetDialog?>
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Requests the supertype's members-only binding under the "members/" key, not a provider
        // binding, because only its fields need filling.
        supertype = linker.requestBinding(
            "members/com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog",
            ReviewCommentBottomSheetDialog::class.java, javaClass.classLoader, false, true
        ) as Binding<AirConditionerBottomSheetDialog?>
    }

    override fun get(): ReviewCommentBottomSheetDialog {
        val result = ReviewCommentBottomSheetDialog()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ReviewCommentBottomSheetDialog?) {
        // Passes the instance on unchanged, including null, to the supertype binding.
        supertype.injectMembers(`object`)
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        // Only the members binding is reported, and nothing goes into getBindings, because the
        // constructor takes no injected parameters.
        injectMembersBindings.add(supertype)
    }
}
