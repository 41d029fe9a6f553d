// Stands in for the messaging SDK's continuation that gives an operation's result bundle.
package messaging;

import async.Operation;
import async.OperationContinuation;

public class BundleExtractor implements OperationContinuation {
    public static final BundleExtractor INSTANCE = new BundleExtractor();

    @Override
    public Object apply(Operation operation) {
        return operation.result();
    }
}
