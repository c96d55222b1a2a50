/*
 * Routes background decode work through one shared instance. submit hands a task to a pool of two
 * daemon threads, or, while paused, parks it in held. resumeRequests clears paused and then passes
 * every parked task to the pool in arrival order. All three calls lock the instance, so a submit
 * cannot fall between a resume clearing paused and draining held.
 */
package imageloader;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs picture decodes on two worker threads. While requests are paused (a list flinging), new
 * decodes wait and run when requests resume.
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * Daemon threads never keep the process alive on their own.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Runnable> held = new ArrayList<Runnable>();
    private boolean paused;

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public synchronized void pauseRequests(Activity activity) {
        paused = true;
    }

    public synchronized void resumeRequests(Activity activity) {
        paused = false;
        for (Runnable task : held) {
            executor.execute(task);
        }
        held.clear();
    }

    public synchronized void submit(Runnable task) {
        if (paused) {
            held.add(task);
        } else {
            executor.execute(task);
        }
    }
}
