/*
 * A full-screen story player: the fragment loads a user's stories by the "ID" argument, shows them
 * in a pager, and drives a segmented StoriesProgressView whose onNext, onPrevious and onComplete
 * callbacks move the pager and close the screen. currentStoryIndex is the shared state that ties
 * these callbacks, the restore logic in the Success branch and shareStory together. Tapping the
 * share container logs an analytics event, checks storage permissions, then renders the current
 * item into an off-screen layout, saves it as a JPEG and sends it to the Instagram story composer
 * or a system chooser. A "view" is posted to the view model exactly once per view, either on
 * close, on completion or in onDestroyView.
 */
package uz.mytaxi.feature.storyview.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvinia.mytaxi.R
import app.stories.StoryItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import util.result.Result2 as Result
import stories.StoriesAdapter
import timber.log.Timber
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.storyview.databinding.FragmentStoryViewBinding
import uz.mytaxi.feature.storyview.di.storyModule
import uz.mytaxi.feature.storyview.util.CustomTypefaceSpan
import uz.mytaxi.feature.storyview.view.progress.StoriesProgressView
import uz.mytaxi.feature.storyview.viewmodel.UserStoryViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Registered as the StoriesListener in the Success branch, so progress-view callbacks arrive here
 * only after the first non-empty list is loaded.
 */
