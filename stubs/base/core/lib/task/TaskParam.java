/* Working replacement of base.core.lib.task.TaskParam, written from its callers in this project. */
package base.core.lib.task;

public class TaskParam {
}
