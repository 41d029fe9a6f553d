// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.barcode.common;

import java.util.List;

public class DecodedResult {
    public DecodedResult(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel) {
    }
}
