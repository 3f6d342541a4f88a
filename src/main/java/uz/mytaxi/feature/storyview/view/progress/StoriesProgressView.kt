package uz.mytaxi.feature.storyview.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenvinia.mytaxi.R

/**
 * The row of bars over the stories: one segment a story, the current one filling up over the
 * story's duration. A filled segment moves on to the next story (onNext), the last one ends the
 * row (onComplete); move(false) on a segment goes one story back (onPrevious).
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the screen is told as the stories go by. */
    interface StoriesListener {
        fun onNext()

        fun onPrevious()

        fun onComplete()
    }

    val segments = ArrayList<Segment>()

    /** The segment that is running, or -1 before the first one starts. */
    var currentIndex = -1
        private set

    /** Set by the screen before it moves a segment forward or back; cleared once the move is done. */
    var isSkipping = false
    var isReversing = false

    var isPaused = false
        private set

    private var listener: StoriesListener? = null
    private var storyDuration = DEFAULT_DURATION

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun setStoriesCount(count: Int) {
        removeAllViews()
        segments.clear()
        currentIndex = -1
        for (i in 0 until count) {
            val segment = Segment(context, i)
            segments.add(segment)
            addView(segment, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                if (i > 0) marginStart = SPACING
            })
        }
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    fun pause() {
        if (currentIndex < 0) return
        isPaused = true
        segments[currentIndex].pause()
    }

    fun resume() {
        if (currentIndex < 0) return
        isPaused = false
        segments[currentIndex].resume()
    }

    /** Stops the running segment where it is (the stories no longer move on by themselves). */
    fun stop() = pause()

    private fun onSegmentStarted(index: Int) {
        currentIndex = index
    }

    /** A segment is full (or moved): go on to the next story, or back one when reversing. */
    private fun onSegmentFinished(index: Int) {
        if (isReversing) {
            isReversing = false
            listener?.onPrevious()
            if (index - 1 >= 0) {
                segments[index - 1].clear()
                segments[index - 1].start()
            } else {
                segments[index].start()
            }
            return
        }
        isSkipping = false
        val next = index + 1
        if (next < segments.size) {
            listener?.onNext()
            segments[next].start()
        } else {
            listener?.onComplete()
        }
    }

    /** One story's bar: a back bar and the front bar that grows from the start over the duration. */
    inner class Segment(context: Context, private val index: Int) : FrameLayout(context) {
        val frontView: View = View(context)
        private val backView: View = View(context)

        init {
            backView.setBackgroundResource(R.drawable.progress_back_background)
            frontView.setBackgroundResource(R.drawable.progress_front_background)
            frontView.visibility = View.INVISIBLE
            addView(backView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(frontView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        /** The front bar's running animation. */
        override fun getAnimation(): Animation? = frontView.animation

        override fun setAnimation(animation: Animation?) {
            frontView.animation = animation
        }

        fun start() {
            frontView.visibility = View.VISIBLE
            val animation = PausableScaleAnimation()
            animation.duration = storyDuration
            animation.interpolator = LinearInterpolator()
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {
                    onSegmentStarted(index)
                }

                override fun onAnimationRepeat(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    onSegmentFinished(index)
                }
            })
            onSegmentStarted(index)
            frontView.startAnimation(animation)
        }

        /** Ends this segment at once: full when moving forward, empty when moving back. */
        fun move(forward: Boolean) {
            val animation = frontView.animation
            animation?.setAnimationListener(null)
            animation?.cancel()
            frontView.clearAnimation()
            frontView.visibility = if (forward) View.VISIBLE else View.INVISIBLE
            onSegmentFinished(index)
        }

        /** Empty again, without telling anyone (the segment before a reversed one). */
        fun clear() {
            val animation = frontView.animation
            animation?.setAnimationListener(null)
            animation?.cancel()
            frontView.clearAnimation()
            frontView.visibility = View.INVISIBLE
        }

        fun pause() {
            (frontView.animation as? PausableScaleAnimation)?.pause()
        }

        fun resume() {
            (frontView.animation as? PausableScaleAnimation)?.resume()
        }
    }

    /** A left-to-right fill that can hold still: while paused its start time moves with the clock. */
    private class PausableScaleAnimation : ScaleAnimation(0f, 1f, 1f, 1f, RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f) {
        private var elapsedAtPause = 0L
        private var paused = false

        override fun getTransformation(currentTime: Long, outTransformation: android.view.animation.Transformation, scale: Float): Boolean {
            if (paused && elapsedAtPause == 0L && startTime != Animation.START_ON_FIRST_FRAME.toLong()) {
                elapsedAtPause = currentTime - startTime
            }
            if (paused) {
                startTime = currentTime - elapsedAtPause
            }
            return super.getTransformation(currentTime, outTransformation, scale)
        }

        fun pause() {
            if (paused) return
            elapsedAtPause = 0L
            paused = true
        }

        fun resume() {
            paused = false
        }
    }

    private companion object {
        const val DEFAULT_DURATION = 5000L
        const val SPACING = 4
    }
}
