package defaults

/**
 * The default number settings module that the app hands to [helpers.NumberUtils] at start.
 */
object DefaultModule
