/*
 * An unchecked exception that carries only a message.
 */
package fg

class p_2(message: String) : RuntimeException(message)
