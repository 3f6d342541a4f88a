package state

/** The application-wide state object that appModule keeps one of. */
class AppState