class StoryViewFragment : Fragment(R.layout.fragment_story_view),
    StoriesProgressView.StoriesListener {

    /**
     * The binding is bound from the already inflated fragment_story_view layout passed to the
     * Fragment constructor.
     */
    private val binding by viewBinding(FragmentStoryViewBinding::bind)
    private val viewModel: UserStoryViewModel by viewModel()
    /**
     * Created with the fragment instance, not the view, so the same adapter is reattached if the
     * view is recreated.
     */
    private val storyAdapter = StoriesAdapter()
    /**
     * Only the long-press threshold used by touchListener; the time each segment plays is the 5000
     * ms passed to setStoryDuration.
     */
    private var storyDuration = 500L
    /**
     * Lives on the fragment rather than the view, so after view recreation the Success branch can
     * refill earlier segments and restart from this index.
     */
    private var currentStoryIndex = 0
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to measure the press length.
     */
    private var lastTimestamp = 0L
    /**
     * Null until the first non-empty Success; shareStory does nothing while it is null.
     */
    private var stories: List<StoryItem>? = null
    /**
     * Set when close or completion has already posted the view, so onDestroyView does not post it
     * a second time.
     */
    private var userViewPosted = false

    /**
     * Koin modules are loaded when the fragment is constructed, before viewModel() is first read,
     * and unloaded in onDestroyView; the empty VmPolicy replaces the process-wide VM policy with
     * one that enables no checks.
     */
    init {
        loadKoinModules(storyModule)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    // Holds the progress while pressed; a press longer than storyDuration consumes the click
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            // Returning false lets the view's own onTouchEvent see the press so the click can
            // still fire later.
            MotionEvent.ACTION_DOWN -> {
                lastTimestamp = System.currentTimeMillis()
                binding.progressView.pause()
                false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                binding.progressView.resume()
                // Returning true stops the click: with storyDuration 500, a press held 800 ms
                // gives 500 < 800 = true and the story only pauses and resumes, while a 300 ms tap
                // gives false and the skip or reverse click runs.
                storyDuration < now - lastTimestamp
            }
            else -> false
        }
    }

    /**
     * Without Instagram installed the Instagram icon and label are hidden and the generic share
     * label is shown instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!checkInstalled()) {
            binding.imgInsta.visibility = View.GONE
            binding.tvShareInsta.visibility = View.GONE
            binding.tvShare.visibility = View.VISIBLE
        }

        // getString with a default yields "" when the key is missing, so the screen pops back only
        // when there is no arguments bundle at all; an empty id is still passed to
        // loadUserStories.
        val id = arguments?.getString(ID, "")
        id?.let { viewModel.loadUserStories(it) } ?: run { findNavController().popBackStack() }

        addRepeatingJob(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.uiState.collect { result ->
                when (result) {
                    is Result.Progress -> {
                        binding.tempView.visibility = View.VISIBLE
                    }
                    is Result.Failure -> {
                        // A failed load hands the previous screen a result keyed by this class's
                        // simple name with is_limit_out_of set to true, then leaves.
                        setFragmentResult(
                            StoryViewFragment::class.java.simpleName,
                            bundleOf(IS_LIMIT_OUT_OF to true)
                        )
                        findNavController().popBackStack()
                    }
                    is Result.Success -> {
                        // An empty story list is treated as nothing to show and closes the screen.
                        if (result.data.isNotEmpty()) {
                            storyAdapter.submitList(result.data)
                            binding.progressView.apply {
                                setStoriesCount(result.data.size)
                                setStoryDuration(5000L)
                                // Re-collection after the view is rebuilt restores progress: with
                                // currentStoryIndex 2, segments 0 and 1 are drawn as finished with
                                // their animations cancelled and listeners removed so they fire no
                                // callbacks, and segment 2 starts; the index must be below the new
                                // list size.
                                for (i in 0 until currentStoryIndex) {
                                    val frontView = segments[i].frontView
                                    frontView.setBackgroundResource(R.drawable.progress_front_background)
                                    frontView.visibility = View.VISIBLE

                                    val animation = segments[i].animation
                                    animation?.setAnimationListener(null)
                                    animation?.cancel()
                                }
                                segments[currentStoryIndex].start()
                                setStoriesListener(this@StoryViewFragment)
                            }
                            // A copy of the loaded list is kept so shareStory can read the item at
                            // currentStoryIndex without going through the adapter.
                            stories = result.data.toMutableList()
                            binding.tempView.visibility = View.GONE
                        } else {
                            findNavController().popBackStack()

                        }
                    }
                }
            }
        }

        binding.storyViewPager.adapter = storyAdapter

        binding.reverse.apply {
            setOnClickListener {
                // Clicks are ignored while a skip or reverse is still running or the progress is
                // paused, so one tap moves at most one segment.
                if (!(binding.progressView.isSkipping || binding.progressView.isReversing || binding.progressView.isPaused)) {
                    binding.progressView.apply {
                        val index = currentIndex
                        // A negative currentIndex on the progress view is treated as no active
                        // segment, so nothing is moved.
                        if (index < 0) return@apply
                        isReversing = true
                        // Moving the segment backwards leads the progress view to call onPrevious,
                        // which updates currentStoryIndex and the pager.
                        segments[index].move(false)
                    }
                }
                Timber.tag("progressPar").d("reverse click $currentStoryIndex")
            }
            setOnTouchListener(touchListener)
        }

        binding.skip.apply {
            setOnClickListener {
                if (!(binding.progressView.isSkipping || binding.progressView.isReversing || binding.progressView.isPaused)) {
                    binding.progressView.apply {
                        val index = currentIndex
                        if (index < 0) return@apply
                        isSkipping = true
                        // Moving forward leads to onNext, or to onComplete after the last segment.
                        segments[index].move(true)
                    }
                }
                Timber.tag("progressPar").d("skip click $currentStoryIndex")
            }
            setOnTouchListener(touchListener)
        }

        // The share button's background blurs the content of the root view at radius 16; the
        // outline clip keeps the blur inside the background shape.
        binding.containerInsta.setup(binding.root).blurRadius = 16f
        binding.containerInsta.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
        binding.containerInsta.setClipToOutline(true)

        binding.imgClose.setOnClickListener {
            val id = arguments?.getString(ID, "")
            // Posting here and setting the flag keeps onDestroyView from posting the same view
            // again.
            id?.let { viewModel.postUserView(it); userViewPosted = true }
            findNavController().popBackStack()
        }
        binding.containerInsta.setOnClickListener {

            val bundle = Bundle()
            // The same id read from arguments, or "" when the key is absent, is logged as
            // client_id.
            bundle.putString("client_id", arguments?.getString(ID, ""))
            bundle.putString(
                "social_network",
                if (checkInstalled()) "instagram" else "other"
            )
            bundle.putString("page_name", "story_view_fragment")
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("click_ny_share_button", bundle)
            // Below Android M storage permissions are granted at install, so the check is skipped;
            // from M on both read and write must be granted, and the R branch runs the same check
            // inside a function marked RequiresApi(R).
            val permissionGranted: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (@RequiresApi(Build.VERSION_CODES.R)
                    fun(): Boolean {
                        return (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                )
                    })()
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        true
                    } else {
                        (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                )
                    }
                }

            // Without permission the tap only requests both storage permissions under request code
            // 713; shareStory is not called on this tap.
            if (permissionGranted) {
                shareStory()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), STORAGE_PERMISSIONS_REQUEST
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), STORAGE_PERMISSIONS_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Called after the last segment finishes; records the view and closes the screen.
     */
    override fun onComplete() {
        val id = arguments?.getString(ID, "")
        id?.let { uzid ->
            viewModel.postUserView(uzid)
            userViewPosted = true
        }
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers leaving by back navigation or any path other than close and completion, so each
        // view ends with one postUserView call.
        val id = arguments?.getString(ID, "")
        if (!userViewPosted) id?.let { uzid ->
            viewModel.postUserView(uzid)
        }
        unloadKoinModules(storyModule)
        // Listeners are removed and animations cancelled before dropping them so no segment
        // callback reaches this fragment after its view is gone.
        for (segment in binding.progressView.segments) {
            val animation = segment.animation
            animation?.setAnimationListener(null)
            animation?.cancel()
            segment.animation = null

        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is paused while the fragment is not in the foreground, for example while the
        // share target is open.
        binding.progressView.pause()
    }


    /**
     * Instagram counts as installed when the package manager resolves its package; a
     * NameNotFoundException means it is absent.
     */
    fun checkInstalled(): Boolean {
        val pm = requireActivity().packageManager
        var app_installed = false
        val packageName = "com.instagram.android"
        app_installed = try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }

    override fun onNext() {
        // The pager follows the progress view; imgTemp is cleared so the previous image is not
        // left under the next page.
        currentStoryIndex++
        binding.storyViewPager.currentItem = currentStoryIndex
        binding.imgTemp.setImageResource(0)
        Timber.tag("progressPar").d("onNext $currentStoryIndex")
    }

    override fun onPrevious() {
        val previous = currentStoryIndex - 1
        // Clamps at the first story: at index 0 previous is -1 and nothing changes.
        if (previous < 0) return

        currentStoryIndex = previous
        binding.storyViewPager.currentItem = currentStoryIndex
        binding.imgTemp.setImageResource(0)
        Timber.tag("progressPar").d("onNext $currentStoryIndex")
    }

    /**
     * Each story type fills its own hidden container inside the binding and captures that
     * container's root; an item matching none of the three branches shares nothing.
     */
    fun shareStory() {
        stories?.let { stories ->
            val story = stories[currentStoryIndex]
            // End items show the summary stats: orders, kilometers, minutes and most used tariff,
            // each as a label and value pair.
            if (story is StoryItem.EndItem) {
                Timber.tag("storyData").d("item = $story")
                with(binding.containerEnd) {
                    binding.containerInsta.visibility = View.VISIBLE
                    backgroundImage.setImageResource(story.image)
                    logo.visibility = View.VISIBLE
                    descriptionText.text = story.data.description
                    titleText.text = story.data.title
                    ordersContainer.label.text = story.data.ordersName
                    ordersContainer.value.text = story.data.ordersCount
                    kilometersContainer.label.text = story.data.kilometersName
                    kilometersContainer.value.text = story.data.kilometersCount
                    minutesContainer.label.text = story.data.minutesName
                    minutesContainer.value.text = story.data.minutesCount
                    tariffsContainer.label.text = story.data.tariffsName
                    tariffsContainer.value.text = story.data.mostUsedTariff

                    blurView.setup(binding.root).blurRadius = 5f
                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                    blurView.setClipToOutline(true)

                    captureAndShare(root, this@StoryViewFragment)
                }
            } else if (story is StoryItem.PrimitiveItem) {
                Timber.tag("storyData").d("item = $story")
                with(binding.containerWelcome) {
                    binding.containerInsta.visibility = View.VISIBLE
                    logoView.visibility = View.VISIBLE
                    backgroundImage.setImageResource(story.image)
                    titleText.text = story.data.first
                    subtitleView.text = story.data.second
                    blurView.setup(binding.root).blurRadius = 5f
                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                    blurView.setClipToOutline(true)
                    captureAndShare(root, this@StoryViewFragment)
                }
            } else if (story is StoryItem.WelcomeItem) {
                with(binding.containerPrimitive) {
                    Timber.tag("storyData").d("item = $story")
                    binding.containerInsta.visibility = View.VISIBLE
                    logoView.visibility = View.VISIBLE
                    backgroundImage.setImageResource(story.image)
                    // Both spans run from the end of first to the end of text: with first "Hi" and
                    // second "Ali", text is "Hi Ali", spans cover indices 2 to 6, so " Ali" gets
                    // the extra-bold font at 1.25 times the size.
                    val text = story.data.first + " " + story.data.second
                    val spannable = SpannableString(text)
                    val customTypefaceSpan =
                        CustomTypefaceSpan(
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.lato_extrabold
                            )
                        )
                    spannable.setSpan(
                        customTypefaceSpan,
                        story.data.first?.length!!,
                        text.length,
                        0
                    )
                    spannable.setSpan(
                        RelativeSizeSpan(1.25f),
                        story.data.first.length,
                        text.length,
                        0
                    )
                    descriptionText.text = spannable

                    blurView.setup(binding.root).blurRadius = 5f
                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                    blurView.setClipToOutline(true)

                    captureAndShare(root, this@StoryViewFragment)
                }
            }
        }
    }

    /**
     * Renders rootLayout off screen at the display size, saves it as a JPEG in the app's private
     * files directory, and shares it through a FileProvider URI.
     */
    fun captureAndShare(
        rootLayout: ConstraintLayout,
        fragment: StoryViewFragment
    ) {
        val mWidth =
            fragment.requireActivity().resources.displayMetrics.widthPixels * 1.0
        val mHeight =
            fragment.requireActivity().resources.displayMetrics.heightPixels * 1.0
        // Measuring with EXACTLY specs and then laying out at the measured size gives the tree the
        // full screen size before draw, independent of how the container sits on screen.
        rootLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                mWidth.toInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                mHeight.toInt(),
                View.MeasureSpec.EXACTLY
            )
        )

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 2340 screen needs about 10.1 MB for this
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            mWidth.toInt(), mHeight.toInt(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        rootLayout.layout(
            0,
            0,
            rootLayout.measuredWidth,
            rootLayout.measuredHeight
        )
        rootLayout.draw(canvas)

        // The millisecond timestamp gives each capture its own file name instead of overwriting an
        // earlier one.
        val relativeLocation = String.format("user_story_%d.jpg", System.currentTimeMillis())
        val mSaveImagePath = File(fragment.requireActivity().filesDir, relativeLocation)

        val filename = mSaveImagePath.path
        var out: FileOutputStream?
        var bitmapFront: Bitmap?
        try {
            val file = File(filename)
            Timber.tag("bitmapUU").d("t = %s", file.absolutePath)
            out = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            bitmapFront = bitmap
        } catch (t: Throwable) {
            t.printStackTrace()
            Timber.tag("bitmapUU").d("t = %s", t)
            bitmapFront = null
        }
        Timber.tag("bitmapUU").d("bitmap = $bitmapFront")

        val uri = bitmapFront?.run {
            // The authority is the application package name plus ".provider", which must match a
            // FileProvider declared for the files directory.
            val provider = FileProvider.getUriForFile(
                fragment.requireContext(),
                fragment.requireActivity().application.packageName + ".provider",
                mSaveImagePath
            )
            provider
        }
        uri?.let {
            // Share into the Instagram story composer, falling back to the system chooser
            val intent = Intent("com.instagram.share.ADD_TO_STORY")
            // The image type lets the composer treat the URI as a picture for the story
            // background.
            intent.setDataAndType(uri, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(
                "source_application",
                "YOUR_FACEBOOK_APP_ID"
            )
            intent.setPackage("com.instagram.android")

            // Instagram gets read access to the URI explicitly.
            fragment.requireActivity()
                .grantUriPermission(
                    "com.instagram.android",
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            try {
                // If no activity takes the Instagram add-to-story intent, startActivityForResult
                // throws and the catch shares through an unrestricted chooser. In both paths the
                // progress stops so stories don't advance behind the share screen.
                fragment.startActivityForResult(intent, 712)
                fragment.binding.progressView.stop()
            } catch (e: java.lang.Exception) {
                // The fallback sends the same content URI as EXTRA_STREAM and lets the user pick
                // any app.
                val anotherIntent = Intent(Intent.ACTION_SEND)
                anotherIntent.type = "image/*"
                anotherIntent.putExtra(Intent.EXTRA_STREAM, uri)
                fragment.binding.progressView.stop()
                fragment.startActivity(Intent.createChooser(anotherIntent, fragment.getString(R.string.share)))
            }
        }

    }

    /**
     * Runs on return from the share activity started with request code 712, and for any other
     * request code; the progress was stopped before leaving and is left paused here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.progressView.pause()
        Timber.tag("instaResult").d("requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }

    companion object {
        /**
         * Argument key for the user id read in onViewCreated, the close handler, onComplete and
         * onDestroyView.
         */
        private const val ID = "ID"
        private const val IS_LIMIT_OUT_OF = "is_limit_out_of"
        /**
         * Request code for the storage permission request.
         */
        private const val STORAGE_PERMISSIONS_REQUEST = 713
    }

}
