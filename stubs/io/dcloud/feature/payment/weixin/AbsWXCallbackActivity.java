// Stand-in for the host's WeChat sign-in and share feature, which is not rebuilt: the activity that
// WeChat calls back closes when started and passes nothing on, so no one is ever signed in.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
