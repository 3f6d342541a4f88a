package com.zenvinia.mytaxi.navigationFragments.ui.activity

import androidx.appcompat.app.AppCompatActivity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Binding keyed by the members key of TestActivity. It provides instances and injects members
 * through the same binding.
 */
class `TestActivity$$InjectAdapter` : Binding<TestActivity?>("com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity", "members/com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity", false, TestActivity::class.java), Provider<TestActivity?> , MembersInjector<TestActivity?>  {
    private var supertype: Binding<AppCompatActivity?>? = null

    @Suppress("UNCHECKED_CAST")
    /**
     * Used to resolve this binding to its dependent objects.
     *
     * @param linker The linker that is creating and managing this binding
     */
    override fun attach(linker: Linker) {

        // Requests the members binding of AppCompatActivity, so supertype injection runs whenever
        // TestActivity members are injected.
        supertype = linker.requestBinding(
                "members/androidx.appcompat.app.AppCompatActivity", TestActivity::class.java,
                javaClass.classLoader, false, true) as Binding<AppCompatActivity?>
    }

    /**
     * Collect the transitive dependencies for this binding.
     *
     * @param getBindings Result parameter for the linked bindings used to satisfy this binding
     * @param injectMembersBindings Result parameter for linked bindings used to satisfy the members injecting this binding
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
        // The only dependency is the supertype members binding. The constructor takes no
        // arguments, so getBindings stays empty.
        injectMembersBindings!!.add(supertype)
    }

    /**
     * Injects the members of the target through the supertype binding.
     *
     * @param target The object to inject; must be non-null.
     */
    override fun injectMembers(target: TestActivity?) {
        supertype!!.injectMembers(target)
    }

    /**
     * Creates a new instance, injects its members and returns it.
     */
    override fun get(): TestActivity? {
        // Builds through the no-argument constructor and then injects members, so get() returns a
        // fully injected instance.
        val result: TestActivity = TestActivity()
        injectMembers(result)
        return result
    }
}
