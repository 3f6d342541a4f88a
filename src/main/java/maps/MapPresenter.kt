package maps

/** Told when the camera starts to move: 1 for a user gesture, 3 for an animated move. */
interface MapPresenter {
    fun onStateChanged(state: Int)
}
