/*
 * Wrapper data class holding exactly one SpecializedAddress in a mutable property.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

data class ParentSpecializedAddress(
    var specializedAddress: SpecializedAddress
)
