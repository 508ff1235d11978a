/*
 * Mirrors SelectPdfParam's fields as lateinit JSON-object properties, taking a UTSCallback instead
 * of a typed lambda.
 */
package uts.sdk.modules.selectPdf

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class SelectPdfParamJSONObject : UTSJSONObject() {
	lateinit var host: String
	lateinit var policy: String
	lateinit var ossAccessKeyId: String
	lateinit  var signature: String
	lateinit  var callback: UTSCallback
}
