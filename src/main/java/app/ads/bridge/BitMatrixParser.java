/*
 * Gathers three unrelated roles into one class: reading bits from a k9.b_2 grid, reporting an
 * error once, and showing an ad through a MediationAdapter. Each constructor puts different types
 * into the three Object fields, and each method casts them to the types it expects, so a method
 * works only on an instance built by the matching constructor. readFormatInfo and readVersion
 * cache their results in formatInfo and cachedVersion. applyDataMask does nothing until formatInfo
 * is set. The done flag swaps coordinates in appendBit, blocks repeat error reports and picks the
 * adapter's show method.
 */
package app.ads.bridge;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

public class BitMatrixParser implements AdShowHandler, ga.f_2 {

    public Object formatInfo;
    public Object matrix;
    public Object cachedVersion;
    public boolean done = false;

    public BitMatrixParser() {
    }

    /**
     * Show role: matrix holds the config, cachedVersion the adapter, and done chooses
     * showAlternate over showDefault.
     */
    public BitMatrixParser(AdConfig config, MediationAdapter adapter, boolean flag) {
        this.matrix = config;
        this.cachedVersion = adapter;
        this.formatInfo = null;
        this.done = flag;
    }

    /**
     * Error role: the report methods read the name from the source in matrix and send events to
     * the callback in cachedVersion.
     */
    public BitMatrixParser(ErrorMessages messages, ErrorSource source, com.google.android.gms.internal.ads.u1_2 callback) {
        this.formatInfo = messages;
        this.matrix = source;
        this.cachedVersion = callback;
        this.done = false;
    }

    public BitMatrixParser(ParserState formatInfo) {
        this.formatInfo = formatInfo;
        this.matrix = null;
        this.cachedVersion = null;
        this.done = false;
    }

    public BitMatrixParser(Collection keys, Map extras,
                          String adapterClassName, boolean flag) {
        this.matrix = keys;
        this.cachedVersion = extras;
        this.formatInfo = adapterClassName;
        this.done = flag;
    }

    public BitMatrixParser(Object baseMatrix, HostBinding activity) {
        this.matrix = baseMatrix;
        this.cachedVersion = activity;
        this.formatInfo = null;
        this.done = false;
    }

    public BitMatrixParser(k9.b_2 bitMatrix) {
        int dimension = bitMatrix.b;
        // Accepts only dimensions of at least 21 that leave remainder 1 after division by 4: 21
        // and 25 pass, 23 fails because 23 & 3 is 3. done keeps its false default, so appendBit
        // reads without swapping.
        if (dimension < 21 || (dimension & 0x03) != 0x01) {
            throw rethrow(c9.f_2.a());
        }
        this.matrix = bitMatrix;
    }

