package uts.sdk.modules.selectPdf

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * All four OSS strings are required for the form upload; callback receives a SelectPdfResult.
 */
open class SelectPdfParam (
	/**
	 * OSS 服务器的 URL。
	 */
	@JsonNotNull
	var host: String,
	/**
	 * OSS policy。用于表单上传。
	 */
	@JsonNotNull
	var policy: String,
	/**
	 * OSS 的 accessKeyId。
	 */
	@JsonNotNull
	var ossAccessKeyId: String,

	/**
	 * OSS 签名。
	 */
	@JsonNotNull
	var signature: String,
	/**
	 * 成功或失败时默认调用的方法
	 */
	var callback: (res: SelectPdfResult) -> Unit
) : UTSObject()
