/* Working replacement of lib.common.core.network.RequestCallback: a TaskListener whose callers override both calls. */
package lib.common.core.network;

import base.core.lib.task.TaskListener;

public class RequestCallback implements TaskListener {
    @Override
    public void onSuccess(int id, Object result, String message) {
    }

    @Override
    public void onFailure(int id, String error) {
    }
}
