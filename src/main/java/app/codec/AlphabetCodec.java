/*
 * Appends encoded values as chars to a StringBuilder, from text, raw bytes or decimal digits.
 * encodeChunk sorts each character into one of four modes: capitals and space, lower case and
 * space, reverseA symbols and reverseB symbols. It emits latch or shift values when the mode
 * changes, packs the values two per char and returns the mode it ends in, so a following call can
 * start from it. writeBytes and encodeDecimal both turn their input into base-900 values.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class AlphabetCodec {
    public static final byte[] alphabetA = new byte[0];
    public static final byte[] alphabetB = new byte[0];

    /**
     * reverseA and reverseB map a character code below 128 to its position in alphabetA or
     * alphabetB, or to -1 when the character is absent. encodeChunk indexes them with the
     * character itself, so any character it meets that is not a letter or space must be below 128.
     */
    public static final byte[] reverseA = new byte[128];
    public static final byte[] reverseB = new byte[128];

    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(reverseA, (byte) -1);
        for (int i = 0; i < alphabetA.length; i++) {
            byte sym = alphabetA[i];
            if (sym > 0) {
                reverseA[sym] = (byte) i;
            }
        }

        Arrays.fill(reverseB, (byte) -1);
        for (int i = 0; i < alphabetB.length; i++) {
            byte sym = alphabetB[i];
            if (sym > 0) {
                reverseB[sym] = (byte) i;
            }
        }
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    /**
     * Encodes count characters from start, beginning in the given mode, and returns the mode in
     * effect at the end. A shift covers one character: 27 for a capital in mode 1, or 29 for a
     * reverseB symbol. A latch changes mode, and the loop then continues without advancing, so the
     * same character is classified again in the new mode. One character is read even when count is
     * 0.
     */
    public static int encodeChunk(CharSequence seq, int start, int count,
                                  StringBuilder out, int mode) {
        StringBuilder buf = new StringBuilder(count);

        int offset = 0;
        byte code;

        while (true) {
            char ch = seq.charAt(start + offset);

            // Example from mode 0 with "aB": 'a' latches with 27 and then gives 0 in mode 1, and
            // 'B' is shifted as 27, 1. So buf is 27, 0, 27, 1, it is packed as 810 and 811, and
            // mode 1 is returned.
            switch (mode) {
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            buf.append((char) 26);
                        } else {
                            buf.append((char) (ch - 'a'));
                        }
                    } else if (isUpperOrSpace(ch)) {
                        buf.append((char) 27);
                        buf.append((char) (ch - 'A'));
                    } else if (reverseA[ch] != -1) {
                        buf.append((char) 28);
                        mode = 2;
                        continue;
                    } else {
                        buf.append((char) 29);
                        buf.append((char) reverseB[ch]);
                    }
                    break;

                case 2:
                    if ((code = reverseA[ch]) != -1) {
                        buf.append((char) code);
                    } else if (isUpperOrSpace(ch)) {
                        buf.append((char) 28);
                        mode = 0;
                        continue;
                    } else if (isLowerOrSpace(ch)) {
                        buf.append((char) 27);
                        mode = 1;
                        continue;
                    } else if (start + offset + 1 >= count || reverseB[seq.charAt(start + offset + 1)] == -1) {
                        buf.append((char) 29);
                        buf.append((char) reverseB[ch]);
                    } else {
                        buf.append((char) 25);
                        mode = 3;
                        continue;
                    }
                    break;

                // Mode 3 or any other value: a character without a reverseB entry emits 29,
                // returns to mode 0 and is classified again there.
                default:
                    if ((code = reverseB[ch]) != -1) {
                        buf.append((char) code);
                    } else {
                        buf.append((char) 29);
                        mode = 0;
                        continue;
                    }
                    break;

                case 0:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            buf.append((char) 26);
                        } else {
                            buf.append((char) (ch - 'A'));
                        }
                    } else if (isLowerOrSpace(ch)) {
                        buf.append((char) 27);
                        mode = 1;
                        continue;
                    } else if (reverseA[ch] != -1) {
                        buf.append((char) 28);
                        mode = 2;
                        continue;
                    } else {
                        buf.append((char) 29);
                        buf.append((char) reverseB[ch]);
                    }
                    break;
            }

            offset++;
            if (offset >= count) {
                // Pairs of values are packed as high * 30 + low; an odd tail is padded with 29.
                int len = buf.length();
                char prev = 0;
                for (int i = 0; i < len; i++) {
                    if (i % 2 != 0) {
                        prev = (char) (buf.charAt(i) + prev * '\u001e');
                        out.append(prev);
                    } else {
                        prev = buf.charAt(i);
                    }
                }
                // With an odd count the last value becomes the high half and 29 the low half, so a
                // lone 26 becomes 26 * 30 + 29 = 809.
                if (len % 2 != 0) {
                    out.append((char) ((prev * '\u001e') + 29));
                }
                return mode;
            }
        }
    }

    // Every six bytes become five base-900 codewords; the remainder is written one byte per codeword.
    public static void writeBytes(byte[] data, int length, int mode, StringBuilder out) {
        int i = 0;
        int offset = 0;
        char[] buffer = new char[5];

        // The leading value is 913 for a single byte in mode 0, else 924 when length is a multiple
        // of six, else 901; mode affects nothing else here.
        out.append(length == 1 && mode == 0 ? (char) 913 : length % 6 == 0 ? (char) 924 : (char) 901);

        if (length >= 6) {
            // i stays 0, so the loop runs while at least six bytes remain from offset. Each group
            // is read big-endian into 48 bits, which always fit in five base-900 digits because
            // 900^5 exceeds 2^48. The digits are written most significant first, so bytes 00 00 00
            // 00 03 84 give val 900 and codewords 0, 0, 0, 1, 0.
            for (i = 0; i + length - offset >= 6; offset += 6) {
                long val = 0L;
                for (int j = 0; j < 6; j++) {
                    val = (val << 8) + (data[offset + j] & 0xFF);
                }
                for (int j = 0; j < 5; j++) {
                    buffer[j] = (char) (val % 900L);
                    val /= 900L;
                }
                for (int j = 4; j >= 0; j--) {
                    out.append(buffer[j]);
                }
            }
        }

        // The remainder of fewer than six bytes goes out as one unsigned byte value per codeword,
        // so length 8 gives the header, five codewords and then two more.
        while (i + length > offset) {
            out.append((char) (data[offset] & 0xFF));
            offset++;
        }
    }

    // Digits are taken in groups of up to 44, prefixed with 1 and written in base 900.
    public static void encodeDecimal(int start, int len, String digits, StringBuilder out) {
        StringBuilder sb = new StringBuilder(len / 3 + 1);

        BigInteger big = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);

        int digCount;
        for (int i = 0; i < len; i += digCount) {
            digCount = Math.min(44, len - i);
            sb.setLength(0);

            // The leading 1 keeps leading zeros: "000123" becomes 1000123 = 1*900^2 + 211*900 +
            // 223 and is written as 1, 211, 223. Any non-digit character makes the BigInteger
            // constructor throw NumberFormatException.
            String extracted = "1" + digits.substring(start + i, start + i + digCount);
            BigInteger num = new BigInteger(extracted);

            do {
                sb.append((char) num.mod(big).intValue());
                num = num.divide(big);
            } while (!num.equals(zero));

            for (int j = sb.length() - 1; j >= 0; j--) {
                out.append(sb.charAt(j));
            }
        }
    }
}
