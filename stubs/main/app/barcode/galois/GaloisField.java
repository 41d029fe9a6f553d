// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.galois;

public final class GaloisField {
    public static final GaloisField DATA_MATRIX = new GaloisField();
}
