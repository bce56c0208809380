/*
 * Keeps one shared tracker that records startup time and memory figures under caller-chosen keys
 * and then sends them as a single event. recordSnapshot measures elapsed milliseconds since
 * launchStartNanos, heap in use above heapBaseline and system memory in use above memBaseline, and
 * stores each as a string. flush logs the gathered map with ConfigAndScan and then empties it, so
 * the next flush sends only newer snapshots.
 */
package app.metrics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects cold start time and memory figures and reports them as "Flurry.ColdStartTime".
 */
public final class ColdStartTracker {

	public static ColdStartTracker instance = null;

	/**
	 * Set once when the class loads, not when getInstance first runs.
	 */
	public static long startNanos = System.nanoTime();
	public long launchStartNanos;
	public long memBaseline;
	public long heapBaseline;
	public boolean running = false;
	public boolean recorded = false;
	public boolean reported = false;
	public boolean enabled = false;
	public StartupMonitor.Callback callback;
	public Map<String, String> timings = new HashMap<>();

	/**
	 * Synchronized, so threads calling this at the same time get the same single instance.
	 */
	public synchronized static ColdStartTracker getInstance() {
		if (instance == null) {
			instance = new ColdStartTracker();
		}
		return instance;
	}

	public final void recordSnapshot(Context context, String name, String time, String heap, String mem) {
		recorded = true;
		Runtime runtime = Runtime.getRuntime();

		// Dividing the nanosecond gap by 1e6 and casting truncates it to whole milliseconds, for
		// example 1,500,400,000 ns gives 1500 ms.
		long nowTime = (long) ((System.nanoTime() - launchStartNanos) / 1000000.0);// ms
		long usedHeapMemory = (runtime.totalMemory() - runtime.freeMemory()) - heapBaseline;
		// A reading below the baseline, for example after garbage collection, is clamped to 0 so
		// no negative figure is reported.
		if (usedHeapMemory < 0) {
			usedHeapMemory = 0;
		}
		ActivityManager.MemoryInfo memory = MemoryUtils.getMemoryInfo(context);
		long systemUsedMemory = (memory.totalMem - memory.availMem) - memBaseline;
		if (systemUsedMemory < 0) {
			systemUsedMemory = 0;
		}
		timings.put(time, Long.toString(nowTime));
		timings.put(heap, Long.toString(usedHeapMemory));
		timings.put(mem, Long.toString(systemUsedMemory));
	}

	/**
	 * Does nothing when there are no snapshots, so no empty event is logged.
	 */
	public final synchronized void flush() {
		if (timings.isEmpty()) {
			return;
		}
		timings.toString();
		ConfigAndScan.getInstance().logEvent("Flurry.ColdStartTime", 6, timings);
		timings.clear();
	}
}
