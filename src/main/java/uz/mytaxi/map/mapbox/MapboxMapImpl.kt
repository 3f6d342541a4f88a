package uz.mytaxi.map.mapbox

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import animsupport.AnimatorListenerDefaults as AnimatorEvents
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import geo.asPoint
import geo.asPosition
import kotlinx.coroutines.CoroutineScope
import app.map.listeners.AnnotationClickListener
import app.map.listeners.CameraChangeListener
import app.map.listeners.MoveAnimationListener as OffsetAnimationListener
import app.map.listeners.TransitionAnimationListener as PaddedBoundsAnimationListener
import app.map.listeners.PaddingRunnable
import app.map.listeners.PointMarker
import app.map.listeners.CameraAnimationListener as RouteToAnimationListener
import app.map.listeners.MapAnimationListener as ZoomAnimationListener
import map.overlay.MapController
import maps.CameraPosition
import maps.MapAdapter
import maps.MapPresenter as MapStateListener
import camera.MapUpdateListener
import camera.Padding
import app.ui.rotation.MarkerOptions
import app.route.overlay.RouteStyle
import app.tracking.EventTracker
import uz.mytaxi.core.model.Position

/**
 * Mapbox implementation of the MapController abstraction.
 *
 * @param mapView MapView instance from the layout
 */
internal class MapboxMapImpl(@JvmField val mapView: MapView) : MapController() {
	var mapboxMap: MapboxMap
	@JvmField var clickListener: MapAdapter? = null
	@JvmField var moveListener: MapUpdateListener? = null
	@JvmField var startListener: MapStateListener? = null
	@JvmField var moveEndListener: MapUpdateListener? = null
	var annotationManager: PointAnnotationManager
	@JvmField var zoomListener: ((Double) -> Unit)? = null
    val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

	/**
	 * Disable default Mapbox UI (logo, compass, rotate, pitch, etc.).
	 * Attach gesture, camera, animation, and annotation listeners.
	 * Initialize annotation manager used for map markers.
	 */
	init {
		mapboxMap = mapView.getMapboxMap()

		// Create annotation manager for map markers
		annotationManager = mapView.annotations.createPointAnnotationManager(
			AnnotationConfig(
				layerId = "mapbox-android-pointAnnotation-layer-mytaxi-1",
			)
		)

		mapView.logo.enabled = false
		mapView.compass.enabled = false
		mapView.attribution.enabled = false
		mapView.scalebar.enabled = false
		mapView.gestures.rotateEnabled = false
		mapView.gestures.pitchEnabled = false
		mapView.location.pulsingMaxRadius = -1f

		// Listen for gestures to track map begin/end motion
		mapView.gestures.addOnMoveListener(object : OnMoveListener {
            override fun onMove(detector: MoveGestureDetector): Boolean {
                moveListener?.onUpdate()
                // Returning false leaves the event unconsumed, so Mapbox still pans the map for
                // this gesture.
                return false
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
                // Gesture starts report state 1. The animated moves in animateCamera and
                // animateMarker report state 3.
                startListener?.onStateChanged(1)
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                moveEndListener?.onUpdate()
            }
        })

		// Listen for zoom changes
		val listener = CameraChangeListener(this)
		mapView.camera.addCameraZoomChangeListener(listener)

		// Listen for camera animation lifecycle
		mapView.camera.addCameraAnimationsLifecycleListener(object : CameraAnimationsLifecycleListener {
            // Every animator of an ease passes through these callbacks, so moveListener can fire
            // several times for one camera move.
            override fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, animatorName: String?) {
                moveListener?.onUpdate()
            }

            override fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, animatorName: String?) {
                moveListener?.onUpdate()
                // Only an unnamed zoom animator reports a move end here. An ease runs one animator
                // per camera property, so filtering on a single type gives one end callback
                // instead of several.
                if (animatorName == null && type.name == "ZOOM") {
                    moveEndListener?.onUpdate()
                }
            }

            override fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, animatorName: String?) {
                moveListener?.onUpdate()
            }

