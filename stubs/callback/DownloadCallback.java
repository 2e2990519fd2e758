/*
 * Replacement written for this build, part of the downloader replacement (the ixuea downloader is
 * not served here): what a download task reports, on the main thread. The package is the one the
 * app's callers import. The downloader reports start, progress, completion and errors; the other
 * events come from pausing, resuming, cancelling and retrying, which nothing asks for.
 */
package callback;

import exception.DownloadException;

public interface DownloadCallback {

    void onStart();

    /** progress bytes of size written so far; size is -1 when the server doesn't say. */
    void onProgress(long progress, long size);

    void onComplete();

    void onError(DownloadException e);

    default void onPause() {
    }

    default void onResume() {
    }

    default void onCancel() {
    }

    default void onRetry() {
    }
}
