package app.concurrent;

/**
 * Gives process-wide access to one ThreadPools object, created lazily on the first getInstance
 * call.
 */
public final class AppExecutors {

    public static AppExecutors instance;
    /**
     * Built with the instance, so the pools exist as soon as getInstance first returns.
     */
    public final ThreadPools executors = new ThreadPools();

    public static AppExecutors getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

}
