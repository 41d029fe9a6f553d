// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

/** The eight data masks: c(matrix, dimension) flips every masked cell. */
public enum b_2 {
    M0, M1, M2, M3, M4, M5, M6, M7;

    public void c(k9.b_2 matrix, int dimension) {
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (masked(i, j)) {
                    matrix.a(j, i);
                }
            }
        }
    }

    private boolean masked(int i, int j) {
        switch (this) {
            case M0: return ((i + j) & 1) == 0;
            case M1: return (i & 1) == 0;
            case M2: return j % 3 == 0;
            case M3: return (i + j) % 3 == 0;
            case M4: return (((i / 2) + (j / 3)) & 1) == 0;
            case M5: return (i * j) % 6 == 0;
            case M6: return (i * j) % 6 < 3;
            default: return ((i + j + ((i * j) % 3)) & 1) == 0;
        }
    }
}
