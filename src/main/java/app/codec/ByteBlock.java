/*
 * Fixed-size row of module values, each 1 or 0, written in order from position by appendBit.
 */
package app.codec;

public final class ByteBlock {
  public final byte[] data;
  public int position;

  public ByteBlock(int maxSize) {
    data = new byte[maxSize];
    position = 0;
  }

  public void appendBit(boolean bit, int count) {
    for (int i = 0; i < count; i++) {
      data[position++] = (byte) (bit ? 1 : 0);
    }
  }
}
