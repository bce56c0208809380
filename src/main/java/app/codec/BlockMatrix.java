package app.codec;

public final class BlockMatrix {

  public final ByteBlock[] blocks;
  public final int blockColumns;
  public final int blockHeight;
  public int currentBlock;

  public BlockMatrix(int rowCount, int columnCount) {
    int symbolHeight = 17 * columnCount;
    blocks = new ByteBlock[rowCount];
    int length = blocks.length;
    for (int i = 0; i < length; i++) {
      // row width in modules
      blocks[i] = new ByteBlock((columnCount + 4) * 17 + 1);
    }
    blockHeight = symbolHeight;
    blockColumns = rowCount;
    currentBlock = -1;
  }

  public ByteBlock getCurrentBlock() {
    return blocks[currentBlock];
  }

  public byte[][] toByteMatrix(int moduleWidth, int moduleHeight) {
    byte[][] matrix = new byte[blockColumns * moduleHeight][blockHeight * moduleWidth];
    // iterate over all module rows
    int matrixSize = blockColumns * moduleHeight;
    for (int row = 0; row < matrixSize; row++) {
      // rows are stored in reverse order
      int invertedRowIndex = matrixSize - row - 1;
      // get the ByteBlock describing the current module row
      ByteBlock block = blocks[row / moduleHeight];
      // get the total number of modules in this row
      int rowSize = moduleWidth * block.data.length;
      byte[] rowBits = new byte[rowSize];
      int rowBitsLength = rowBits.length;
      for (int col = 0; col < rowBitsLength; col++) {
        // get bit from byte-coded row
        rowBits[col] = block.data[col / moduleWidth];
      }
      matrix[invertedRowIndex] = rowBits;
    }
    return matrix;
  }
}
