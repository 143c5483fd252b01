/*
 * Mutable holder pairing a count with optional primary and secondary states.
 */
package app.rank.state

import model.PrimaryState
import model.SecondaryState

class RankState {

    var count: Int = 0
    var first: PrimaryState? = null
    var second: SecondaryState? = null

}
