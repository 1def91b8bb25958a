package app;

/**
 * What the download list's buttons ask of the screen that shows it.
 */
public interface DownloadManager {
    /**
     * Each takes the download id of the row whose button was pressed, as Fetch knows it.
     */
    void pause(int id);

    void resume(int id);

    void retry(int id);

    void delete(int id);
}
