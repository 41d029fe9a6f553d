package vd;

import android.content.Context;

/** The run service's name for stepcounter.CherryRunCounter. */
public class CherryRunCounter extends stepcounter.CherryRunCounter {

    public CherryRunCounter(Context context, String name) {
        super(context, name);
    }
}
