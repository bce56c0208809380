/*
 * Keeps a growable sequence of bits packed 32 per int, with bit i sitting in word i/32 at position
 * i mod 32 from the least significant end. Each append reserves room with ensureCapacity, sets the
 * bit, then advances size.
 */
package app.bitset;

import java.util.Arrays;

/** An array of bits. */
final public class BitArray implements Cloneable {
    public int[] words;
    /**
     * Count of bits appended so far; words may have room for more.
     */
    public int size;

    public BitArray () {
        words = new int [1];
        size = 0;
    }

    public void addBit(boolean repeat) {
        ensureCapacity(size + 1);
        if (repeat) {
            words[size / 32] |= 1 << (size & 0x1F);
        }
        ++size;
    }

    public void addAll(BitArray r) {
        final int rsize = r.size;
        ensureCapacity(size + rsize);
        for (int i = 0; i < rsize; ++i) {
            addBit(r.getBit(i));
        }
    }

    /**
     * Appends the low numBits bits of value, highest first: value 5 with numBits 3 appends true,
     * false, true.
     */
    public void addBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            addBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public Object clone () throws CloneNotSupportedException {
        return new BitArray ((int []) words.clone(), size);
    }

    /**
     * Grows to exactly (n + 31) / 32 words and keeps existing bits: n 33 with one word allocates
     * two.
     */
    public final void ensureCapacity (int n) {
        if (n > (words.length << 5)) {
            final int [] newbits = new int [(n + 31) / 32];
            System.arraycopy (words, 0, newbits, 0, words.length);
            words = newbits;
        }
    }

    public boolean getBit(int i) {
        // Not checked against size; bit 37 is word 1, position 5.
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        return size == other.size && Arrays.equals(words, other.words);
    }

    /** @return the minimum number of bytes needed to hold the bits of this BitArray. */
    public int getSizeInBytes() { return (size+7)/8; }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    /**
     * Stores the given array itself, shared with the caller.
     */
    public BitArray (int [] words, int size) {
        this.words = words;
        this.size = size;
    }

    /**
     * Writes X or a dot per bit, with a space before each group of eight.
     */
    public String toString () {
        StringBuilder sb = new StringBuilder(size + size / 8 + 1);
        for (int i = 0; i < size; i++) {
          if ((i & 0x07) == 0) {
            sb.append(' ');
          }
          sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }
}
