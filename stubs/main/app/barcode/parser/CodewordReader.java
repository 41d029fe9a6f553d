// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.parser;

import app.barcode.common.BitGrid;

public class CodewordReader {
    public Object version;
    public Object mappingBits;
    public Object readMask;

    public CodewordReader(BitGrid grid) {
    }

    public int readCorner1(int numRows, int numColumns) {
        return 0;
    }

    public int readCorner2(int numRows, int numColumns) {
        return 0;
    }

    public int readCorner3(int numRows, int numColumns) {
        return 0;
    }

    public int readCorner4(int numRows, int numColumns) {
        return 0;
    }

    public int readUtah(int row, int column, int numRows, int numColumns) {
        return 0;
    }
}
