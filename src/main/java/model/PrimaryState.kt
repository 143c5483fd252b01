package model

/**
 * The first state slot of app.rank.state.RankState; RankState only holds it, so it has no members.
 */
class PrimaryState
