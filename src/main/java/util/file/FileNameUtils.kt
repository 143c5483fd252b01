package util.file

import launch.LaunchUtils
import java.io.File

/**
 * @Description 文件名工具类
 */
open class FileNameUtils : LaunchUtils() {
    companion object {

        /**
         * 返回 [file] 名称中最后一个 "." 之后的部分，没有 "." 时返回空字符串
         */
        @JvmStatic
        fun getExtension(file: File): String {
            // E.g. "a.tar.gz" gives "gz" and "README" gives "".
            return file.name.substringAfterLast('.', "")
        }
    }
}
