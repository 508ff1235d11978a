/*
 * Creates a SelectPdf for the current activity, routes activity results to it, and starts it with
 * the upload credentials, wrapping each reported code and message into a result for the caller's
 * callback; the JS entry copies its JSON options into a typed param.
 */
package uts.sdk.modules.selectPdf

import io.dcloud.uts.UTSAndroid

var selectPdf: SelectPdf? = null;
val selectPdfApi = fun(options: SelectPdfParam){
    val activity = UTSAndroid.getUniActivity()!!;

    selectPdf = SelectPdf(activity);
    val current = selectPdf;
    
    // This hook is registered on every call and forwards to whichever instance selectPdf holds at
    // that moment, doing nothing once it has been cleared.
    UTSAndroid.onAppActivityResult { requestCode, resultCode, data  ->
        selectPdf?.onActivityResult(requestCode, resultCode, data);
    }

    selectPdf!!.start(options.host, options.policy, options.ossAccessKeyId, options.signature){ code, msg ->
        val result = SelectPdfResult(code, msg);
        options.callback(result)
        // Cleared only after the callback has run, and only if no newer call has replaced it.
        if (selectPdf === current) selectPdf = null
    }
}
fun selectPdfApiByJs(options: SelectPdfParamJSONObject){
    selectPdfApi(SelectPdfParam(options.host,options.policy,options.ossAccessKeyId,options.signature){
        options.callback(it)
    })
}
