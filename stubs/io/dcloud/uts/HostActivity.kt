// Stand-in for the host runtime's page activity: it hands itself to UTSAndroid and forwards its
// activity results there, as the host does for the plug-ins it loads.
package io.dcloud.uts

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class HostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.setUniActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UTSAndroid.dispatchActivityResult(requestCode, resultCode, data)
    }
}
