/*
 * Sends a PDF stream as a multipart/form-data POST to a given URL, with optional text fields
 * placed before a file part named "file". The status code, body and headers go to onFinish, and
 * any exception goes to onError. The connection is disconnected in either case.
 */
package uts.sdk.modules.selectPdf

import android.util.Log

import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset

class PdfUploader(private val filename: String) {
    interface FileUploadListener {
        fun onError(e: Exception)
        fun onFinish(code: Int, response: String, headers: Map<String, List<String>>)
    }

    fun upload(
        host: String,
        inputStream: InputStream,
        params: MutableMap<String, String>? = null,
        listener: FileUploadListener,
    ) {
        // This one boundary separates every part and also forms the closing marker that
        // writeEndBoundary writes.
        val boundary = "----WebKitFormBoundaryCtfm0Nhsgf2pcE4l"
        var connection: HttpURLConnection? = null
        try {
            val url = URL(host)
            connection = url.openConnection() as HttpURLConnection
            with(connection) {
                readTimeout = 10000
                connectTimeout = 10000
                requestMethod = "POST"
                setRequestProperty("Charset", "utf-8")
                setRequestProperty("Connection", "keep-alive")
                setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
                doInput = true
                doOutput = true
                useCaches = false

                // The body is written in a fixed order: text fields, then the file, then the end
                // boundary. Both streams are closed by use before the response is read.
                outputStream.use { os ->
                    DataOutputStream(os).use { dos ->
                        writeTextParams(dos, params, boundary)
                        writeFileData(dos, inputStream, boundary, listener)
                        writeEndBoundary(dos, boundary)
                        dos.flush()
                    }
                }
            }


            // 处理响应
            val responseCode = connection.responseCode
            // A 200 response reads the body and a 204 gives an empty string; other codes read the
            // error stream, or fall back to a fixed message when it is null. Lines are joined
            // without separators, so line breaks are lost.
            val response = when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    connection.inputStream.bufferedReader(Charset.forName("utf-8"))
                        .use { it.readLines().joinToString("") }
                } HttpURLConnection.HTTP_NO_CONTENT -> ""
                else -> connection.errorStream?.bufferedReader(Charset.forName("utf-8"))
                    ?.use { it.readLines().joinToString("") } ?: "未知错误"
            }

            // This is reached for every status code, so callers must check the code to tell
            // success from failure.
            listener.onFinish(responseCode,response,connection.headerFields)

        } catch (e: MalformedURLException) {
            Log.e("FileUploader", "URL格式错误", e)
            listener.onError(e)
        } catch (e: IOException) {
            Log.e("FileUploader", "IO异常", e)
            listener.onError(e)
        } catch (e: Exception) {
            Log.e("FileUploader", "上传失败", e)
            listener.onError(e)
        } finally {
            connection?.disconnect()
        }
    }

    private fun writeTextParams(
        dos: DataOutputStream,
        params: MutableMap<String, String>?,
        boundary: String
    ) {
        // Each entry becomes its own part. For key "policy" this gives a boundary line, a header
        // with name="policy", a blank line, the value and then CRLF.
        params?.forEach { (key, value) ->
            dos.write(
                "--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n$value\r\n".toByteArray()
            )
        }
    }

    private fun writeFileData(
        dos: DataOutputStream,
        inputStream: InputStream,
        boundary: String,
        listener: FileUploadListener
    ) {
        // The filename from the constructor is inserted into the header as it stands.
        dos.write(
            "--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$filename\"\r\nContent-Type: application/pdf\r\n\r\n".toByteArray()
        )

        val buffer = ByteArray(1024)
        var bytes: Int
        // Copies the stream in chunks of up to 1024 bytes until read returns -1; the input stream
        // is left open for the caller to close.
        while (inputStream.read(buffer).also { bytes = it } != -1) {
            dos.write(buffer, 0, bytes)
        }
        // This CRLF ends the file data so that the next boundary starts on its own line.
        dos.writeBytes("\r\n")
    }

    private fun writeEndBoundary(dos: DataOutputStream, boundary: String) {
        // The trailing "--" marks this boundary as the last one.
        dos.writeBytes("--$boundary--\r\n")
    }
}
