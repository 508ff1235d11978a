/*
 * Lets the user pick a PDF with the system picker and uploads it to an OSS host through
 * PdfUploader, reporting through a code/message callback. Call start first: it stores the form
 * credentials and callback, then opens the picker. The host activity must pass its
 * onActivityResult here. A matching result has its display name and size read, is rejected if over
 * MAX_SIZE, and is otherwise streamed to the uploader on a new thread. Success passes 0 and
 * host/key; rejection and upload failures pass -1.
 */
package uts.sdk.modules.selectPdf

import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import java.net.HttpURLConnection
import java.util.UUID

class SelectPdf(private val context: Activity) {
	private lateinit var host: String
	private lateinit var policy: String
	private lateinit var ossAccessKeyId: String
	private lateinit var signature: String
	/**
	 * Set by start and invoked from the upload thread.
	 */
	private lateinit var callback: (code: Int, msg: String) -> Unit

	interface SelectPdfListener {
		fun onResult(code: Int, msg: String)
	}

	fun start(
		host: String,//必填
		policy: String,//必填 ossKey
		ossAccessKeyId: String,//必填 ossKey
		signature: String,//必填 ossKey
		callback: (code: Int, msg: String) -> Unit
	) {
		this.host = host
		this.policy = policy
		this.ossAccessKeyId = ossAccessKeyId
		this.signature = signature
		this.callback = callback
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.setType("application/pdf")
		intent.addCategory(Intent.CATEGORY_OPENABLE)

		// The request code lets onActivityResult recognise this picker's result.
		context.startActivityForResult(intent, OPEN_DOCUMENT_REQUEST_CODE)
	}

	fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
		// Other request codes and cancelled picks return silently, with no callback.
		if (requestCode == OPEN_DOCUMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			resultData?.data?.let { uri ->
				println("path: ${uri.path}")
				context.contentResolver.query(uri, null, null, null, null).use { cursor ->
					if (cursor!!.moveToFirst()) {
						val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
						val name = if (nameIndex != -1) cursor.getString(nameIndex) ?: "unknown" else "unknown"

						val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
						val size = if (sizeIndex != -1) cursor.getString(sizeIndex) ?: "unknown" else "unknown"
						println("name: $name, size: $size")
						// An unknown size skips the limit; a 12,000,000-byte file exceeds
						// 10,485,760 and is refused.
						if (size != "unknown" && size.toLong() > MAX_SIZE) {
							callback(-1, "文件过大")
							return
						}
						//开启子线程执行
						Thread(Runnable {
							context.contentResolver.openInputStream(uri).use { inputStream ->
								// 处理 `inputStream` 的输入
								val key = "ehealth/miniapp/pdf/" + UUID.randomUUID().toString() + "/" + name
								val tokenData: MutableMap<String, String> = mutableMapOf(
									"key" to key,
									"policy" to policy,
									"OSSAccessKeyId" to ossAccessKeyId,
									"signature" to signature
								)
								PdfUploader(name).upload(
									host, inputStream!!, tokenData, object : PdfUploader.FileUploadListener {
										override fun onFinish(
											code: Int, response: String, headers: Map<String, List<String>>
										) {
											println("返回: $response")
											// Only HTTP 204 counts as success, and host/key is
											// returned as the file's address.
											if(code == HttpURLConnection.HTTP_NO_CONTENT){
												callback(0, "$host/$key")
											}else{
												callback(-1, "上传失败")
											}
										}

										override fun onError(e: Exception) {
											println("失败:$e")
											callback(-1, "上传失败")
										}
									})
							}
						}).start()
					}
				}
			}
		}
	}
}
