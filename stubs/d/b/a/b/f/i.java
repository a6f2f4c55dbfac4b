package d.b.a.b.f;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Play services' task (not served under this name): get() waits for its result.
 */
public class i<T> extends FutureTask<T> {
    i(Callable<T> callable) {
        super(callable);
    }
}
