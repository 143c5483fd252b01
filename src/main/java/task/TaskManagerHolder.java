package task;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Acts on a running download by task id. The buttons offer it in the running states, where their
 * label reads "pause".
 */
public class TaskManagerHolder {

    public static class Holder {
        public static final TaskManagerHolder instance = new TaskManagerHolder();
    }

    public static TaskManagerHolder getInstance() {
        return Holder.instance;
    }

    /**
     * Pauses the task. A paused task shows "continue", and that button starts it again.
     */
    public void pauseTask(int taskId) {
        FileDownloader.getImpl().pause(taskId);
    }
}
