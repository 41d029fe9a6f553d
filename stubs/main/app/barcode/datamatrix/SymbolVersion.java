// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.datamatrix;

public abstract class SymbolVersion {
    public int versionNumber;
    public int totalCodewords;
    public ErrorBlocks errorBlocks;

    public static final class ErrorBlocks {
        public int ecCodewords;
        public ErrorBlock[] blocks;
    }

    public static final class ErrorBlock {
        public int count;
        public int dataCodewords;
    }
}
