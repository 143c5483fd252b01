package tools

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * File helpers of the log upload: a path as a File, a folder deleted with its contents, and a file
 * or folder written into a zip stream.
 */
object FileUtils {

    /** The file at the path, or null for a blank path. */
    @JvmStatic
    fun toFile(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    /** Deletes the folder and everything under it; false when something stays. */
    @JvmStatic
    fun deleteDirectory(dir: File): Boolean {
        dir.listFiles()?.forEach { child ->
            val deleted = if (child.isDirectory) deleteDirectory(child) else child.delete()
            if (!deleted) {
                return false
            }
        }
        return dir.delete()
    }

    /**
     * Writes the file, or each file under the folder, as entries named by their path below
     * rootPath; the comment, when given, becomes the zip's comment.
     */
    @JvmStatic
    fun zipFile(file: File, rootPath: String, out: ZipOutputStream, comment: String?) {
        val name = rootPath + (if (rootPath.isEmpty()) "" else File.separator) + file.name
        if (file.isDirectory) {
            file.listFiles()?.forEach { zipFile(it, name, out, null) }
        } else {
            out.putNextEntry(ZipEntry(name))
            FileInputStream(file).use { it.copyTo(out) }
            out.closeEntry()
        }
        if (comment != null) {
            out.setComment(comment)
        }
    }
}
