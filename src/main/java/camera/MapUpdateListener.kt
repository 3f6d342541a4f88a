package camera

/** Told when the map camera moves or settles; the listener reads the camera itself. */
interface MapUpdateListener {
    fun onUpdate()
}
