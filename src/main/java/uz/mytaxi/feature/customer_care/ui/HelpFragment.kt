/*
 * Shows a help screen that lists support options and handles taps on them: it opens the chat
 * screen, opens a Telegram link, prefills the dialer, or exports and uploads logs. For a log
 * report, the tap handler launches a coroutine that exports the HTTP and simple logs on the IO
 * dispatcher, zips them into one file and passes that file to the view model as a multipart part.
 * The events flow collected in onViewCreated then drives the UI. Progress shows the shared
 * progress dialog, Success replaces it with a confirmation dialog, and Failure replaces it with a
 * message.
 */
package uz.mytaxi.feature.customer_care.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import app.data.common.Resource
import uz.mytaxi.core.util.view.setLightStatusBarColor
import extensions.showMessage
import app.ui.help.HelpAdapter
import app.ui.help.SpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import com.zenvinia.mytaxi.dialog.ProgressDialogFragment
import support.contact.SupportOption
import uz.mytaxi.core.util.exception.NoInternetException
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.customer_care.databinding.FragmentHelpBinding
import uz.mytaxi.feature.customer_care.ui.viewmodel.HelpViewModel
import uz.mytaxi.logger.api.LoggerCollector
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class HelpFragment :
    Fragment(R.layout.fragment_help),
    KoinScopeComponent {
    /**
     * Koin scope bound to this fragment, as KoinScopeComponent requires.
     */
    override val scope: Scope by fragmentScope()
    private val binding by viewBinding(FragmentHelpBinding::bind)
    /**
     * One dialog instance lives as long as the fragment. Progress events show it, and Success and
     * Failure events dismiss the same instance.
     */
    private val progressDialog = ProgressDialogFragment()
    private val viewModel: HelpViewModel by viewModel()
    
    /**
     * Click callback for the list, which branches on the subtype of the tapped SupportOption.
     */
    private val helpAdapter = HelpAdapter {
        when (it) {
            is SupportOption.ChatOption -> findNavController().navigate(R.id.action_helpFragment_to_chatFragment)
            is SupportOption.TelegramOption -> {
                // The link comes from a string resource and is opened with ACTION_VIEW by
                // whichever app handles that URI.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        requireContext()
                            .getString(R.string.support_center_telegram_link)
                            .toUri(),
                    ),
                )
            }
            is SupportOption.CallOption -> {
                // ACTION_DIAL only puts the number into the dialer and does not place a call. When
                // no app can handle it, the catch shows the number as a toast instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            "tel:${requireContext().getString(R.string.support_center_phone)}".toUri(),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.support_center_phone),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            is SupportOption.ReportErrorOption -> {
                // The view model is told to start loading before the export begins, and sendLogs
                // is called only once the zip has been built.
                viewModel.startLoading()
                // The coroutine is tied to the fragment's lifecycle, not the view's, so it is
                // cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    generateExportFile(this@HelpFragment)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setLightStatusBarColor(R.color.white, this, true)

        requireActivity().window.statusBarColor =
            Color.WHITE

        // The same pixel size is passed as both arguments of the decoration.
        val verticalSpacing =
            resources.getDimensionPixelSize(R.dimen.medium_spacing_12)

        binding.rvHelp.addItemDecoration(
            SpacingDecoration(
                verticalSpacing,
                verticalSpacing,
            ),
        )
        binding.rvHelp.adapter = helpAdapter

        // The order of this list is the order of the rows on screen.
        helpAdapter.submitList(
            listOf(
                SupportOption.ChatOption(
                    getString(R.string.message_via_chat),
                    getString(R.string.message_via_chat_description),
                ),
                SupportOption.CallOption(
                    getString(R.string.call),
                    getString(R.string.phone_call_description),
                ),
                SupportOption.TelegramOption(
                    getString(R.string.telegram),
                    getString(R.string.message_via_telegram_description),
                ),
                SupportOption.ReportErrorOption(
                    getString(R.string.report_error),
                    getString(R.string.report_error),
                ),
            ),
        )

        // The toolbar's navigation icon pops this screen off the navigation back stack.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Events are collected whenever the view lifecycle is at least CREATED, so a result that
        // arrives while the screen is stopped is not dropped; the progress dialog is then
        // dismissed allowing state loss, as the state may already be saved.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
            viewModel.events.collect {
                when (it) {
                    is Resource.Success -> {
                        progressDialog.dismissAllowingStateLoss()
                        val builder = AlertDialog.Builder(requireContext())
                        val parent =
                            requireActivity().findViewById<ViewGroup>(android.R.id.content)
                        // Passing the content view as the parent only supplies layout params.
                        // Because attachToRoot is false, the dialog view is not added to the
                        // activity.
                        val view =
                            LayoutInflater.from(requireContext())
                                .inflate(R.layout.log_sent_successfully_dialog, parent, false)

                        // If the dialog layout lacks btnOk, this fails immediately with the
                        // resource name rather than showing a dialog that cannot be closed.
                        val okButton =
                            view.findViewById<TextView>(R.id.btnOk)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(R.id.btnOk),
                                )
                        builder.setView(view)
                        val dialog = builder.create()
                        // A transparent window background lets the inflated layout's own
                        // background define the dialog's shape.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        okButton.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }

                    is Resource.Failure -> {
                        progressDialog.dismissAllowingStateLoss()
                        // A missing connection gets a fixed message. Any other error shows its own
                        // message, or an empty toast when the message is null.
                        if (it.error is NoInternetException) {
                            showMessage("Check your internet connection")
                        } else {
                            Toast.makeText(
                                requireContext(),
                                it.error.message ?: "",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    is Resource.Progress -> {
                        val parentFragmentManager = parentFragmentManager
                        progressDialog.arguments = Bundle()
                        // The dialog is shown under its own tag unless its arguments name another one
                        val tag = progressDialog.arguments?.getString(
                            "DIALOG_TAG",
                        ) ?: ProgressDialogFragment::class.java.name
                        // The dialog is shown only if no fragment holds the tag or the one found
                        // is not visible, so repeated Progress events do not add the same dialog
                        // twice.
                        val loadingFragment = parentFragmentManager.findFragmentByTag(tag)
                        if (loadingFragment == null || loadingFragment.isVisible.not()) {
                            progressDialog.show(parentFragmentManager, tag)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
    
    /**
     * Zips every exported log file into one archive, using each file's name as its entry name. For
     * example, two successful exports give a two-entry archive. When no export succeeds, the
     * archive is empty and lands in the cache directory, but it is still sent.
     */
    private suspend fun generateExportFile(
        fragment: HelpFragment,
    ) {
        val files = getLoggerFile(fragment)
        // The zip is written into the directory of the first exported log, which is the HTTP log
        // when both exports succeed, or into the cache directory when neither does.
        val firstFile = files.firstOrNull()?.parentFile ?: fragment.requireContext().cacheDir
        // FileOutputStream truncates an existing file, so each report overwrites the previous
        // archive instead of appending to it.
        val outputFile = File(firstFile, "compressed.zip")
        val inputFiles = files
        // The use blocks close every input stream and the zip stream even if copying throws, which
        // also finishes the archive before it is read for upload.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(outputFile))).use { output ->
            for (file in inputFiles) {
                FileInputStream(file).use { input ->
                    val entry = ZipEntry(file.name)
                    output.putNextEntry(entry)
                    input.copyTo(output)
                    output.closeEntry()
                }
            }
        }
        // The archive is sent as generic binary data under the form field "file", named after the
        // zip file.
        val mediaType = "application/octet-stream".toMediaTypeOrNull()
        val body = outputFile.asRequestBody(mediaType)
        val bodyPart =
            MultipartBody.Part.createFormData(
                "file",
                outputFile.name,
                body,
            )
        // The Android release string and device model are sent along with the archive.
        viewModel.sendLogs(
            os = Build.VERSION.RELEASE,
            deviceModel = Build.MODEL,
            file = bodyPart,
        )
    }

    /**
     * The two exports run one after the other on the IO dispatcher. listOfNotNull drops a null
     * result, so the list holds zero to two files: the HTTP log first when present, then the
     * simple log.
     */
    private suspend fun getLoggerFile(fragment: HelpFragment) =
        listOfNotNull(
            withContext(Dispatchers.IO) {
                val logger = LoggerCollector(fragment.requireContext())
                val file =
                    LoggerCollector.exportHttpLogsFile(fragment.requireContext(), null)
                file
            },
            withContext(Dispatchers.IO) {
                val logger = LoggerCollector(fragment.requireContext())
                val file =
                    LoggerCollector.exportSimpleLogsFile(fragment.requireContext(), null)
                file
            },
        )
}
