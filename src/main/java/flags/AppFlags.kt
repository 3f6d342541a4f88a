package flags

/** Flags the main screen reads across screens for the running app. */
object AppFlags {
    /**
     * True once the loaded profile shows the rider in a corporate account: the drawer then offers
     * the business section. Null until a profile has been loaded.
     */
    var isBusinessEnabled: Boolean? = null
}
