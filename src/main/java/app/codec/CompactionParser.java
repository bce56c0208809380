/*
 * Maps the four compaction names AUTO, TEXT, BYTE and NUMERIC to 1 through 4; null throws
 * NullPointerException and any other name throws IllegalArgumentException.
 */
package app.codec;

import java.util.Objects;

/**
 * Maps compaction mode names to their numeric values.
 */
public final class CompactionParser {

  public static int parse(String compaction) {
    Objects.requireNonNull(compaction, "Name is null");
    switch (compaction) {
      case "AUTO":
        return 1;
      case "TEXT":
        return 2;
      case "BYTE":
        return 3;
      case "NUMERIC":
        return 4;
    }
    throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(compaction));
  }
}
