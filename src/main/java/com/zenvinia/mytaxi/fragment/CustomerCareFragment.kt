/*
 * Builds a support screen with four actions: phone the support number, open a Telegram link, open
 * SupportCenterActivity, or upload a log file. To upload, it takes the first .txt file it finds
 * under the app's external myTaxi folder and copies it to a second file whose path ends in
 * logs.txt. It wraps that copy in a multipart part and hands it to GeneralViewModel.sendLogs with
 * the OS release and device model, then shows a progress dialog. The isLogSent observer set up in
 * onCreateView closes that dialog and, on true, shows a success dialog. Both steps share the
 * single progressDialogFragment instance.
 */
package com.zenvinia.mytaxi.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.SupportCenterActivity
import com.zenvinia.mytaxi.databinding.FeaturesWithBannerPageBinding
import com.zenvinia.mytaxi.dialog.ProgressDialogFragment
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.UserManager
import com.zenvinia.mytaxi.navigationFragments.logd
import com.zenvinia.mytaxi.navigationFragments.startActivityClass
import com.zenvinia.mytaxi.navigationFragments.ui.GeneralViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.util.Settings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.android.ext.android.inject

class CustomerCareFragment : Fragment(), View.OnClickListener {


    private val logManager: LogManager by inject()
    private val userManager: UserManager by inject()
    private val settings: Settings by inject()
    private val generalViewModel: GeneralViewModel by inject()
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val FILE_PERMISSIONS = 43
    /**
     * One dialog instance is created with the fragment and reused, so the show and hide calls
     * always act on the same object.
     */
    private val progressDialogFragment = ProgressDialogFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each cast below throws if the host is not an AppCompatActivity, because the binding's
        // toolbar becomes the host's action bar.
        val qamolBinding = FeaturesWithBannerPageBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(qamolBinding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Replaces the process-wide VM policy with one that has no checks enabled, and this
        // affects the whole app, not just this screen.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())


        // Bound to the view lifecycle, so updates stop once the view is destroyed. Any emission
        // closes the loading dialog, but only true opens the success dialog; false or null just
        // closes it.
        generalViewModel.isLogSent.observe(viewLifecycleOwner, Observer {

            hideLoadingDialog()

            if (it == true){
                showSuccessDialog()
            }

        })

        // Without this, the home arrow enabled above would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);


        qamolBinding.goCall.setOnClickListener(this)
        qamolBinding.goTelegram.setOnClickListener(this)
        qamolBinding.goComment.setOnClickListener(this)
        qamolBinding.goLogs.setOnClickListener(this)

        return qamolBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Inside MainActivity this moves up the navigation graph. From any other host it opens
            // MainActivity instead.
            android.R.id.home -> {
                if (activity is MainActivity) {
                    NavHostFragment.findNavController(this).navigateUp()
                } else {
                    startActivity(Intent(activity, MainActivity::class.java))
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null view or an unknown id matches no branch, and nothing happens.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.goTelegram -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/support_example"))

                try {
                    // Any failure, such as having no app that can open the link, is swallowed with
                    // no feedback to the user.
                    startActivity(i)
                } catch (e: Exception) {

                }
            }

            R.id.goCall -> {

                try {
                    // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                    // needed.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+998000000000")))
                } catch (e: ActivityNotFoundException) {
                    // No dialer available: show the number instead
                    Toast.makeText(context, "+998 00 000-00-00", Toast.LENGTH_LONG).show()
                }
            }
            R.id.goComment -> {
                context?.startActivityClass(SupportCenterActivity::class.java)
            }
            R.id.goLogs -> {
                checkFile()
            }
        }

    }

