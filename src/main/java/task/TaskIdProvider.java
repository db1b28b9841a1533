/*
 * Two methods returning a Play services Task: fetchTask, which takes a reset flag, and getId.
 */
package task;

import com.google.android.gms.tasks.Task;

/**
 * 获取TaskId接口
 */
public interface TaskIdProvider {

    public Task fetchTask(boolean reset);

    public Task getId();
}
