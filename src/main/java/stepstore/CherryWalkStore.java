/*
 * A StepStore kept in its own preferences file for the walk count, so its keys never mix with the
 * run count's store.
 */
package stepstore;

import android.content.Context;
import android.content.SharedPreferences;

public class CherryWalkStore extends StepStore {

    public CherryWalkStore(Context context) {
        super(getPreferences(context));
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("CherryWalkHistory", Context.MODE_PRIVATE);
    }
}
