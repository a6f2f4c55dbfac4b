package d.b.a.b.f;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' task helpers: e(value) a done task, c(executor, callable) a task
 * that runs the callable on the executor.
 */
public final class l {
    public static <T> i<T> e(T value) {
        i<T> task = new i<>(() -> value);
        task.run();
        return task;
    }

    public static <T> i<T> c(Executor executor, Callable<T> callable) {
        i<T> task = new i<>(callable);
        executor.execute(task);
        return task;
    }
}
