/*
 * Static file helpers for creating parent directories, deleting trees depth-first, and reading a
 * whole file into a string; each reports failure through its return value instead of throwing.
 */
package app.metrics;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class FileUtils {

    public static boolean createParentDirs(File file) {
        if (file == null) {
            return false;
        }
        File absoluteFile = file.getAbsoluteFile();
        if (absoluteFile == null) {
            return false;
        }
        // Succeeds when there is no parent, when mkdirs creates it, or when it already exists as a
        // directory; mkdirs returns false for a directory that already exists, hence the
        // isDirectory check.
        File parentFile = file.getParentFile();
        if (parentFile == null || parentFile.mkdirs() || parentFile.isDirectory()) {
            return true;
        }
        "Unable to create persistent dir: ".concat(String.valueOf(parentFile));
        return false;
    }

    public static boolean deleteRecursively(File file) {
        // A plain file is deleted directly.
        if (!file.isDirectory()) {
            return file.delete();
        }
        // Children go first because a directory must be empty before it can be deleted; the first
        // child that fails stops the walk and leaves the rest in place.
        for (String child : file.list()) {
            if (!deleteRecursively(new File(file, child))) {
                return false;
            }
        }
        return file.delete();
    }

    public static String readFileToString(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        file.getAbsolutePath();
        FileInputStream fileInputStream = null;
        StringBuilder sb;
        try {
            fileInputStream = new FileInputStream(file);
            sb = new StringBuilder();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // End of stream gives -1, which stops the loop.
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            // The collected bytes are decoded with the platform default charset by
            // ByteArrayOutputStream.toString.
            sb.append(out.toString());
        } catch (Throwable th) {
            try {
                Log.getStackTraceString(th);
            } finally {
                Utils.closeQuietly(fileInputStream);
            }
            return null;
        }
        Utils.closeQuietly(fileInputStream);
        return sb.toString();
    }
}
