package uz.mytaxi.logger.manager

/** The kind of a line written through [LogManager.log]. */
enum class LogType {
    INFO,
}
