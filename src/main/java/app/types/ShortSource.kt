package app.types

/**
 * 提供短整数值的接口
 */
interface ShortSource {
    /**
     * @return 短整数值
     */
    fun readShort(): Short

}
