/*
 * Checks that each WeChat callback activity can be started from outside the app and closes at
 * once, the pay one without setting a success result. startAsWeChat resolves the explicit
 * component through the package manager and requires it to be exported, then has Robolectric
 * create, start and resume the resolved class with the same intent. Each test then reads
 * isFinishing and, for pay, the result code.
 */
package com.quanovo.doctorvip.wxapi

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxApiTest {
    /** Starts the activity by component name, as WeChat does, and returns it once set up. */
    @Suppress("UNCHECKED_CAST")
    private fun startAsWeChat(className: String): Activity {
        val intent = Intent().setClassName("com.quanovo.doctorvip", className)
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        // resolveActivity gives null when no manifest entry matches, so the !! fails the test
        // there; a component that is not exported could not be launched by another app such as
        // WeChat.
        assertTrue(info!!.activityInfo.exported)
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun wxEntryActivityStartsAndCloses() {
        assertTrue(startAsWeChat("com.quanovo.doctorvip.wxapi.WXEntryActivity").isFinishing)
    }

    @Test
    fun wxPayEntryActivityClosesWithoutReportingPaid() {
        val activity = startAsWeChat("com.quanovo.doctorvip.wxapi.WXPayEntryActivity")
        assertTrue(activity.isFinishing)
        // setResult is never called, so the code stays at the Activity default RESULT_CANCELED
        // rather than RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
