/*
 * Inherits all callback handling from AbsWXCallbackActivity unchanged, exposing it under this
 * app's package.
 */
package com.quanovo.doctorvip.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
