package fg

/** Thrown to indicate that an operation is not implemented. */
class j_2(message: String = "An operation is not implemented.") : Error(message)
