package app.junk.scan

/** One row of the SharedViewModel scan-entry lists; the callers read no member of it. */
class ScanEntry
