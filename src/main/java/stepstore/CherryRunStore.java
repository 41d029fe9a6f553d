/*
 * A StepStore kept in its own preferences file for the run count, so its keys never mix with the
 * walk count's store.
 */
package stepstore;

import android.content.Context;
import android.content.SharedPreferences;

public class CherryRunStore extends StepStore {

    public CherryRunStore(Context context) {
        super(getPreferences(context));
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("CherryRunHistory", Context.MODE_PRIVATE);
    }
}
