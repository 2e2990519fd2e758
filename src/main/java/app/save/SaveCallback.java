/*
 * Supplies a MediaScanner.ScanListener that declares no members of its own; ImageSaver passes one
 * when a legacy-path copy succeeds.
 */
package app.save;

import app.media.MediaScanner;

public final class SaveCallback implements MediaScanner.ScanListener {}
