/*
 * Grid of bytes stored row-major as cells[y][x], so every accessor takes x first and then y.
 */
package app.grid;

/**
 * 2D byte matrix with cell setters/getters
 */
public final class ByteMatrix {

  public final byte[][] cells;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    // Out-of-range x or y throws ArrayIndexOutOfBoundsException in the accessors.
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }

  public void set(int x, int y, int value) {
    // The value is narrowed to a byte, so 256 stores 0 and 255 reads back as -1.
    cells[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    cells[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Two characters per cell; the builder grows when the row newlines push past this.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = cells[y];
      for (int x = 0; x < width; x++) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            // Any value other than 0 or 1, such as -1, prints as two spaces.
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
