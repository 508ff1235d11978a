/*
 * Inherits all behavior from AbsWXPayCallbackActivity unchanged, exposing it under this app's
 * package.
 */
package com.quanovo.doctorvip.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