            override fun onAnimatorInterrupting(
				type: CameraAnimatorType,
				animator: ValueAnimator,
				animatorName: String?,
				newAnimator: ValueAnimator,
				newAnimatorName: String?,
			) {
                moveListener?.onUpdate()
            }
        })

		// Attach click listener to the annotation manager
		annotationManager.addClickListener(AnnotationClickListener(this))

		// Set minimum and maximum zoom limits
		val options = CameraBoundsOptions.Builder()
			.minZoom(4.0)
			.maxZoom(17.25)
			.build()
		// The camera clamps every later zoom request to 4.0..17.25. For example, moveCamera with
		// zoom 18 settles at 17.25.
		mapboxMap.setBounds(options)
	}

	/** Create a marker view state using the provided options. */
	override fun createMarker(marker: MarkerOptions): PointMarker {
		return PointMarker().let {
			// The marker shares this manager, so its annotation is removed by clear() along with
			// the rest.
			it.annotationManager = annotationManager

			// Prepare Mapbox icon anchor based on MarkerOptions anchor values.
			val rotation = marker.rotation
			val x = marker.anchorX
			val y = marker.anchorY
			// The comparison is exact, so only the literals 0.0, 0.5 and 1.0 match. A near value
			// such as 0.49 throws before any annotation is created.
			val anchor = when {
				x == 0.0f && y == 0.0f -> IconAnchor.TOP_LEFT
				x == 0.0f && y == 0.5f -> IconAnchor.LEFT
				x == 0.0f && y == 1.0f -> IconAnchor.BOTTOM_LEFT
				x == 0.5f && y == 0.0f -> IconAnchor.TOP
				x == 0.5f && y == 0.5f -> IconAnchor.CENTER
				x == 0.5f && y == 1.0f -> IconAnchor.BOTTOM
				x == 1.0f && y == 0.0f -> IconAnchor.TOP_RIGHT
				x == 1.0f && y == 0.5f -> IconAnchor.RIGHT
				x == 1.0f && y == 1.0f -> IconAnchor.BOTTOM_RIGHT
				else -> throw IllegalArgumentException("Must be only: 0.0, 0.5, 1.0 and not bull")
			}

			// Build PointAnnotationOptions with position, rotation, icon and anchor.
			val annotationOptions = PointAnnotationOptions()
				.withPoint(marker.position.asPoint)
				.withIconRotate(rotation.toDouble())
				.withIconImage(marker.icon as Bitmap)
				.withIconAnchor(anchor)

			// Scale marker icon relative to 16.25, clamped to [0.01, 1.75]
			val defaultZoom = 16.25f
			val scaleRatio = marker.scale / defaultZoom
			// Example: scale 16.25 gives 1.0, 8.125 gives 0.5, and 32.5 gives 2.0, which is
			// clamped to 1.75. A scale of 0 or below gives 0.01. A NaN fails both comparisons and
			// also ends as 0.01.
			val factor = if (1.75f < scaleRatio) 1.75f else scaleRatio
			val iconSize = if (0.01f < factor) factor else 0.01f
			val textSize = marker.textSize

			it.annotation = annotationManager.create(
				annotationOptions.withIconSize(iconSize.toDouble()).withTextSize(textSize.toDouble())
			)
			it
		}
	}

	/** Create a polyline controller with the given style. */
	override fun createPolyline(route: RouteStyle): MapboxPolyline {
		// getStyle() is null until a style has loaded, and that value is passed to the polyline as
		// is.
		return MapboxPolyline(route, mapboxMap.getStyle(), scope)
	}

	/** Animate camera to fit the given geometry with offset padding. */
	override fun animateOffset(bounds: EventTracker, offsetPixels: Int, duration: Long) {
		// Build camera for the given bounds and offset
		val points = (bounds.store as List<Position>).map { it.asPoint }
		val offset = offsetPixels.toDouble()
		// The same inset applies to all four sides. An offsetPixels of 40 keeps every point at
		// least 40 px inside each edge.
		val padding = EdgeInsets(offset, offset, offset, offset)
		val options = mapboxMap.cameraForCoordinates(points, padding)
		val animate = MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(OffsetAnimationListener(this))
			.build()
		// Ease camera to that position
		mapboxMap.easeTo(options, animate)
	}

	/** Animate camera to fit the given geometry with specified padding. */
	override fun animateTarget(bounds: EventTracker, padding: Padding, duration: Long) {
		// Build camera for the given bounds with custom padding
		val points = (bounds.store as List<Position>).map { it.asPoint }
		val edge = EdgeInsets(padding.top, padding.left, padding.bottom, padding.right)
		val options = mapboxMap.cameraForCoordinates(points, edge)
		val animate = MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(PaddedBoundsAnimationListener(this))
			.build()
		// Ease camera to that position
		mapboxMap.easeTo(options, animate)
	}

	/** Animate camera to the target camera position. */
	override fun animateRouteTo(cameraPosition: CameraPosition, duration: Long) {
		val position = cameraPosition.position
		val zoom = cameraPosition.zoom
		val cameraOptions = CameraOptions.Builder()
			.center(position.asPoint)
			.zoom(zoom.toDouble())
			.build()
		val animate = MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(RouteToAnimationListener(this))
			.build()
		mapboxMap.easeTo(cameraOptions, animate)
	}

	/** Set screen padding offsets */
	override fun setPadding(left: Int, right: Int, middle: Int) {
		// The padding is posted to the view's queue, so it is applied on the UI thread after this
		// call returns, not within it.
		mapView.post(PaddingRunnable(this, left, right, middle))
	}

	/** Enable map scrolling */
	override fun enableScroll() {
		mapView.gestures.scrollEnabled = true
	}

	/** Load the map style from the given URI */
	override fun loadStyle(styleUri: String, language: String) {
		mapboxMap.loadStyleUri(styleUri) { style -> style.localizeLabels(java.util.Locale(language)) }
	}

	/** Enable or disable pinch-to-zoom gesture */
	override fun setPinchToZoomEnabled(enable: Boolean) {
		mapView.gestures.pinchToZoomEnabled = enable
	}

	/** Attach a view annotation marker directly onto the map */
	override fun setMarkerLabel(view: TextView, position: Position) {
		mapView.viewAnnotationManager.addViewAnnotation(
			view,
			viewAnnotationOptions {
				geometry(position.asPoint)
				offsetY(60)
			}
		)
	}

	/** Ease camera to given position and zoom with default animation options */
	override fun moveCamera(position: Position, zoom: Float) {
		val options = CameraOptions.Builder()
			.center(position.asPoint)
			.zoom(zoom.toDouble())
			.build()
		// No animator listener is given, so this move is reported only through the camera
		// lifecycle listener set in init.
		mapboxMap.easeTo(options)
	}

	/** Clear all annotations and reset listeners */
	override fun clear() {
		// Only point annotations from this manager are deleted. View annotations added through
		// setMarkerLabel stay on the map.
		annotationManager.deleteAll()
		// clickListener is kept. Only the movement, state and zoom listeners are dropped.
		startListener = null
		moveListener = null
		moveEndListener = null
		zoomListener = null
	}

	/** Return the current camera center and zoom */
	override fun getCameraPosition(): CameraPosition {
		val center = mapboxMap.cameraState.center
		// Zoom is narrowed from Double to Float to fit CameraPosition.
		val zoom = mapboxMap.cameraState.zoom.toFloat()
		return CameraPosition(center.asPosition, zoom)
	}

	/** Return current geographic position of camera center */
	override fun getCurrentPosition(): Position {
		return mapboxMap.cameraState.center.asPosition
	}

	/** Reset zoom to 16.25 */
	override fun resetZoom(duration: Long) {
		// Set zoom level to 16.25
		val options = CameraOptions.Builder()
			.zoom(16.25)
			.build()

		// Build animation options but apply via setCamera (no animation)
		MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(ZoomAnimationListener(this))
			.build()

		// Apply camera immediately without animation
		mapboxMap.setCamera(options)
	}

	/** Animate or instantly set camera to the given position and zoom */
	override fun animateCamera(position: Position, zoom: Float, animated: Boolean, duration: Long) {
		val options = CameraOptions.Builder()
			.center(position.asPoint)
			.zoom(zoom.toDouble())
			.padding(EdgeInsets(0.0, 0.0, 0.0, 0.0))
			.build()
		val animate = MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    AnimatorEvents.onStart(animator)
                    startListener?.onStateChanged(3)
                }

                override fun onAnimationEnd(animator: Animator) {
                    AnimatorEvents.onEnd(animator)
                    moveEndListener?.onUpdate()
                }

                override fun onAnimationCancel(animator: Animator?) {
                    AnimatorEvents.onCancel(animator)
                }

                override fun onAnimationRepeat(animator: Animator?) {
                    AnimatorEvents.onRepeat(animator)
                }
            })
			.build()
		// When animated is false, the camera jumps through setCamera and the listener above never
		// runs. Neither startListener nor moveEndListener is notified.
		if (animated) {
			mapboxMap.easeTo(options, animate)
		} else {
			mapboxMap.setCamera(options)
		}
	}

	/** Animate to a marker position (without changing zoom) */
	override fun animateMarker(position: Position, animated: Boolean, duration: Long) {
		val options = CameraOptions.Builder()
			.center(position.asPoint)
			.build()
		val animate = MapAnimationOptions.Builder()
			.duration(duration)
			.animatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    AnimatorEvents.onStart(animator)
                    startListener?.onStateChanged(3)
                }

                override fun onAnimationEnd(animator: Animator) {
                    AnimatorEvents.onEnd(animator)
                    moveEndListener?.onUpdate()
                }

                override fun onAnimationCancel(animator: Animator?) {
                    AnimatorEvents.onCancel(animator)
                }

                override fun onAnimationRepeat(animator: Animator?) {
                    AnimatorEvents.onRepeat(animator)
                }
            })
			.build()
		// As in animateCamera, the non-animated path skips the start and end callbacks.
		if (animated) {
			mapboxMap.easeTo(options, animate)
		} else {
			mapboxMap.setCamera(options)
		}
	}

	/** Remove the attached view annotation marker from the map */
	override fun removeViewAnnotation(view: View) {
		mapView.viewAnnotationManager.removeViewAnnotation(view)
	}

	/** Enable or disable map scrolling */
	override fun setScrollEnabled(enabled: Boolean) {
		mapView.gestures.scrollEnabled = enabled
	}

	/** Enable or disable built-in location layer and related settings */
	override fun setMyLocationEnabled(enabled: Boolean) {
		mapView.location.updateSettings {
			// Pulsing follows the same flag, so turning the indicator off also stops the pulse.
			this.enabled = enabled
			this.pulsingEnabled = enabled
			// Keep the location indicator below the marker layer when that layer exists
			if (mapboxMap.getStyle()?.styleLayerExists("mapbox-android-pointAnnotation-layer-mytaxi-1") == true) {
				layerBelow = "mapbox-android-pointAnnotation-layer-mytaxi-1"
			}
		}
	}

	/** Register listener for camera movement end */
	override fun setMoveEndListener(listener: MapUpdateListener) {
		moveEndListener = listener
	}

	/** Register listener for camera movement updates */
	override fun setMoveListener(listener: MapUpdateListener) {
		moveListener = listener
	}

	/** Register listener for map state changes */
	override fun setStateListener(listener: MapStateListener) {
		startListener = listener
	}

	/** Register click listener */
	override fun setClickListener(listener: MapAdapter) {
		clickListener = listener
	}

	/** Register listener for zoom level changes */
	override fun setZoomListener(listener: (Double) -> Unit) {
		zoomListener = listener
	}
}
