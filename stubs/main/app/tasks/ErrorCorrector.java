// Stands in for a ZXing internal (DataMatrix decoder, UPC-A writer) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.tasks;

import app.barcode.galois.GaloisField;
import app.barcode.galois.ReedSolomonError;

public class ErrorCorrector {
    public ErrorCorrector(GaloisField field) {
    }

    public void decode(int[] received, int twoS) throws ReedSolomonError {
    }
}
