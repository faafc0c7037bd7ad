package callback

/** A no-argument action a dialog runs on one of its buttons; its result is ignored. */
typealias Action = () -> Any?
