/*
 * Hosts a Flutter screen and answers calls on one method channel with native Android actions:
 * opening, resolving and sharing files, adding contacts, showing toasts, opening app settings, and
 * locking, unlocking and probing PDF files. w attaches handleMethodCall to the channel, and that
 * method branches on the call's a string to the private helpers below, replying through result in
 * each branch. Intent extras seen in onCreate or onNewIntent are kept in pendingPushPayload until
 * a getPushPayload call hands them over and empties the map. The three file-protection calls reply
 * from a launched coroutine, only after the helper's withContext block has finished or thrown.
 */
package app.pdfviewer.bridge

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.FileProvider

import com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer.PdfViewActivity

import gj.k0_2
import gj.x0_2

import io.flutter.embedding.android.c_2
import io.flutter.embedding.engine.a_2

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import le.b_2

import mg.i_2
import mg.j_2

import sd.g_2

class PdfChannelActivity : c_2() {
    /**
     * Set by the first launchViewer call and never reset here, so from the second launch on both
     * dialog flags are sent as false for the rest of this activity instance.
     */
    private var viewerOpened = false
    /**
     * Has to equal the channel name the Dart side uses, since w binds the handler under exactly
     * this string.
     */
    private val channelName = "io.flutter.channel/app_methods"
    /**
     * Filled only from intent extras that include the key wzrk_pn, holding every key of that
     * bundle as text.
     */
    private var pendingPushPayload = hashMapOf<String, String>()
    protected val dummyFileName = "r9Dx6TopsypFG64WnGTaD9Ea54jt_dummy.pdf"

