/*
 * Sets up a ready map for MainActivity: it passes the map to the overlay holder's listener, moves
 * the camera to the stored position at zoom 16 and loads the light style with a label language.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import kotlin.jvm.internal.Ref
import map.overlay.MapController
import uz.mytaxi.core.model.Position

internal class MapInitCallback(private val longitude: Ref.FloatRef, private val latitude: Ref.FloatRef, private val activity: MainActivity): (MapController) -> Unit {
    override fun invoke(map: MapController) {
        // The float refs are read when the map arrives, not when the callback is built, so any
        // writes made to them before then are used.
        val coordinates = Position(longitude.element, latitude.element)
        activity.mapOverlayHolder.listener?.let { listener -> listener(map) }
        MapController.animateCameraDefault(map, coordinates, 16f, false)
        // A "uz" language setting is shown with "es" labels, and any other value passes through
        // unchanged.
        val labelLanguage = if (activity.preferences.language == "uz")
            "es"
        else
            activity.preferences.language
        // Test builds load the style from the test tile host.
        val mapUrl = if (activity.buildConfig.isTestBuild)
            "https://tiles-test.example/styles/client_light/style.json"
        else
            "https://tiles.example/styles/client_light/style.json"
        map.loadStyle(mapUrl, labelLanguage)
    }
}
