package screens

/** A full screen of the main navigation graph (not a dialog or sheet). */
interface Screen
