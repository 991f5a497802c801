/*
 * Shows one PDF whose path, PdfViewerOption index and trial or default-viewer flags all arrive in
 * the launching intent. onCreate binds the views, attaches the activity to PdfViewerBridge and
 * starts loading through loadPdf. After that, the overrides d, c, b and onError drive the progress
 * bar, the toolbars and the password prompt. The password that last loaded the file is kept, and
 * printing reuses it: it either writes a decrypted cache copy or hands the password to the bridge.
 * Option picks, URL clicks, and trial and default results are forwarded to PdfViewerBridge instead
 * of being handled here.
 */
package com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennera.scanner.camscanner.documentscanner.R
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomappbar.BottomAppBar
import shared.FileOptions
import shared.PdfDocumentAdapter
import shared.PdfViewerBridge
import shared.PdfViewerOption
import java.io.File

/**
 * The activity is its own listener for the bottom-bar buttons, the options list, the
 * default-viewer sheet and the bridge method channel, and it is passed as `this` into the builder
 * chain in loadPdf.
 */
class PdfViewActivity :
    AppCompatActivity(),
    w6.f_2,
    w6.j_2,
    View.OnClickListener,
    mg.j_2.c_2,
    OptionsAdapter.OptionListener,
    w6.c_2,
    w6.d_2,
    MakeDefaultSheet.MakeDefaultCallback {
    private lateinit var pdfView: PDFView
    private lateinit var bottomAppBar: BottomAppBar
    private lateinit var actionBar: ActionBar
    /**
     * Last page index reported to c, compared with the next one to pick a scroll direction. It
     * starts at 0.
     */
    private var lastPage = 0
    private lateinit var pdfViewerOption: PdfViewerOption

    private lateinit var whatsappLayout: LinearLayout
    private lateinit var urlLayout: LinearLayout
    private lateinit var printLayout: LinearLayout
    private lateinit var moreLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    private lateinit var pdfFile: File
    private lateinit var progressBar: ProgressBar
    private lateinit var errorTextView: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: OptionsAdapter
    /**
     * Null until a password has been entered. loadPdf overwrites it on every load, so after a
     * rejected attempt it still holds the wrong password, and showPasswordDialog uses that to
     * choose its message.
     */
    private var passwordDialog: PasswordDialog? = null
    private var password: String? = null

    /**
     * onCreate sets these two flags so they are never both true. showTrialDialog takes precedence.
     */
    private var showTrialDialog: Boolean = false
    private var showDefaultDialog: Boolean = false
    private var trialInDays: Int = 0

    companion object {
        private const val EXTRA_PATH = "path"
        private const val EXTRA_OPTION = "option"
        private const val EXTRA_SHOW_DEFAULT_DIALOG = "showDefaultDialog"
        private const val EXTRA_SHOW_TRIAL_DIALOG = "showTrialDialog"
        private const val EXTRA_TRIAL_DAYS = "trialInDays"
        /**
         * Prefix for the temporary copies created by createDecryptedFile.
         */
        private const val DECRYPTED_FILE_PRFIX = "decrypted"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)

        pdfView = findViewById(R.id.pdfView)
        bottomAppBar = findViewById(R.id.bottomBar)
        whatsappLayout = findViewById(R.id.whatsapp)
        urlLayout = findViewById(R.id.url)
        printLayout = findViewById(R.id.print)
        moreLayout = findViewById(R.id.more)
        shareLayout = findViewById(R.id.share)
        progressBar = findViewById(R.id.progressBar)
        errorTextView = findViewById(R.id.errorText)

        whatsappLayout.setOnClickListener(this)
        urlLayout.setOnClickListener(this)
        printLayout.setOnClickListener(this)
        moreLayout.setOnClickListener(this)
        shareLayout.setOnClickListener(this)

        PdfViewerBridge.attach(this)

        // The path extra is required, and `!!` throws if the launching intent omits it.
        val path = intent.getStringExtra(EXTRA_PATH)!!
        val option = intent.getIntExtra(EXTRA_OPTION, 0)
        showTrialDialog = intent.getBooleanExtra(EXTRA_SHOW_TRIAL_DIALOG, false)
        trialInDays = intent.getIntExtra(EXTRA_TRIAL_DAYS, 0)
        // When the trial flag is set, the default flag is forced to false, so at most one prompt
        // is ever offered.
        showDefaultDialog = if (!showTrialDialog) intent.getBooleanExtra(EXTRA_SHOW_DEFAULT_DIALOG, false) else false

        // The option extra indexes into the enum's declaration order. A missing extra picks the
        // first constant, and an out-of-range value throws.
        pdfViewerOption = PdfViewerOption.values()[option]
        setupActionBar(path)
        setupOptionsRecycler()

        // Every option except Cloud swaps the URL button for the share button here. Cloud files
        // keep the layout's initial buttons until hideMoreButton runs.
        if (pdfViewerOption != PdfViewerOption.Cloud) {
            showShareButton()
        }

        // pdfFile must be assigned before loadPdf and showDialogsIfNeeded, because both read it.
        pdfFile = File(path)

        // The first load passes null. An encrypted file then comes back through onError, which
        // opens the password prompt.
        loadPdf(null)

        if (PdfViewerBridge.isUnlocked()) {
            hideMoreButton()
        }

        showDialogsIfNeeded()
    }

    /**
     * The default-viewer case is checked first, but since the flags exclude each other, only one
     * bridge call happens. The more button is hidden in either case.
     */
    override fun onSetDefault() {
        if (showDefaultDialog) {
            PdfViewerBridge.onDefaultSet()
        } else if (showTrialDialog) {
            PdfViewerBridge.onTrialStarted()
        }

        hideMoreButton()
    }
    /**
     * Only a cancelled trial prompt is reported. Cancelling the default-viewer sheet has no effect
     * here.
     */
    override fun onCancel() {
        if (showTrialDialog) {
            PdfViewerBridge.onTrialCancelled()
        }
    }

    /**
     * Prompts appear only when the system would show its own chooser for this file, and never when
     * resolveViewerPackage fails and returns null.
     */
    private fun showDialogsIfNeeded() {
        val path = pdfFile.absolutePath
        if (isOpenedByAndroid(path)) {
            if (showTrialDialog) {
                openTrialDialog()
            } else if (showDefaultDialog) {
                openMakeDefaultSheet()
            }
        }
    }

    private fun setupOptionsRecycler() {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The option list is built once from pdfViewerOption, so this must run after that field is
        // set in onCreate.
        adapter = OptionsAdapter(this, buildOptions(), this)
        recyclerView.adapter = adapter
    }

    // Saves a copy of the PDF with its security removed, for printing.
    private fun decryptToTempFile(): File {
        val decryptedFile = createDecryptedFile()
        // Receives the file and the stored password. `use` closes the document even if writing the
        // copy throws.
        le.b_2.i(pdfFile, password).use { document ->
            document.r(true)
            document.o(decryptedFile)
        }
        return decryptedFile
    }

    // The "android" package answers when no default viewer has been chosen yet.
    private fun isOpenedByAndroid(path: String): Boolean {
        val packageName = resolveViewerPackage(path)
        return packageName == "android"
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupActionBar(path: String) {
        // Requires a theme that provides an action bar, otherwise `!!` throws.
        actionBar = supportActionBar!!
        actionBar.s(
            ColorDrawable(
                this.resources.getColor(
                    R.color.colorAccent,
                    this.theme,
                ),
            ),
        )
        // The title is the text after the last "/", for example "/sdcard/Docs/scan.pdf" gives
        // "scan.pdf".
        val pathList = path.split("/")
        val fileName = pathList.last()
        actionBar.x(fileName)
        actionBar.u(true)
    }
    /**
     * Builds a VIEW intent on a content URI from the app's ".provider" authority and asks which
     * activity would handle it by default. Any exception, such as getUriForFile rejecting a path
     * outside the provider's roots, yields null.
     */
    private fun resolveViewerPackage(path: String): String? {
        return try {
            val file = File(path)
            val uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    file,
                )

            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    uri,
                )

            val resolveInfo =
                packageManager
                    .resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY,
                    )

            resolveInfo
                ?.activityInfo
                ?.packageName
        } catch (e: Exception) {
            null
        }
    }

    override fun onOptionSelected(fileOptions: FileOptions) {
        // The options list is closed before forwarding, so it does not stay open over whatever the
        // bridge does next.
        recyclerView.visibility = View.GONE
        PdfViewerBridge.onFileOptionSelected(fileOptions)
    }

    override fun onClick(view: View) {
        when (view) {
            urlLayout -> {
                showProgressThenHide()
            }
            whatsappLayout -> {
                shareToWhatsApp(pdfFile.absolutePath)
            }
            printLayout -> {
                if (PdfViewerBridge.isUnlocked()) {
                    // If a password opened the file, a decrypted cache copy is printed, otherwise
                    // the original is printed. When the app is not unlocked, the bridge receives
                    // the password instead.
                    val file = password?.let { decryptToTempFile() } ?: pdfFile
                    printFile(file)
                } else {
                    PdfViewerBridge.requestPrint(password)
                }
            }

            moreLayout -> {
                toggleRecyclerView()
            }
            shareLayout -> {
                shareFile()
            }
        }
    }

    /**
     * The spinner is hidden after a fixed 2000 ms, whatever the bridge does with the click.
     */
    private fun showProgressThenHide() {
        showProgress()
        PdfViewerBridge.onUrlClicked()
        Handler().postDelayed({
            hideProgress()
        }, 2000)
    }

    private fun shareFile() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val uri =
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    pdfFile,
                )
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share pdf using",
                ),
            )
        } catch (ex: java.lang.Exception) {
            android.util.Log.e("PDFVIEWER", "Share failed", ex)
            Toast.makeText(this, ex.message, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * setPackage limits the intent to WhatsApp. If it is not installed, startActivity throws and
     * the catch block shows the toast.
     */
    private fun shareToWhatsApp(path: String) {
        try {
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.setPackage("com.whatsapp")
            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            waIntent.type = "*/*"
            val file = File(path)
            val uri =
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    file,
                )
            waIntent.putExtra(Intent.EXTRA_STREAM, uri)
            this.startActivity(waIntent)
        } catch (ex: Exception) {
            android.util.Log.e("PDFVIEWER", "ERROR OLD", ex)
            Toast.makeText(this, ex.message, Toast.LENGTH_LONG)
                .show()
        }
    }
    /**
     * The password is stored before loading, so onError and the print path both see the one just
     * attempted.
     */
    private fun loadPdf(password: String?) {
        showProgress()
        this.password = password
        pdfView.u(pdfFile)
            .d(this)
            .e(this)
            .f(a7.b_2.BOTH)
            .g(password)
            .b(this)
            .c(this)
            .a()
    }

    private fun printFile(file: File) {
        // Starts a print job named "Document" with default attributes.
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        val printAdapter = PdfDocumentAdapter(file)
        val printAttributes = PrintAttributes.Builder().build()
        printManager.print("Document", printAdapter, printAttributes)
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    private fun showErrorText() {
        errorTextView.visibility = View.VISIBLE
    }

    /** a bunch of callback funcitons for pdf viewer **/

    override fun d(pages: Int) {
        // Receives the page count, reveals the bottom bar and hides the spinner that loadPdf
        // showed.
        bottomAppBar.visibility = View.VISIBLE
        hideProgress()
    }

    override fun c(
        page: Int,
        pageCount: Int,
    ) {
        // Moving forward hides the bars and moving back shows them. For example, from lastPage 3
        // to page 4 the bars hide, to page 2 they show, and staying on 3 changes nothing.
        if (lastPage < page) {
            hideToolbars()
        } else if (lastPage > page) {
            showToolbars()
        }
        lastPage = page
    }

    override fun b(event: MotionEvent?): Boolean {
        // A tap first closes an open options list. Only when the list is closed does the result of
        // actionBar.m() choose between hiding and showing the bars. The method always returns
        // true.
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
        } else {
            if (actionBar.m()) {
                hideToolbars()
            } else {
                showToolbars()
            }
        }

        return true
    }

    private fun hideToolbars() {
        actionBar.k()
        bottomAppBar.T0()
        // The list is closed 100 ms later rather than at once.
        if (recyclerView.visibility == View.VISIBLE) {
            Handler().postDelayed({
                recyclerView.visibility = View.GONE
            }, 100)
        }
    }

    private fun showToolbars() {
        actionBar.z()
        bottomAppBar.V0()
    }

    override fun onError(t: Throwable?) {
        // Password errors are recognised only by the exact lowercase word "password" in the
        // message. A null throwable or any other message shows the error text. In the password
        // case the spinner stays visible for the next load.
        if (t?.localizedMessage?.contains("password") == true) {
            showPasswordDialog()
        } else {
            hideProgress()
            showErrorText()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleRecyclerView() {
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Besides hiding the button, this shows share and records the hidden state with the bridge.
     */
    private fun hideMoreButton() {
        moreLayout.visibility = View.GONE
        showShareButton()
        PdfViewerBridge.setMoreHidden(true)
    }

    private fun showShareButton() {
        urlLayout.visibility = View.GONE
        shareLayout.visibility = View.VISIBLE
    }

    /**
     * A wrong password leads back here through loadPdf and onError, so the prompt repeats until
     * the user cancels, which closes the activity.
     */
    private fun showPasswordDialog() {
        val dialogMessage =
            if (password == null) {
                "The PDF is password protected"
            } else {
                "Please enter correct password"
            }
        passwordDialog =
            PasswordDialog.Builder()
                .setActivity(this)
                .setTitle(dialogMessage)
                .setCallback(
                    object : PasswordDialog.PasswordCallback {
                        override fun onCancel() {
                            passwordDialog!!.dismiss()
                            Toast.makeText(
                                this@PdfViewActivity,
                                "PDF is password protected",
                                Toast.LENGTH_SHORT,
                            ).show()
                            this@PdfViewActivity.finish()
                        }

                        override fun onPasswordEntered(password: String) {
                            passwordDialog!!.dismiss()
                            loadPdf(password)
                        }
                    },
                )
                .build()
        passwordDialog!!.show()
    }

    private fun openTrialDialog() {
        val bs = TrialCardFragment(this, trialInDays)
        // The sheet gets the file path under the same "path" key that the launch intent uses. The
        // tag names it within the fragment manager.
        val bundle = Bundle()
        bundle.putString(EXTRA_PATH, pdfFile.absolutePath)
        bs.I1(bundle)
        bs.p2(supportFragmentManager, "startTrialBs")
    }

    private fun openMakeDefaultSheet() {
        val bs = MakeDefaultSheet(this)
        val bundle = Bundle()
        bundle.putString(EXTRA_PATH, pdfFile.absolutePath)
        bs.I1(bundle)
        bs.p2(supportFragmentManager, "makeDefaultBs")
    }

    override fun onBackPressed() {
        // Only OutsidePdf launches notify the bridge, and they do so before the default back
        // handling.
        if (pdfViewerOption == PdfViewerOption.OutsidePdf) {
            PdfViewerBridge.onOutsidePdfClosed()
        }
        super.onBackPressed()
    }

    /**
     * The three lists match except that Cloud appends ShareOutside. NonCloud and Zipped share one
     * branch.
     */
    private fun buildOptions(): List<FileOptions> {
        return when (pdfViewerOption) {
            PdfViewerOption.NonCloud, PdfViewerOption.Zipped -> {
                arrayListOf(
                    FileOptions.Edit,
                    FileOptions.AddWatermark,
                    FileOptions.InvertPdf,
                    FileOptions.RemoveCopies,
                    FileOptions.LockFile,
                    FileOptions.PDF_TO_JPEG, FileOptions.PDF_TO_PNG, FileOptions.PDF_TO_XLS, FileOptions.PDF_TO_PPT, FileOptions.PDF_TO_ZIP, FileOptions.PDF_TO_DOC,
                )
            }

            PdfViewerOption.Cloud -> {
                arrayListOf(
                    FileOptions.Edit,
                    FileOptions.AddWatermark,
                    FileOptions.InvertPdf,
                    FileOptions.RemoveCopies,
                    FileOptions.LockFile,
                    FileOptions.PDF_TO_JPEG, FileOptions.PDF_TO_PNG, FileOptions.PDF_TO_XLS, FileOptions.PDF_TO_PPT, FileOptions.PDF_TO_ZIP, FileOptions.PDF_TO_DOC,
                    FileOptions.ShareOutside,
                )
            }

            PdfViewerOption.OutsidePdf -> {
                arrayListOf(
                    FileOptions.Edit,
                    FileOptions.AddWatermark,
                    FileOptions.InvertPdf,
                    FileOptions.RemoveCopies,
                    FileOptions.LockFile,
                    FileOptions.PDF_TO_JPEG, FileOptions.PDF_TO_PNG, FileOptions.PDF_TO_XLS, FileOptions.PDF_TO_PPT, FileOptions.PDF_TO_ZIP, FileOptions.PDF_TO_DOC,
                )
            }
        }
    }

    /**
     * The name comes from the current time, for example decrypted1700000000000.pdf, so every print
     * creates a new file.
     */
    private fun createDecryptedFile(): File {
        return File(
            cacheDirectory(),
            "$DECRYPTED_FILE_PRFIX${System.currentTimeMillis()}.pdf",
        )
    }

    private fun cacheDirectory(): File {
        // Prefers the external cache and falls back to internal filesDir when it is null or
        // missing.
        var dir = externalCacheDir
        if (dir == null || !dir.exists()) {
            dir = filesDir
        }
        return dir
    }

    override fun onMethodCall(
        call: mg.i_2,
        result: mg.j_2.d_2,
    ) {
        // Only a call named "finish" is acted on, and every other call is ignored.
        if (call.a == "finish") {
            this.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is routed through onBackPressed, so toolbar navigation also sends the
        // OutsidePdf notification.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
