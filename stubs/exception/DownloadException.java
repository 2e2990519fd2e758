/*
 * Replacement written for this build, part of the downloader replacement (the ixuea downloader is
 * not served here): why a download task could not be built or run. The package is the one the
 * app's callers import.
 */
package exception;

public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
