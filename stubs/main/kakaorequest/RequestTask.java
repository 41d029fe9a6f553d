// Stands in for the Kakao SDK's request task: its job hands the checked feed message to the handler.
package kakaorequest;

import kakaoapi.ValidateRequest;
import kakaoparse.ResponseParser;
import kakaoshare.ShareResponseHandler;
import kakaotask.BaseTask;

public class RequestTask extends BaseTask {
    public RequestTask(ExecutorRequestRunner runner, ShareResponseHandler handler, ValidateRequest request, ResponseParser<?> parser) {
        job = () -> handler.deliver(request.message);
    }
}
