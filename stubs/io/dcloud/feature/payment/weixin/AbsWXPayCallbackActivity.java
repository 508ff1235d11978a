// Stand-in for the host's WeChat Pay feature, which is not rebuilt: the activity that WeChat hands
// payment results to closes when started with no result set, so nothing is ever reported as paid.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
