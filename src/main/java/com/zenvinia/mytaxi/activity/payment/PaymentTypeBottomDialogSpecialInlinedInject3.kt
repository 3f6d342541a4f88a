/*
 * A zero-argument function that looks up the PaymentRepository instance in Koin for the given
 * component, passing the stored name, nullable scope and parameter definition to the instance
 * registry.
 */
package com.zenvinia.mytaxi.activity.payment

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class PaymentTypeBottomDialogSpecialInlinedInject3(
    private val receiver: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Builds a fresh request on every call and keeps no result in this object.
     */
    override fun invoke(): Any {
        return receiver.getKoin().instanceRegistry
            .resolve(InstanceRequest(name, PaymentRepository::class, scope, parameters))
    }
}
