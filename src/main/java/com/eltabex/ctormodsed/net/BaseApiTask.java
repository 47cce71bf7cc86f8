/*
 * Base for this package's request tasks: a BaseTask tagged with TaskMarker, with both constructors
 * passed straight to BaseTask.
 */
package com.eltabex.ctormodsed.net;

import android.content.Context;

import base.core.lib.task.BaseTask;
import base.core.lib.task.TaskListener;

public class BaseApiTask extends BaseTask implements TaskMarker {

    public BaseApiTask() {
        super();
    }

    public BaseApiTask(TaskListener observer, int id,
                       Context context) {
        super(observer, id, context);
    }
}
