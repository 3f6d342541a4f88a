package executor

/**
 * The app's background-work settings: how many threads its executors may use.
 */
class ExecutorConfig(val threadCount: Int) {

    companion object {
        var instance: ExecutorConfig? = null
    }
}
