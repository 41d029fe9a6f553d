// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.datamatrix;

public final class TextDecoder {
    public static char[] C40_BASIC;
    public static char[] C40_SHIFT2;
    public static char[] TEXT_BASIC;
    public static char[] TEXT_SHIFT2;
    public static char[] TEXT_SHIFT3;

    public static void parseTwoBytes(int firstByte, int secondByte, int[] result) {
    }

    public static int unrandomize255(int randomized, int position) {
        return 0;
    }
}
