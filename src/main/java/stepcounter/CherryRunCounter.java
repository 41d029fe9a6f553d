/*
 * Keeps the run's step count on top of the shared sensor counting, and adds a started flag and a
 * start time. The store's STARTED state seeds the flag at construction. The first sensor event
 * while no count runs sets the flag and stamps the time. Each saveState writes the start time into
 * the counter's own preferences file, apart from the store's file.
 */
package stepcounter;

import android.content.Context;
import android.content.SharedPreferences;

import stepstore.CherryRunStore;
import stepstore.StepStore;

/** The run's step count; its start time is kept in the preferences file named after the counter. */
public class CherryRunCounter extends StepCounter {

    public final CherryRunStore runStore;
    public final SharedPreferences preferences;
    public long startTime;
    public boolean started;

    public CherryRunCounter(Context context, String name) {
        // One store is made here and handed to the private constructor, so the base class and
        // runStore hold the same object.
        this(context, name, new CherryRunStore(context));
    }

    private CherryRunCounter(Context context, String name, CherryRunStore store) {
        super(context, store);
        runStore = store;
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // When no start time was ever saved, the construction time is used.
        startTime = preferences.getLong("startTime", System.currentTimeMillis());
        started = store.state == StepStore.STARTED;
    }

    @Override
    protected boolean counting() {
        return started;
    }

    @Override
    protected void begin(long steps) {
        super.begin(steps);
        started = true;
        startTime = System.currentTimeMillis();
    }

    public void resetCounts() {
        runStore.isAdjSteps = false;
        // Values change in memory only; they reach the preferences file at the next saveState.
        runStore.adjSteps = runStore.beginSteps = runStore.lastSteps = runStore.finalSteps = 0;
        runStore.state = StepStore.STOPPED;
    }

    @Override
    public void saveState() {
        super.saveState();
        preferences.edit().putLong("startTime", startTime).apply();
    }
}
