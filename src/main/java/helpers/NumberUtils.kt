package helpers

import defaults.DefaultModule

/**
 * Number helpers; [init] must run once at start, before any other use.
 */
object NumberUtils {
    @Volatile
    var module: DefaultModule? = null
        private set

    fun init(module: DefaultModule) {
        this.module = module
    }
}
