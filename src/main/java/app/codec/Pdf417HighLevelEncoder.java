/*
 * Turns PDF417 message segments into codewords, appending each to a StringBuilder as a char that
 * holds either a value below 900 or a prefix codeword. encodeBinary packs bytes six at a time into
 * five base-900 codewords, encodeNumeric converts runs of up to 44 digits through BigInteger, and
 * encodeText maps characters to sub-mode values and packs them in pairs. The static block builds
 * reverse lookup tables from the mixed and punctuation character lists; isMixed and encodeText
 * read them, and a character absent from a list maps to -1.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Text, byte and numeric compaction for PDF417 high-level encoding.
 */
public final class Pdf417HighLevelEncoder {

  public static final byte[] mixedChars = {};
  public static final byte[] punctuationChars = {};
  public static final byte[] mixedIndex = new byte[128];
  public static final byte[] punctuationIndex = new byte[128];
  public static final Charset latin1 = StandardCharsets.ISO_8859_1;

  static {
    // Every slot starts at -1, so looking up a character that is not in the list reads -1. Only
    // positive bytes get an index; 0 is skipped.
    Arrays.fill(mixedIndex, (byte) -1);
    for (int i = 0; i < mixedChars.length; i++) {
      byte b = mixedChars[i];
      if (b > 0) {
        mixedIndex[b] = (byte) i;
      }
    }

    Arrays.fill(punctuationIndex, (byte) -1);
    for (int i = 0; i < punctuationChars.length; i++) {
      byte b = punctuationChars[i];
      if (b > 0) {
        punctuationIndex[b] = (byte) i;
      }
    }
  }

  /**
   * Writes count bytes starting at startpos: first one prefix codeword, then five codewords for
   * each full group of six bytes, then one codeword for each remaining byte. Exactly one byte with
   * startmode 0 selects the single-byte prefix.
   */
  public static void encodeBinary(byte[] bytes, int startpos, int count, int startmode, StringBuilder sb) {
    // a single byte following text compaction uses the shift latch
    if (count == 1 && startmode == 0) {
      sb.append('\u0391');
    } else {
      // A count divisible by six gets its own prefix because every byte then falls into a sixpack;
      // for example, count 12 takes it and count 13 takes the other one.
      if ((count % 6) == 0) {
        sb.append('\u039c');
      } else {
        sb.append('\u0385');
      }
    }

    int idx = startpos;
    // Encode sixpacks
    if (count >= 6) {
      char[] chars = new char[5];
      while ((startpos + count - idx) >= 6) {
        // Six bytes form a 48-bit big-endian value. Masking with 0xff stops negative Java bytes
        // from sign-extending into the long.
        long t = 0;
        for (int i = 0; i < 6; i++) {
          t <<= 8;
          t += bytes[idx + i] & 0xff;
        }
        // Five base-900 digits are enough because 900^5 exceeds 2^48. The digits come out least
        // significant first, so the next loop writes them in reverse.
        for (int i = 0; i < 5; i++) {
          chars[i] = (char) (t % 900);
          t /= 900;
        }
        for (int i = chars.length - 1; i >= 0; i--) {
          sb.append(chars[i]);
        }

        idx += 6;
      }
    }

    // The leftover bytes, fewer than six, each go out as one codeword holding the unsigned value 0
    // to 255; for example, count 8 gives one sixpack and two raw codewords.
    for (int i = idx; i < startpos + count; i++) {
      int ch = bytes[i] & 0xff;
      sb.append((char) ch);
    }
  }

  /**
   * Converts count digits of msg starting at startpos. That range must hold only digits, or the
   * BigInteger constructor throws NumberFormatException.
   */
  public static void encodeNumeric(String msg, int startpos, int count, StringBuilder sb) {
    int idx = 0;
    StringBuilder tmp = new StringBuilder(count / 3 + 1);
    BigInteger num900 = BigInteger.valueOf(900);
    BigInteger zero = BigInteger.valueOf(0);

    while (idx < count) {
      tmp.setLength(0);
      int len = Math.min(44, count - idx);
      // The leading 1 keeps the chunk's leading zeros from being lost in the number; for example,
      // digits 123 become 1123, which is 1*900+223, giving codewords 1 and 223.
      String part = '1' + msg.substring(startpos + idx, startpos + idx + len);
      BigInteger bigint = new BigInteger(part);
      // Repeated division yields base-900 digits least significant first. The do-while guarantees
      // at least one codeword, and the reverse loop below puts them back in most-significant-first
      // order.
      do {
        tmp.append((char) bigint.mod(num900).intValue());
        bigint = bigint.divide(num900);
      }
      while (!bigint.equals(zero));

      for (int i = tmp.length() - 1; i >= 0; i--) {
        sb.append(tmp.charAt(i));
      }

      idx += len;
    }
  }

