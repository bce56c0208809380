package concurrent.future

import java.util.concurrent.Executor

/**
 * Executor que no ejecuta las tareas en hilos separados, sino que las ejecuta en el mismo hilo que
 * invoca el método `execute()`.
 */
enum class DirectExecutor : Executor {
    /**
     * The single instance is used as a shared stateless executor.
     */
    INSTANCE;

    /**
     * Simplemente ejecuta el [Runnable] proporcionado directamente en el hilo actual.
     *
     * @param command tarea que debe ejecutarse.
     */
    override fun execute(command: Runnable) {
        // Runs synchronously, so exceptions from the task reach the caller of execute().
        command.run()
    }

    /**
     * Nombre de este executor.
     */
    override fun toString(): String {
        return "DirectExecutor"
    }
}
