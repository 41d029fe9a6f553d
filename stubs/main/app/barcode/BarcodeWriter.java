// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode;

import app.barcode.common.BitGrid;

import java.util.Map;

public interface BarcodeWriter {
    BitGrid encode(String contents, BarcodeType format, int width, int height, Map<EncodeOption, ?> hints);
}
