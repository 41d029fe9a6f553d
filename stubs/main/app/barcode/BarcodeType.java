// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode;

public enum BarcodeType {
    EAN_13,
    UPC_A
}
