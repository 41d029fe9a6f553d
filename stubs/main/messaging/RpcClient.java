// Stands in for the messaging SDK's RPC client.
package messaging;

import android.os.Bundle;

import async.Operation;

public interface RpcClient {
    Operation send(Bundle request);
}
