/*
 * Runs one network request on a background thread, chosen by the task id, and reports the outcome
 * through BaseTask's result and message. doInBackground checks for a context and for connectivity.
 * It then dispatches to an ApiService call, or to a helper that stores the ApiResponse in the
 * response field. handleResponse turns that field into success or failure. Request parameters come
 * from the "parram" argument via getParams.
 */
package com.eltabex.ctormodsed.net;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.eltabex.ctormodsed.constants.ParamKeys;

import base.core.lib.http.HttpClient;
import base.core.lib.model.ParamObject;
import base.core.lib.task.TaskListener;
import base.core.lib.task.TaskParam;

public class RequestTask extends BaseApiTask {

    /**
     * Set by whichever branch ran; handleResponse reads it after the switch, so each branch has to
     * assign it.
     */
    ApiResponse response;

    public RequestTask() {
        super();
    }

    public RequestTask(TaskListener observer, int id,
                       Context context) {
        super(observer, id, context);
    }

    @Override
    protected Boolean doInBackground(TaskParam... params) {
        // Without a context no request is made and the task fails with no message.
        if (this.context == null) return failure;
        if (this.context != null && !HttpClient.isNetworkAvailable(this.context)) {
            this.message = "Không có kết nối internet";
            return failure;
        } else {
            // Mapping: 0 all categories, 1 filtered categories, 2 ad settings, 3 like, 4 and 5
            // both post count, 6 comments, 7 save comment, 8 minions, 9 featured, 14 device info
            // and notifications. The helpers' own return values are ignored; the outcome comes
            // from handleResponse. Any other id leaves response as it was, null on a new task, so
            // the task fails.
            switch (taskId) {
                case 0:
                    response = ApiService.getCategories();
                    break;
                case 1:
                    response = ApiService.getCategoryFiltered(getParams());
                    break;
                case 2:
                    response = ApiService.fetchAdSettings(context);
                    break;
                case 3:
                    likePost();
                    break;
                case 4:
                case 5:
                    loadPostCount();
                    break;
                case 6:
                    response = ApiService.getComments(getParams());
                    break;
                case 7:
                    saveComment();
                    break;
                case 8:
                    loadMinions();
                    break;
                case 9:
                    loadFeatured();
                    break;
                case 14:
                    pushDeviceInfo();
                    break;
                default:
                    break;
            }

            return handleResponse();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        super.onPostExecute(done);
    }


    private Boolean loadFeatured() {
        response = ApiService.getFeatured(getParams());
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;

        }
    }

    private Boolean loadMinions() {
        response = ApiService.getMinions(getParams());
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;
        }
    }

    public ParamObject getParams() {
        ParamObject params = getArgument("parram");
        // A missing "parram" argument yields an empty ParamObject, so the ApiService calls get a
        // non-null ParamObject from here.
        return params == null ? new ParamObject() : params;
    }

    @Override
    public RequestTask clone() {
        // The copy is made with the no-arg constructor and only the arguments carry over;
        // listener, id and context are not copied.
        RequestTask requestTask = new RequestTask();
        requestTask.setArguments(getArguments());
        return requestTask;
    }

    public Boolean saveComment() {
        response = ApiService.saveComment(getParams());
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;
        }
    }

    /**
     * Status 1 copies the response's result into the task and succeeds; any other status copies
     * its error into message and fails; a null response fails with no message.
     */
    public boolean handleResponse() {
        if (response != null) {
            if (response.getStatus() == 1) {
                setResult(response.getResult());
            } else {
                this.message = response.getError();
                return failure;
            }
            return success;
        } else {
            return failure;
        }
    }

    public Boolean pushDeviceInfo() {
        // Builds the notification request payload from stored state and device facts; the power
        // manager is needed only for the screen state.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        ParamObject data = new ParamObject();
        data.putString(ParamKeys.LAST_MESSAGE_ID, Prefs.getLastMessageId(context));
        data.putString(ParamKeys.PACKAGE_NAME, "com.eltabex.ctormodsed");
        data.putNumber(ParamKeys.VERSION_CODE, 110);
        data.putString(ParamKeys.COUNTRY, context.getResources().getConfiguration().locale.getCountry().toUpperCase());
        data.putString(ParamKeys.DEVICE_ID, Prefs.getDeviceId(context));

        data.putString(ParamKeys.MANUFACTURER, Build.MANUFACTURER);
        data.putString(ParamKeys.MODEL, Build.MODEL);
        data.putString(ParamKeys.OS_VERSION, Build.VERSION.RELEASE);

        data.putString(ParamKeys.ID_TOKEN, Prefs.getIdToken(context));

        // PowerManager.isInteractive exists from API 20 (KITKAT_WATCH) on, so older devices send
        // no screen state key at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            data.putString(ParamKeys.SCREEN_STATE, !pm.isInteractive() ? "Off" : "On");
        }
        // Before any setTimeLast call this reads the current time, since that is the default in
        // Prefs.
        data.putNumber(ParamKeys.TIME_LAST, Prefs.getTimeLast(context));
        data.putString(ParamKeys.LINK_SHOW, Prefs.getLinkShow(context));
        data.putString(ParamKeys.STATUS_REQUEST_LAST, Prefs.getStatusRequestLast(context));


        response = ApiService.getNotifications(data);
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;
        }

    }

    public Boolean loadPostCount() {
        response = ApiService.getPostCount(getParams());
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;
        }
    }

    public Boolean likePost() {
        response = ApiService.postLike(getParams());
        if (response.getStatus() != 1) {
            this.message = response.getError();
            return failure;
        } else {
            setResult(response.getResult());
            return success;
        }
    }
}
