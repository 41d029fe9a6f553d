/*
 * Defers an ApiRequest: running it creates a ChallengeKeyTask on the owner's WebBridge2 with that
 * bridge's context and executes it with this single request.
 */
package app.webview;

import network.ApiRequest;

public class ExecuteTaskRunnable implements Runnable {
    public final WebBridge2.ChallengeCreateTask owner;
    public final ApiRequest task;

    public ExecuteTaskRunnable(WebBridge2.ChallengeCreateTask owner, ApiRequest task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        WebBridge2 bridge = this.owner.bridge;
        bridge.new ChallengeKeyTask(bridge.context).execute(new ApiRequest[]{this.task});
    }
}
