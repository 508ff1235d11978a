/*
 * Shared constants: the picker request code and a 10 MiB size limit.
 */
@file:JvmName("SelectPdfKt")

package uts.sdk.modules.selectPdf

internal const val OPEN_DOCUMENT_REQUEST_CODE = 51
internal const val MAX_SIZE = 10 * 1024 * 1024
