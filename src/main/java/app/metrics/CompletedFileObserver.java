/*
 * Watches a path and reacts when a file is written and then closed. The event's file name is
 * resolved against FilePaths.getBaseDir(), not against the observed path. If that file exists, a
 * CompletedFilesTask for it is run asynchronously through the listener, which must also be a
 * CompletedFileProvider.
 */
package app.metrics;

import android.os.Build;
import android.os.FileObserver;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import text.Strings;

public final class CompletedFileObserver extends FileObserver {
	public String path;
	public CompletedFileListener listener;

	/**
	 * FileObserver's File constructor requires API 29 or higher, which this annotation enforces at
	 * build time.
	 */
	@RequiresApi(api = Build.VERSION_CODES.Q)
	public CompletedFileObserver(File file, CompletedFileListener completedListener) {
		super(file);
		this.path = file.getAbsolutePath();
		this.listener = completedListener;
	}

	public CompletedFileObserver(String path, CompletedFileListener completedListener) {
		super(path);
		this.path = path;
		this.listener = completedListener;
	}

	@Override
	public final void onEvent(int event, String file) {
		// The platform can report some events with a null name; those carry no file to resolve, so
		// they are ignored.
		if (file==null) {
			return;
		}
		// The event is a bit mask, so CLOSE_WRITE is detected even when other flags are set with
		// it.
		if ((event & FileObserver.CLOSE_WRITE) != 0) { // The element file in the directory was written to and closed
			Strings.append(new StringBuilder(), path, "/", file, " is written and closed\n");
			// Throws ClassCastException if the listener is not a CompletedFileProvider, and
			// requireNonNull then throws if it is null.
			CompletedFileProvider provider = (CompletedFileProvider) listener;
			Objects.requireNonNull(provider);
			String baseDir = FilePaths.getBaseDir();
			File completed = new File(new StringBuilder(baseDir).append(File.separator).append(file).toString());
			if (completed.exists()) {
				// The list always holds exactly the one file found.
				List files = Arrays.asList(new File[]{completed});
				if (files != null && files.size() != 0) {
					provider.runAsync(new CompletedFilesTask(provider, files));
				}
			}
		}
	}
}
