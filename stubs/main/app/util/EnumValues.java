// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.util;

public final class EnumValues {
    public static int ordinal(int mode) {
        return mode;
    }
}
