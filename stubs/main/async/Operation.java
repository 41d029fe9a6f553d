// Stands in for a library asynchronous operation: whether it succeeded, its result, and chaining a continuation.
package async;

import java.util.concurrent.Executor;

public interface Operation {
    boolean succeeded();

    Object result();

    Operation chain(Executor executor, OperationContinuation continuation);
}