    /**
     * Opens the system insert-contact screen pre-filled, rather than writing to the contacts
     * provider, so the user confirms the entry. Each phone becomes its own data row typed
     * TYPE_OTHER; an empty list adds no phone rows.
     */
    private fun addContact(name: String, phones: List<String>, email: String, org: String) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        val contactData = ArrayList<ContentValues>()
        intent.type = ContactsContract.Contacts.CONTENT_TYPE

        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)

        for (phone in phones) {
            val number = ContentValues()
            number.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            number.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
            number.put(
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
            )
            contactData.add(number)
        }

        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, org)
        // The DATA rows travel next to the NAME, EMAIL and COMPANY extras set above.
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData)

        startActivity(intent)
    }

    /**
     * Compares call.a with fixed strings; an unmatched string gets notImplemented. A !! on a null
     * lookup throws a NullPointerException before result is answered, except in the coroutine
     * branches, where it is thrown inside the try.
     */
    private fun handleMethodCall(call: i_2, result: j_2.d_2) {
            if (call.a == "getPushPayload") {
                // An empty map is answered with null, not an empty map.
                if (pendingPushPayload.isEmpty()) {
                    result.success(null)
                }
                else {
                    result.success(pendingPushPayload)
                    // Cleared right after the reply, so a second getPushPayload returns null
                    // unless new extras arrived in between.
                    pendingPushPayload.clear()
                }
            } else if (call.a == "askForDefaultViewer") {
                val path = call.a<String>("path")
                // Success is sent at once; openFileWithViewer drops its own failures, so Dart
                // cannot tell whether a viewer opened.
                openFileWithViewer(path!!)
                result.success(null)
            } else if (call.a == "getDefaultViewer") {
                val path = call.a<String>("path")
                // Replies with a package name, or null when nothing resolves or the URI cannot be
                // built.
                result.success(findDefaultViewerPackage(path!!))
            } else if (call.a == "openAppSettings") {
                val packageId = call.a<String>("packageId")
                openAppSettings(packageId!!)
                result.success(null)
            } else if (call.a == "addContact") {
                val name = call.a<String>("name")
                val phone = call.a<List<String>>("phone")
                val email = call.a<String>("email")
                val org = call.a<String>("org")

                addContact(name!!, phone!!, email!!, org!!)
                result.success(null)
            } else if (call.a == "isWhatsappInstalled") {
                result.success(isWhatsappInstalled())
            } else if (call.a == "shareImagesWhatsapp") {
                val paths = call.a<Any>("paths") as List<String?>
                val text = call.a<String>("text")
                shareImagesToWhatsapp(paths, text)
                result.success(null)
            } else if (call.a == "launchViewer") {
                val path = call.a<String>("path")
                val option = call.a<Int>("option")
                val showDefaultDialog = call.a<Boolean>("showDefaultDialog")
                val showTrialDialog = call.a<Boolean>("showTrialDialog")
                val trialInDays = call.a<Int>("trialInDays")
                openPdfViewer(
                    path!!,
                    option!!,
                    showDefaultDialog!! && !viewerOpened,
                    showTrialDialog!! && !viewerOpened,
                    trialInDays!!
                )
                viewerOpened = true
                result.success(null)
            } else if (call.a == "decryptPdf") {
                val path = call.a<String>("path")
                val decryptedPdfPath = call.a<String>("decryptedPdfPath")
                val password = call.a<String>("password")
                // Catch clauses are tried in order, so me.c_2 and IOException must stay ahead of
                // the general Exception. All three replies use code 401, so Dart can tell them
                // apart only by the message.
                k0_2.a(x0_2.c()).launch {
                    try {
                        decryptPdfFile(path!!, decryptedPdfPath!!, password!!)
                        result.success(null)
                    } catch (e: me.c_2) {
                        result.error("401", "Wrong Password", null)
                    } catch (e: IOException) {
                        result.error("401", "Invalid File", null)
                    } catch (e: Exception) {
                        result.error("401", "Error Occurred", null)
                    }
                }
            } else if (call.a == "encryptPdf") {
                val path = call.a<String>("path")
                val encryptedPdfPath = call.a<String>("encryptedPdfPath")
                val password = call.a<String>("password")
                // Every failure, including a null argument hit by !! inside the try, is reported
                // as Error Occurred.
                k0_2.a(x0_2.c()).launch {
                    try {
                        encryptPdfFile(path!!, encryptedPdfPath!!, password!!)
                        result.success(null)
                    } catch (e: Exception) {
                        result.error("401", "Error Occurred", null)
                    }
                }
            } else if (call.a == "isEncrypted") {
                val path = call.a<String>("path")
                // isPdfEncrypted turns a thrown me.c_2 into true, so only IOException and other
                // exceptions reach these error replies.
                k0_2.a(x0_2.c()).launch {
                    try {
                        val responsePayload = isPdfEncrypted(path!!)
                        result.success(responsePayload)
                    } catch (e: IOException) {
                        result.error("401", "Invalid File", null)
                    } catch (e: Exception) {
                        result.error("401", "Error Occurred", null)
                    }
                }
            } else if (call.a == "showToast") {
                val content = call.a<String>("content")!!
                // length arrives as a Number and is narrowed with toInt, because Toast.makeText
                // takes an int duration.
                val length = call.a<Number>("length")!!
                showToast(content, length.toInt())
                result.success(null)
            } else {
                result.notImplemented()
            }
        }

    /**
     * Opens the source with b_2.i and the password, calls r(true), then writes to decryptedPdfPath
     * with o. Exceptions reach the caller's catch clauses. The finally closes the document even
     * when writing fails.
     */
    private suspend fun decryptPdfFile(path: String, decryptedPdfPath: String, password: String) {
        withContext(x0_2.a()) {
            val originalFile = File(path)
            val pdfDocument = b_2.i(originalFile, password)

            try {
                val decryptedFile = File(decryptedPdfPath)
                pdfDocument.r(true)
                pdfDocument.o(decryptedFile)
            } finally {
                pdfDocument.close()
            }
        }
    }

    /**
     * Passes the same password to me.r_2 for both of its string arguments and hands the one me.a_2
     * instance to g as well. It calls b(128) before m attaches the policy and q saves to
     * encryptedPdfPath, and the document is closed in finally either way.
     */
    private suspend fun encryptPdfFile(path: String, encryptedPdfPath: String, password: String) {
        withContext(x0_2.a()) {
            val originalFile = File(path)
            val pdfDocument: b_2 = b_2.h(originalFile)

            try {
                val accessPermission = me.a_2()
                val newPolicy = me.r_2(password, password, accessPermission).apply {
                    b(128)
                    g(accessPermission)
                }
                pdfDocument.m(newPolicy)
                pdfDocument.q(encryptedPdfPath)
            } finally {
                pdfDocument.close()
            }
        }
    }

    /**
     * Builds a content URI under the authority packageName plus .provider and asks PackageManager
     * which activity matches ACTION_VIEW with MATCH_DEFAULT_ONLY. Any exception, such as a path
     * outside the provider's roots, gives null, and so does a null resolution.
     */
    private fun findDefaultViewerPackage(path: String): String? {
        return try {
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val result = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            result?.activityInfo?.packageName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Opens the file with no password through b_2.h and returns f(). A me.c_2 thrown while opening
     * counts as encrypted and returns true, while other exceptions pass to the caller.
     */
    private suspend fun isPdfEncrypted(path: String): Boolean {
        return withContext(x0_2.a()) {
            val originalFile = File(path)
            try {
                val pdfDocument: b_2 = b_2.h(originalFile)
                val isDocumentEncrypted = pdfDocument.f()

                pdfDocument.close()
                isDocumentEncrypted
            } catch (e: me.c_2) {
                true
            }
        }
    }

    private fun isWhatsappInstalled(): Boolean {
        val packageManager = packageManager

        return try {
            // Presence is decided only by whether getPackageInfo throws NameNotFoundException.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Forwards all five values as extras, each under its parameter name, to an explicit
     * PdfViewActivity intent.
     */
    private fun openPdfViewer(path: String, option: Int, showDefaultDialog: Boolean, showTrialDialog:Boolean, trialInDays: Int) {
        val intent = Intent(this, PdfViewActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("option", option)
        intent.putExtra("showDefaultDialog", showDefaultDialog)
        intent.putExtra("showTrialDialog", showTrialDialog)
        intent.putExtra("trialInDays", trialInDays)
        startActivity(intent)
    }

    /**
     * packageId need not be this app's own package; any id is put into a package: URI for the
     * details screen.
     */
    private fun openAppSettings(packageId: String) {
        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettingsIntent.data = Uri.fromParts("package", packageId, null);
        startActivity(appSettingsIntent)
    }

    private fun openFileWithViewer(path: String) {
        try {
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The read grant lets the viewer open the content URI. Any exception, such as no
            // matching activity or a path the provider rejects, is dropped.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
        catch (e: Exception) {
            // Failures to open the file are ignored
        }
    }

    /**
     * Does nothing for a null or empty list. Null paths are skipped, so fewer URIs than paths can
     * be sent, and every item is labelled image/jpeg whatever the file holds.
     */
    private fun shareImagesToWhatsapp(paths: List<String?>?, text: String?) {
        try {
            if (paths != null && paths.isNotEmpty()) {
                val uriList = ArrayList<Uri>()
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                // Limited to one package, so startActivity throws when that package has no
                // matching activity, and the catch below takes it.
                intent.setPackage("com.whatsapp")
                intent.type = "image/jpeg"

                if (text != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                }

                for (path in paths) {
                    if (path != null) {
                        val file = File(path)
                        val uri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)

                        uriList.add(uri)
                    }
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                startActivity(intent)
            }
        } catch (e: Exception) {
            // The error only goes to standard output; the caller sends success afterwards
            // regardless.
            val error = e.toString()
            print(error)
        }
    }

    private fun showToast(content: String, length: Int) {
        // length goes straight to makeText, so Dart has to send one of Toast's duration constants.
        Toast.makeText(applicationContext, content, length).show()
    }

    override fun onBackPressed() {
        // When a g_2 is found through F()?.q()?.a and its g() returns true, the press is consumed
        // and super is skipped. A null anywhere in the chain falls through to the default
        // handling.
        val methodChannelPlugins = F()?.q()?.a(g_2::class.java)
        if (methodChannelPlugins is g_2) {
            if (methodChannelPlugins.g()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            if (intent.extras != null) {
                val keySet: Set<*> = intent.extras!!.keySet()
                if (keySet.contains("wzrk_pn")) {
                    for (key in keySet) {
                        // getString gives null for a non-string value, and the template stores
                        // that as the text null.
                        pendingPushPayload[key as String] = "${intent.extras!!.getString(key)}"
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The g_2 plugin, when found, receives the intent through j before its extras are merged
        // below.
        val methodChannelPlugins = F()?.q()?.a(g_2::class.java)
        if (methodChannelPlugins is g_2) {
            // Set this as Singletop activity
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            methodChannelPlugins.j(intent)
        }
        // Merged the same way as in onCreate: matching keys are overwritten and keys from earlier
        // intents stay.
        if (intent.extras != null) {
            val keySet: Set<*> = intent.extras!!.keySet()
            if (keySet.contains("wzrk_pn")) {
                for (key in keySet) {
                    pendingPushPayload[key as String] = "${intent.extras!!.getString(key)}"
                }
            }
        }
    }

    /**
     * handleMethodCall is attached only here, after super.w and n4.i_2.a.a have run with the same
     * engine.
     */
    override fun w(flutterEngine: a_2) {
        super.w(flutterEngine)
        n4.i_2.a.a(flutterEngine)
        j_2(flutterEngine.j().l(), channelName).e(::handleMethodCall)
    }

    /**
     * Empty override; super.m is not called.
     */
    override fun m(flutterEngine: a_2) {
    }

}
