package stepstore;

import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * A step counter's saved state, in its own preferences file: the sensor's total when the count began
 * (beginSteps) and at its last event (lastSteps), and the count set over them (adjSteps, while
 * isAdjSteps): after a reboot, or by the server.
 */
public class StepStore {

    public static final int EMPTY = 0, STARTED = 1, STOPPED = 2;
    static final String[] STATES = {"EMPTY", "STARTED", "STOPPED"};

    public final SharedPreferences preferences;
    public boolean isAdjSteps;
    public long adjSteps, beginSteps, lastSteps, finalSteps;
    public int state;

    public StepStore(SharedPreferences preferences) {
        this.preferences = preferences;
        isAdjSteps = preferences.getBoolean("iaSteps", false);
        adjSteps = preferences.getLong("aSteps", 0);
        beginSteps = preferences.getLong("bSteps", 0);
        lastSteps = preferences.getLong("lSteps", 0);
        finalSteps = preferences.getLong("fSteps", 0);
        state = Math.max(EMPTY, Arrays.asList(STATES).indexOf(preferences.getString("state", "EMPTY")));
    }

    public long getFinalSteps() {
        return lastSteps - beginSteps + (isAdjSteps ? adjSteps : 0);
    }

    /** A count that ran ends here; a count set while none ran (a reboot's carry, the server's) is kept. */
    public void begin(long steps) {
        if (state == STARTED) {
            isAdjSteps = false;
            adjSteps = 0;
        }
        beginSteps = steps;
    }

    public void save() {
        finalSteps = getFinalSteps();
        preferences.edit()
                .putBoolean("iaSteps", isAdjSteps)
                .putLong("aSteps", adjSteps)
                .putLong("bSteps", beginSteps)
                .putLong("lSteps", lastSteps)
                .putLong("fSteps", finalSteps)
                .putString("state", STATES[state])
                .apply();
    }
}