    private fun requestFilePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this@CustomerCareFragment.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                FILE_PERMISSIONS
            )
        }
    }

    /**
     * Below Android M, permissions are granted at install time, so this is true without asking.
     */
    private val hasPermissions: Boolean
        private get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Runs only from the log button. Every failure path, including a missing folder, ends in the
     * toast in the catch block.
     */
    private fun checkFile() {
        val listFile: MutableList<File?> = ArrayList()
        val path = File(
            requireContext().getExternalFilesDir(null),
            "/myTaxi/"
        )
        // listFiles returns null if the folder does not exist or is not a directory, which leaves
        // listFile empty.
        val files = path.listFiles()

        if (files != null) {
            for (i in files.indices) {
                // Only names ending in .txt are collected, and other files in the folder are
                // ignored.
                if (files[i].absolutePath.endsWith(".txt")) {
                    val size: Float = files[i].length().toString().toFloat()
                    val sizeMb: Float = size / 1024 / 1024
                    val sizeKb: Float = size / 1024
                    if (size > 1024) {
                        if (sizeKb > 1024) {
                            "%.1f".format(sizeMb) + " Mb"
                        } else {
                            "%.1f".format(sizeKb) + " Kb"
                        }
                    } else {
                        "%.1f".format(size) + " B"
                    }
                    listFile.add(files[i])
                }
            }
        }

        try {

            // Only the first .txt file found is sent, and listFiles gives no guaranteed order. If
            // no .txt file exists, listFile[0] throws, the catch below logs it and tells the user,
            // and nothing is uploaded.
            val f = File(
                requireContext().getExternalFilesDir(null),
                "/myTaxi/" + listFile[0]!!.name
            )
            // The path is rebuilt from the file name, so this check still guards against the file
            // having vanished after it was listed.
            if (f.exists()) {

                val path2 =
                    requireContext().getExternalFilesDir("")!!.absolutePath + "logs.txt"
                val file = File(path2)
                // FileOutputStream creates the target or truncates it, so each send replaces the
                // previous copy. The request body below reads from the copy, not from the source.
                copyDst(f, file)

                // The part is sent as form field file, with the copy's name as the file name and a
                // generic binary content type.
                val reqFile: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                val body = MultipartBody.Part.createFormData("file", file.name, reqFile)

                val osVersion = Build.VERSION.RELEASE
                val model = Build.MODEL

                // The loading dialog opens only after the request has been handed off, and the
                // isLogSent observer is what closes it again.
                generalViewModel.sendLogs(osVersion, model, body)
                showLoadingDialog()
            }
        } catch (e: Exception) {
            // Catches the empty-list index error, an IOException from the copy, and anything
            // thrown while building the request, all with the same message.
            logd(e.message.toString(), "FileDebug")
            Toast.makeText(context, "Logs could not be sent", Toast.LENGTH_LONG).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILE_PERMISSIONS && grantResults.isNotEmpty()) {
            val grantResult = grantResults[0]
        }
    }


    private fun showLoadingDialog() {
        try {

            // Any exception from showing the dialog is printed and ignored, so the upload goes
            // ahead with no spinner.
            progressDialogFragment.show(parentFragmentManager, Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public fun hideLoadingDialog() {
        try {
            // Runs from both the observer and showSuccessDialog, so one successful send calls it
            // twice.
            progressDialogFragment.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun copyDst(src: File?, dst: File?) {
        // Both channels are closed by use, even when the transfer throws; the IOException then
        // goes up to checkFile's catch.
        FileInputStream(src).channel.use { inChannel: FileChannel ->
            FileOutputStream(dst).channel.use { outChannel ->
                inChannel.transferTo(0, inChannel.size(), outChannel)
            }
        }
    }

    public fun showSuccessDialog() {

        // Closes the progress dialog again in case this is called from outside the observer.
        hideLoadingDialog()

        val dialogBuilder = AlertDialog.Builder(requireContext())
        // The content view is used only as the parent for layout parameters; with attachToRoot
        // false, the dialog view is not added to it.
        val viewGroup = requireActivity().findViewById<ViewGroup>(android.R.id.content)

        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.log_sent_successfully_dialog, viewGroup, false)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // The OK button is the only dismiss action wired up here, and the dialog can also be
        // cancelled in the usual ways.
        dialogView?.findViewById<TextView>(R.id.btnOk)?.setOnClickListener {

            alertDialog.dismiss()

        }

        alertDialog.show()

    }


}
