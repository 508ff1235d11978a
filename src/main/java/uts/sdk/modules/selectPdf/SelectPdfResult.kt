/*
 * Result object pairing a status code with either a URL or an error message.
 */
package uts.sdk.modules.selectPdf

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SelectPdfResult(
	/**
	 * 状态码。0为成功，其他为失败。
	 */
	@JsonNotNull
	var code: Number,
	/**
	 * 请求结果或者错误信息。
	 */
	@JsonNotNull
	var msg: String
) : UTSObject()
