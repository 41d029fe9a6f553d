/*
 * Counts the day's walk steps over the shared sensor counting, in the walk store's file. running
 * starts true when the store was saved mid-count, so events continue that count. Otherwise the
 * first event begins a count and sets it. BootHelper.resume reads it to decide whether to start
 * the counter again.
 */
package vd;

import android.content.Context;

import stepcounter.StepCounter;
import stepstore.CherryWalkStore;
import stepstore.StepStore;

/** The day's walk step count. */
public class CherryWalkCounter extends StepCounter {

    public final CherryWalkStore walkStore;
    public boolean running;

    public CherryWalkCounter(Context context, String name) {
        this(context, new CherryWalkStore(context));
    }

    private CherryWalkCounter(Context context, CherryWalkStore store) {
        super(context, store);
        walkStore = store;
        running = store.state == StepStore.STARTED;
    }

    @Override
    protected boolean counting() {
        return running;
    }

    @Override
    protected void begin(long steps) {
        super.begin(steps);
        running = true;
    }
}
