package player

/** The name CommonPlayController builds its player under (by reflection, with a type ordinal). */
typealias PlayerDelegate = PlayerController
