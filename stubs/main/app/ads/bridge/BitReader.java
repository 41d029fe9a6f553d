// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.ads.bridge;

public class BitReader {
    public int byteOffset;
    public int bitOffset;

    public BitReader(byte[] bytes, int unused) {
    }

    public int readBits(int numBits) {
        return 0;
    }

    public int available() {
        return 0;
    }
}
