/*
 * Mutable holder for speed-test progress percentages and transfer rates, each starting at zero.
 */
package app.util

import java.math.BigDecimal

data class ProgressionModel(

    var progressTotal: Float = 0f,

    var progressDownload: Float = 0f,

    var progressUpload: Float = 0f,

    var uploadSpeed: BigDecimal = BigDecimal(0),

    var downloadSpeed: BigDecimal = BigDecimal(0)

)
