// Stand-in for the client of the device's messaging service: each request is answered at once with a copy of itself.
package cloudmessaging;

import android.os.Bundle;

import tasks.Task;

public final class RpcClient {
    public Task send(Bundle request) {
        return new Task(new Bundle(request), null);
    }
}
