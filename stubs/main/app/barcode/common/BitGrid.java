// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.common;

public abstract class BitGrid {
    public int width;
    public int height;

    public abstract boolean get(int x, int y);
}
