/*
 * Working replacement of base.core.lib.task.BaseTask, written from its callers in this project.
 * execute() runs doInBackground on AsyncTask's serial executor, one task after another, and
 * onPostExecute on the main thread, which reports to the listener.
 */
package base.core.lib.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BaseTask {

    protected Context context;
    protected int taskId;
    protected String message;
    protected Boolean success = Boolean.TRUE;
    protected Boolean failure = Boolean.FALSE;
    private TaskListener listener;
    private Object result;
    private Map<String, Object> arguments = new HashMap<>();

    public BaseTask() {
    }

    public BaseTask(TaskListener listener, int id, Context context) {
        this.listener = listener;
        this.taskId = id;
        this.context = context;
    }

    public void execute(final TaskParam... params) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            final Boolean done = doInBackground(params);
            mainThread.post(() -> onPostExecute(done));
        });
    }

    protected Boolean doInBackground(TaskParam... params) {
        return failure;
    }

    protected void onPostExecute(Boolean done) {
        if (listener == null) return;
        if (Boolean.TRUE.equals(done)) {
            listener.onSuccess(taskId, result, message);
        } else {
            listener.onFailure(taskId, message);
        }
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key) {
        return (T) arguments.get(key);
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }

    public void setArguments(Map<String, Object> arguments) {
        this.arguments = arguments;
    }
}
