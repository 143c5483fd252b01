package model

/**
 * The second state slot of app.rank.state.RankState; RankState only holds it, so it has no members.
 */
class SecondaryState
