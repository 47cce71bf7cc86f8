/* Working replacement of base.core.lib.task.TaskListener, written from its callers in this project. */
package base.core.lib.task;

public interface TaskListener {
    void onSuccess(int id, Object result, String message);

    void onFailure(int id, String error);
}
