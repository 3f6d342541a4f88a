package aa

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs an exported log file into a zip beside it for upload, and gives the zip.
 */
fun File.prepareFile(): File {
    val zip = File(parentFile, "$nameWithoutExtension.zip")
    ZipOutputStream(zip.outputStream()).use { out ->
        out.putNextEntry(ZipEntry(name))
        inputStream().use { it.copyTo(out) }
        out.closeEntry()
    }
    return zip
}
