package rd;

import android.content.Context;

public class ApiTask extends network.ApiTask {
    public ApiTask(Context c) {
        super(c);
    }
}
