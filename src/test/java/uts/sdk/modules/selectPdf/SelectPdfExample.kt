/*
 * Runs the plug-in under Robolectric against a real endpoint and prints what happens instead of
 * asserting it. It registers the fake picker provider and builds a host activity, calls the
 * plug-in with settings taken from system properties, and then plays the system picker by
 * answering the intent the plug-in queued. A latch that the callback releases keeps the test alive
 * until the upload reports back or 30 seconds pass.
 */
package uts.sdk.modules.selectPdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.dcloud.uts.HostActivity
import io.dcloud.uts.UTSCallback
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import picker.DocumentProvider

/**
 * The README's example: does the host's part only. Picks -Dpdf, uploads it through
 * selectPdfApiByJs to -Dhost with -Dpolicy, -DossAccessKeyId and -Dsignature, prints the result,
 * then starts each WeChat callback activity by name as WeChat does. Run with -Dtest=SelectPdfExample.
 */
@RunWith(RobolectricTestRunner::class)
class SelectPdfExample {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun run() {
        Robolectric.setupContentProvider(DocumentProvider::class.java, "picker")
        // setup runs onCreate, where HostActivity hands itself to UTSAndroid, so the activity is
        // in place before the plug-in is called.
        val page = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The callback counts this down; the await below blocks for up to 30 seconds and prints no
        // result if the callback never runs.
        val done = CountDownLatch(1)
        selectPdfApiByJs(SelectPdfParamJSONObject().apply {
            host = System.getProperty("host")
            policy = System.getProperty("policy")
            ossAccessKeyId = System.getProperty("ossAccessKeyId")
            signature = System.getProperty("signature")
            callback = object : UTSCallback() {
                override fun invoke(vararg args: Any?): Any? {
                    val result = args[0] as SelectPdfResult
                    println("code: ${result.code}, msg: ${result.msg}")
                    done.countDown()
                    return null
                }
            }
        })
        // The system picker answers with the chosen document.
        val picker = shadowOf(page).nextStartedActivityForResult
        val pdf = Uri.parse("content://picker" + File(System.getProperty("pdf")).absolutePath)
        // Goes to HostActivity.onActivityResult, which forwards it to the callback held by
        // UTSAndroid.onAppActivityResult.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pdf))
        if (!done.await(30, SECONDS)) println("no result")

        for (name in listOf("WXEntryActivity", "WXPayEntryActivity")) {
            val intent = Intent().setClassName("com.quanovo.doctorvip", "com.quanovo.doctorvip.wxapi.$name")
            // Only whether the manifest lists the component is printed; the activity is built from
            // the class name either way, so a missing class throws in Class.forName.
            val info = page.packageManager.resolveActivity(intent, 0)
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("$name: found ${info != null}, closed ${activity.isFinishing}")
        }
    }
}