    public da.e_2 readFormatInfo() {
        if (this.formatInfo != null) {
            return (da.e_2) this.formatInfo;
        }

        int dimension = ((k9.b_2) matrix).b;
        int formatInfoBits1 = 0;

        // Read top-left format info bits
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = appendBit(i, 8, formatInfoBits1);
        }
        formatInfoBits1 = appendBit(7, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 7, formatInfoBits1);
        
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = appendBit(8, j, formatInfoBits1);
        }

        // Read top-right/bottom-left pattern
        int formatInfoBits2 = 0;
        // The second 15-bit word reads row 8 from the last column down to dimension-7, then column
        // 8 from row dimension-8; for dimension 21 these are columns 20 to 14 and rows 13 to 20.
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = appendBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = appendBit(i, 8, formatInfoBits2);
        }

        da.e_2 decodeInfo = da.e_2.a(formatInfoBits1, formatInfoBits2);
        if (decodeInfo != null) {
            this.formatInfo = decodeInfo;
            return decodeInfo;
        }
        // Try with mask
        decodeInfo = da.e_2.a(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        this.formatInfo = decodeInfo;
        
        if (decodeInfo == null) {
            throw rethrow(c9.f_2.a());
        }
        
        return decodeInfo;
    }

    public da.h_2 readVersion() {
        if (cachedVersion != null) {
            return (da.h_2) cachedVersion;
        }

        int dimension = ((k9.b_2) matrix).b;
        // Dimension 21 gives 1 and 41 gives 6; values up to 6 come from da.h_2.d without reading
        // bits and without caching.
        int provisionalVersion = (dimension - 17) / 4;
        
        if (provisionalVersion <= 6) {
            return da.h_2.d(provisionalVersion);
        }

        int versionBits = 0;
        // For dimension 45 the loops cover columns 36, 35 and 34 across six rows, 18 bits; the
        // second pass reads the same cells with the coordinates swapped.
        int ijMin = dimension - 11;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = appendBit(j, i, versionBits);
            }
        }
        
        da.h_2 dfVersion = da.h_2.b(versionBits);
        // A decoded value is kept only when its c() equals the dimension; otherwise the second
        // copy is tried before the exception is raised.
        if (dfVersion != null && dfVersion.c() == dimension) {
            this.cachedVersion = dfVersion;
            return dfVersion;
        }
        
        // Read the second copy of the version information
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }
        
        dfVersion = da.h_2.b(versionBits);
        if (dfVersion != null && dfVersion.c() == dimension) {
            this.cachedVersion = dfVersion;
            return dfVersion;
        }
        
        throw rethrow(c9.f_2.a());
    }

    // Reads the bit transposed while the matrix is mirrored
    public int appendBit(int i, int j, int bitIndex) {
        boolean bit = done ? 
            ((k9.b_2) matrix).b(j, i) : 
            ((k9.b_2) matrix).b(i, j);
        // Shifts the running value left and puts the new bit at the bottom: from 0, reading true,
        // false, true gives 1, 2, 5.
        return bit ? (bitIndex << 1) | 0x1 : bitIndex << 1;
    }

    public void applyDataMask() {
        if (formatInfo == null) {
            return; // Safety check
        }
        // Field b of the stored format info indexes da.b_2.values(), so it must lie within that
        // enum's range.
        da.b_2 dataMask = da.b_2.values()[((da.e_2) formatInfo).b];
        k9.b_2 bitMatrix = (k9.b_2) matrix;
        int dimension = bitMatrix.b;
        dataMask.c(bitMatrix, dimension);
    }

    public void mirror() {
        int height = ((k9.b_2) matrix).a;
        // Visits each pair above the diagonal once and calls a on both (y,x) and (x,y) only when
        // the two reads differ.
        for (int x = 0; x < height; x++) {
            for (int y = x + 1; y < ((k9.b_2) matrix).b; y++) {
                if (((k9.b_2) matrix).b(x, y) != ((k9.b_2) matrix).b(y, x)) {
                    ((k9.b_2) matrix).a(y, x);
                    ((k9.b_2) matrix).a(x, y);
                }
            }
        }
    }

    public synchronized void reportError(int n) {
        // Holding the lock while checking and setting done lets only the first report from either
        // method reach dispatchError.
        if (this.done) {
            return;
        }
        this.done = true;

        final String domain = ((ErrorSource) this.matrix).name;
        final String responseId = ErrorMessages.describe(domain, n);

        final t4.f2_2 error = new t4.f2_2(
            n,
            responseId,
            "undefined",
            null,
            null
        );
        dispatchError(error);
    }

    public synchronized void reportErrorMessage(int n, String str) {
        if (this.done) {
            return;
        }
        this.done = true;
        
        // A null message falls back to the text reportError builds from the source name and code.
        String msg = str != null ? str : ErrorMessages.describe(((ErrorSource) matrix).name, n);
        
        final t4.f2_2 error = new t4.f2_2(
            n,
            msg,
            "undefined",
            null,
            null
        );
        dispatchError(error);
    }

    public synchronized void dispatchError(t4.f2_2 error) {
        // The event type is 3 when the flag is true and 1 otherwise.
        int type = ((Boolean) t4.l_2.d.c.a(Flags.ERROR_EVENT_TYPE_THREE)).booleanValue() ? 3 : 1;
        ((com.google.android.gms.internal.ads.u1_2) cachedVersion).c(new ErrorEvent(type, error));
    }

    @Override
    public void show(boolean flag, Context context, ShowListener listener) throws AdShowException {
        boolean shown;
        // Anything thrown by the adapter is wrapped in AdShowException, and a false return raises
        // one as well.
        try {
            final MediationAdapter adapter = (MediationAdapter) cachedVersion;
            shown = done
                ? adapter.showAlternate(new v5.b_2(context))
                : adapter.showDefault(new v5.b_2(context));
        } catch (Throwable t) {
            throw new AdShowException(t);
        }
        if (!shown) {
            throw new AdShowException("Adapter failed to show.");
        }
        // The AdConfig constructor leaves formatInfo null, so onShown runs only after formatInfo
        // is assigned separately, with the suppress flag false and config mode 2.
        if (formatInfo == null) {
            return;
        }
        if (!(Boolean) t4.l_2.d.c.a(Flags.SUPPRESS_SHOW_CALLBACK) && ((AdConfig) matrix).mode == 2) {
            ((ShowCallback) formatInfo).onShown();
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked exception leave without a throws clause;
        // callers write throw rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
