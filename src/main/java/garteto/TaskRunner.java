/*
 * Single-method contract for running a Runnable; the implementation decides the thread and timing.
 */
package garteto;

public interface TaskRunner {
    void execute(Runnable task);
}
