// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.ean;

import app.barcode.BarcodeType;
import app.barcode.EncodeOption;
import app.barcode.common.BitGrid;

import java.util.Map;

public class EanWriter {
    public BitGrid encode(String contents, BarcodeType format, int width, int height, Map<EncodeOption, ?> hints) {
        return null;
    }
}
