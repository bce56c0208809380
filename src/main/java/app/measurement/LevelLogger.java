/*
 * Binds a fixed level and two flags to a LogSink, so callers pass only a message and up to three
 * arguments. Each method forwards to the sink's log and fills the unused argument slots with null.
 */
package app.measurement;

public final class LevelLogger {
    public final boolean debugEnabled;
    public final LogSink logger;
    public final int level;
    public final boolean verboseEnabled;

    public LevelLogger(LogSink logSink, int level, boolean debugEnabled, boolean verboseEnabled) {
        this.logger = logSink;
        this.level = level;
        this.debugEnabled = debugEnabled;
        this.verboseEnabled = verboseEnabled;
    }

    public final void logMessage(String str) {
        this.logger.log(this.level, this.debugEnabled, this.verboseEnabled, str, null, null, null);
    }

    public final void logWithOne(String str, Object arg1) {
        this.logger.log(this.level, this.debugEnabled, this.verboseEnabled, str, arg1, null, null);
    }

    public final void logWithTwo(String str, Object arg1, Object arg2) {
        this.logger.log(this.level, this.debugEnabled, this.verboseEnabled, str, arg1, arg2, null);
    }

    public final void logWithThree(String str, Object arg1, Object arg2, Object arg3) {
        this.logger.log(this.level, this.debugEnabled, this.verboseEnabled, str, arg1, arg2, arg3);
    }
}
