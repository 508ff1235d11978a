/*
 * Tests selectPdfApi and selectPdfApiByJs under Robolectric against a local OssServer and the fake
 * picker provider. Each test starts a call, answers the picker request it queued on HostActivity
 * through pick, and takes the result that the callback pushes into a blocking queue. setUp gives
 * each test a new server on a free port, a new provider and a new activity, and tearDown stops the
 * server. The cases are a good upload, files over the size limit, a provider without name or size,
 * overlapping calls, a refused upload and a cancelled pick.
 */
package uts.sdk.modules.selectPdf

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import io.dcloud.uts.HostActivity
import io.dcloud.uts.UTSCallback
import java.io.File
import java.io.RandomAccessFile
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import oss.OssServer
import picker.DocumentProvider

@RunWith(RobolectricTestRunner::class)
class SelectPdfTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var oss: OssServer
    private lateinit var url: String
    private lateinit var page: HostActivity
    /**
     * A thread-safe queue, so the callback can add from whichever thread runs it; polling with a
     * timeout turns a missing result into null instead of a hang.
     */
    private val results = LinkedBlockingQueue<SelectPdfResult>()
    /**
     * The thread the latest callback ran on; joining it lets that thread end before the next step.
     */
    private var caller: Thread? = null

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back on the next line.
        oss = OssServer(0, tmp.newFolder("oss").toPath())
        url = "http://127.0.0.1:${oss.server.address.port}"
        Robolectric.setupContentProvider(DocumentProvider::class.java, "picker")
        page = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = oss.server.stop(0)

    /**
     * A 15-byte PDF header and end marker, enough to compare the uploaded bytes with.
     */
    private fun pdf(name: String) = tmp.newFile(name).apply { writeText("%PDF-1.4\n%%EOF\n") }

    /** Answers the plug-in's picker intent as the system picker does. */
    private fun pick(file: File, resultCode: Int = Activity.RESULT_OK) {
        val picker = shadowOf(page).nextStartedActivityForResult
        // nextStartedActivityForResult consumes the request, so each pick answers exactly one
        // start.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = Intent().setData(Uri.parse("content://picker${file.absolutePath}"))
        shadowOf(page).receiveResult(picker.intent, resultCode, picked)
    }

    private fun start(host: String = url, signature: String = "sig") =
        selectPdfApi(SelectPdfParam(host, "pol", "id", signature) { caller = Thread.currentThread(); results.add(it) })

    private fun selectPdf(file: File, signature: String = "sig", resultCode: Int = Activity.RESULT_OK, wait: Long = 10): SelectPdfResult? {
        start(signature = signature)
        pick(file, resultCode)
        // Gives null if no callback comes within wait seconds, which is what the cancelled-pick
        // test expects.
        return results.poll(wait, SECONDS)
    }

    @Test
    fun selectPdfApiByJsUploadsThePickedPdf() {
        val file = pdf("report.pdf")
        selectPdfApiByJs(SelectPdfParamJSONObject().apply {
            host = url; policy = "pol"; ossAccessKeyId = "id"; signature = "sig"
            callback = object : UTSCallback() {
                override fun invoke(vararg args: Any?) = results.add(args[0] as SelectPdfResult)
            }
        })
        pick(file)
        val result = results.poll(10, SECONDS)!!
        assertEquals(0, result.code)
        // msg is the object's url, made of host, a slash and key, so removing the prefix leaves
        // the key.
        val key = result.msg.removePrefix("$url/")
        // 36 hex digits and dashes is the length of a UUID string; the key ends in the picked
        // file's name.
        assertTrue(key, key.matches(Regex("ehealth/miniapp/pdf/[0-9a-f-]{36}/report\\.pdf")))
        assertArrayEquals(file.readBytes(), URL(result.msg).readBytes())
        // forms keeps only the text fields, since the server drops the file part.
        assertEquals(mapOf("key" to key, "policy" to "pol", "OSSAccessKeyId" to "id", "signature" to "sig"), oss.forms[key])
    }

    @Test
    fun selectPdfApiRefusesAFileOver10MiB() {
        // MAX_SIZE + 1 is one byte past the limit; 3L shl 30 is 3221225472, which is larger than
        // Int.MAX_VALUE, so a size held in an Int would wrap.
        for (length in listOf(MAX_SIZE + 1L, 3L shl 30)) {
            // setLength gives the file that length without writing its bytes.
            val file = tmp.newFile("big$length.pdf").also { RandomAccessFile(it, "rw").use { f -> f.setLength(length) } }
            val result = selectPdf(file)!!
            assertEquals(listOf(-1, "文件过大"), listOf(result.code, result.msg))
        }
        assertTrue(oss.forms.isEmpty())
    }

    /** A provider that leaves the name and size unknown (null). */
    class BareProvider : DocumentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(null, null)) }
    }

    @Test
    fun selectPdfApiUploadsWhenTheProviderLeavesNameAndSizeNull() {
        // Registering again under picker replaces the DocumentProvider from setUp for this test.
        Robolectric.setupContentProvider(BareProvider::class.java, "picker")
        val result = selectPdf(pdf("report.pdf"))!!
        assertEquals(0, result.code)
        // With no display name, the key ends in unknown instead of a file name.
        assertTrue(result.msg, result.msg.endsWith("/unknown"))
    }

    @Test
    fun selectPdfApiResultsGoToTheNewestCallAndLaterOnesAreIgnored() {
        val file = pdf("report.pdf")
        // This socket never accepts, so the first upload gets no answer until the socket is closed
        // below.
        val held = ServerSocket(0)
        start(host = "http://127.0.0.1:${held.localPort}")
        pick(file)
        // A second call starts while the first upload hangs; its picker request is answered later.
        start()
        held.close()
        // Closing the socket fails the hanging upload and yields one 上传失败 result.
        assertEquals("上传失败", results.poll(10, SECONDS)!!.msg)
        caller!!.join()
        pick(file)
        assertEquals(0, results.poll(10, SECONDS)!!.code)
        caller!!.join()
        // Sends an unrelated result with request code 7 and null data after both calls have ended;
        // this passes as long as handling it throws nothing.
        page.startActivityForResult(Intent(Intent.ACTION_PICK), 7)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun selectPdfApiReportsARefusedUpload() {
        // OssServer answers 400 to any zero-length field, so the empty signature makes the upload
        // fail.
        val result = selectPdf(pdf("report.pdf"), signature = "")!!
        assertEquals(listOf(-1, "上传失败"), listOf(result.code, result.msg))
    }

    @Test
    fun selectPdfApiIgnoresACancelledPick() {
        // RESULT_CANCELED yields no callback within one second, and nothing reaches the server.
        assertNull(selectPdf(pdf("report.pdf"), resultCode = Activity.RESULT_CANCELED, wait = 1))
        assertTrue(oss.forms.isEmpty())
    }
}