  /**
   * Encodes count characters from startpos, beginning in initialSubmode (0 alpha, 1 lower, 2
   * mixed, anything else punctuation). It returns the submode in effect at the end so the caller
   * can continue from it.
   */
  public static int encodeText(CharSequence msg,
                        int startpos,
                        int count,
                        StringBuilder sb,
                        int initialSubmode) {
    StringBuilder tmp = new StringBuilder(count);
    int submode = initialSubmode;
    int idx = 0;
    while (true) {
      char ch = msg.charAt(startpos + idx);
      // a latch re-processes the same character in the new submode
      switch (submode) {
        case 0: // alpha
          if (isUpper(ch)) {
            // Space counts as both upper and lower case, so in alpha and lower modes it is sent as
            // 26 rather than as a letter offset; the letters A to Z map to 0 to 25.
            if (ch == ' ') {
              tmp.append((char) 26); //space
            } else {
              tmp.append((char) (ch - 65));
            }
          } else {
            if (isLower(ch)) {
              tmp.append((char) 27); //ll
              submode = 1;
              continue;
            } else if (isMixed(ch)) {
              tmp.append((char) 28); //ml
              submode = 2;
              continue;
            } else {
              // A shift covers only this one character, so the submode is left unchanged and the
              // next character is handled in alpha.
              tmp.append((char) 29); //ps
              tmp.append((char) punctuationIndex[ch]);
            }
          }
          break;
        case 1: // lower
          if (isLower(ch)) {
            if (ch == ' ') {
              tmp.append((char) 26); //space
            } else {
              tmp.append((char) (ch - 97));
            }
          } else {
            if (isUpper(ch)) {
              // An upper-case letter inside lower mode uses a one-character shift and stays in
              // lower, whereas a mixed character latches.
              tmp.append((char) 27); //as
              tmp.append((char) (ch - 65));
            } else {
              if (isMixed(ch)) {
                tmp.append((char) 28); //ml
                submode = 2;
                continue;
              } else {
                tmp.append((char) 29); //ps
                tmp.append((char) punctuationIndex[ch]);
              }
            }
          }
          break;
        case 2: // mixed
          if (isMixed(ch)) {
            tmp.append((char) mixedIndex[ch]);
          } else {
            if (isUpper(ch)) {
              tmp.append((char) 28); //al
              submode = 0;
              continue;
            } else if (isLower(ch)) {
              tmp.append((char) 27); //ll
              submode = 1;
              continue;
            } else {
              // Looks one character ahead. If the next character is also punctuation, latching to
              // punctuation costs less than a shift for each; otherwise a single shift is used.
              if (startpos + idx + 1 < count) {
                char next = msg.charAt(startpos + idx + 1);
                if (punctuationIndex[next] != -1) {
                  submode = 3;
                  tmp.append((char) 25); //pl
                  continue;
                }
              }
              tmp.append((char) 29); //ps
              tmp.append((char) punctuationIndex[ch]);
            }
          }
          break;
        default: // punctuation
          if (punctuationIndex[ch] != -1) {
            tmp.append((char) punctuationIndex[ch]);
          } else {
            // Leaving punctuation always latches back to alpha, where the same character is then
            // classified again.
            tmp.append((char) 29); //al
            submode = 0;
            continue;
          }
          break;
      }

      idx++;
      if (idx >= count) {
        break;
      }
    }

    // pack pairs of sub-mode values into one codeword each
    char h = 0;
    int len = tmp.length();
    // Even positions hold the first value of a pair, and each odd position combines it as
    // first*30+second; for example, 7 and 4 give 214. Every codeword therefore stays at or below
    // 29*30+29 = 899.
    for (int i = 0; i < len; i++) {
      boolean odd = (i % 2) != 0;
      if (odd) {
        h = (char) ((h * 30) + tmp.charAt(i));
        sb.append(h);
      } else {
        h = tmp.charAt(i);
      }
    }

    // With three values, the last one, say 5, has no partner and becomes 5*30+29 = 179.
    if ((len % 2) != 0) {
      // pad an odd count with 29
      h = (char) ((h * 30) + 29);
      sb.append(h);
    }

    // The returned submode reflects latches only, because shifts never change it.
    return submode;
  }

  /**
   * Depends on the table built in the static block; ch must be below 128 to index it.
   */
  public static boolean isMixed(char ch) {
    return mixedIndex[ch] != -1;
  }

  public static boolean isLower(char ch) {
    return ch == ' ' || ch >= 'a' && ch <= 'z';
  }

  public static boolean isUpper(char ch) {
    return ch == ' ' || ch >= 'A' && ch <= 'Z';
  }

  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }
}
