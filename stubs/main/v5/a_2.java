// Stands in for a Play services internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package v5;

import android.os.IBinder;
import android.os.IInterface;

/** An object handed across a binder: a_3.X gives the wrapper a binder stands for. */
public interface a_2 extends IInterface {
    abstract class a_3 extends android.os.Binder implements a_2 {
        public static a_2 X(IBinder binder) {
            return binder instanceof a_2 ? (a_2) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
