package analytics

/** Events of the address-search sheets and the order screen, sent through [Analytics]. */
object AnalyticsTracker {
    fun logEvent(params: Map<String, *>?, name: String) = Analytics.logEvent(params, name)

    /** The address-search sheets log every step under one event, "address_search". */
    fun logEvent(params: Map<String, *>?) = logEvent(params, "address_search")

    fun log(params: Map<String, *>?) = logEvent(params)
}
