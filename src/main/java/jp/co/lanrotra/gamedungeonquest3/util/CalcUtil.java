/*
 * Parses semicolon-separated integer strings into lists of single values or fixed-size groups, and
 * also has arithmetic and random helpers. Each parser returns null, not an empty list, when the
 * input is null or empty, when any number is bad, or when no whole group is found. dataPublish
 * writes the format that dataParseS1 reads. All random helpers draw from the one Random in r,
 * which is created on first use.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CalcUtil {
    public static final String SEP = ";";
    /**
     * This field is public and created lazily, so setting a seeded Random here before any call
     * makes every RndIs, RndInt and RndFloat result repeatable.
     */
    public static Random r = null;
    /**
     * A non-numeric part, as in "1;x", throws inside the loop and the whole result becomes null
     * rather than a partial list.
     */
    public static List<Integer> dataParseS1(String data) {
        List<Integer> result = null;
        try {
            if (data == null || data.length() <= 0) {
                return null;
            }
            String[] parts = data.split(SEP);
            for (int ii = 0; ii < parts.length; ii++) {
                int value = Integer.valueOf(parts[ii]);
                // The list is created only when the first value arrives, so input such as ";" that
                // splits into no parts returns null.
                if (result == null) {
                    result = new ArrayList<Integer>();
                }
                result.add(value);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    /**
     * @param data "1;1;2;1;3;1"
     * @return 1-1 2-1 3-1 というような行列を返す。
     */
    public static List<int[]> dataParseS2(String data) {
        List<int[]> result = null;
        try {
            if (data == null || data.length() <= 0) {
                return null;
            }
            String[] parts = data.split(SEP);
            // Stopping at length minus 1 drops an odd trailing value: "1;1;2" gives only {1,1}.
            for (int ii = 0; ii < parts.length - 1; ii += 2) {
                int value1 = Integer.valueOf(parts[ii]);
                int value2 = Integer.valueOf(parts[ii + 1]);
                int[] subResult = {value1, value2};
                if (result == null) {
                    result = new ArrayList<int[]>();
                }
                result.add(subResult);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    public static List<int[]> dataParseS3(String data) {
        List<int[]> result = null;
        try {
            if (data == null || data.length() <= 0) {
                return null;
            }
            String[] parts = data.split(SEP);
            // A trailing part that cannot fill a whole triple is ignored: "1;2;3;4" gives just
            // {1,2,3}.
            for (int ii = 0; ii < parts.length - 2; ii += 3) {
                int value1 = Integer.valueOf(parts[ii]);
                int value2 = Integer.valueOf(parts[ii + 1]);
                int value3 = Integer.valueOf(parts[ii + 2]);
                int[] subResult = {value1, value2, value3};
                if (result == null) {
                    result = new ArrayList<int[]>();
                }
                result.add(subResult);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    public static List<int[]> dataParseS4(String data) {
        List<int[]> result = null;
        try {
            if (data == null || data.length() <= 0) {
                return null;
            }
            String[] parts = data.split(SEP);
            // Only whole groups of four are read, so five parts give one group and the fifth part
            // is dropped.
            for (int ii = 0; ii < parts.length - 3; ii += 4) {
                int value1 = Integer.valueOf(parts[ii]);
                int value2 = Integer.valueOf(parts[ii + 1]);
                int value3 = Integer.valueOf(parts[ii + 2]);
                int value4 = Integer.valueOf(parts[ii + 3]);
                int[] subResult = {value1, value2, value3, value4};
                if (result == null) {
                    result = new ArrayList<int[]>();
                }
                result.add(subResult);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * {1,2,3} becomes "1;2;3" because the separator goes before every element except the first;
     * null or empty input gives "".
     */
    public static String dataPublish(int[] data) {
        String result = "";
        String sep = "";
        if (data != null) {
            for (int ii : data) {
                result += sep + ii;
                sep = SEP;
            }
        }
        
        return result;
    }
    
    /**
     * Counts decimal digits by dividing by 10 until nothing is left: 1234 gives 4, and zero or a
     * negative number gives 0.
     */
    public static int digits(int m) {
        int n = 0;
        while (m > 0) {
            ++n;
            m /= 10;
        }
        return n;
    }
    
    /**
     * Returns how far s*n exceeds p, or 0 if it does not: with the example values, 60*4=240 and
     * 240-200=40.
     */
    public static int leftOut(int s, int n, int p) {
        //n=4 p=200 s=60 min(0, 200-60*4)
        return -Math.min(0,  p - s*n);
    }

    public static boolean RndIs(int per) {
        return RndIs(per, 100);
    }
    /**
     * True when a draw from 0 to max-1 is below per, so the chance is per/max; with the default
     * max of 100, per 30 means 30 percent. max must be positive or nextInt throws.
     */
    public static boolean RndIs(int per, int max) {
        return (per > RndInt(max));
    }
    public static boolean RndIs(float per) {
        return (per > RndFloat());
    }

    //0～n-1 の間の数字を返す。
    public static int RndInt(int n) {
        if(r == null) {
            r = new Random();
        }
        return r.nextInt(n);
    }

    //0～1 の間の数字を返す。
    public static float RndFloat() {
        if(r == null) {
            r = new Random();
        }
        return r.nextFloat();
    }

    /**
     * Sums the UTF-16 code units, so "AB" and "BA" both give 65+66=131, null gives 0, and int
     * addition wraps on very long strings.
     */
    public static int StrToCharInt(String arg) {
        int charInt = 0;
        if(arg == null) {
            return charInt;
        }
        for(int ii = 0; ii < arg.length(); ii++) {
            charInt = charInt + arg.charAt(ii);
        }
        return charInt;
    }

}
