package setup

import com.tencent.mmkv.MMKV

/**
 * Loads MMKV's native libraries for MMKV.initialize.
 */
object MmkvSetup : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
        System.loadLibrary(libName)
    }
}
