package network

/** The map tile credential of the environment (test or production) the launcher chose. */
var ENVIRONMENT_VALUE: String = ""
