// Stand-in for the host runtime's UTSAndroid (io.dcloud.uts), which no registry serves: it hands a
// plug-in the host's activity and that activity's results. The host side is setUniActivity and
// dispatchActivityResult, called by HostActivity.
package io.dcloud.uts

import android.app.Activity
import android.content.Intent

object UTSAndroid {
    private var activity: Activity? = null
    private var activityResult: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    fun getUniActivity(): Activity? = activity

    /** Keeps one callback: a later call replaces the earlier one. */
    fun onAppActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        activityResult = callback
    }

    fun setUniActivity(activity: Activity?) {
        this.activity = activity
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResult?.invoke(requestCode, resultCode, data)
    }
}
