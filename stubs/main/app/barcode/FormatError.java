// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode;

public class FormatError extends Exception {
    public static FormatError getInstance() {
        return new FormatError();
    }
}
