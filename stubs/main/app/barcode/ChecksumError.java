// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode;

public class ChecksumError extends Exception {
    public static ChecksumError getInstance() {
        return new ChecksumError();
    }
}
