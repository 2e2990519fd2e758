/*
 * Wraps a content URI, its ClipDescription and a link URI behind ContentInfoImpl, so callers read
 * them the same way on any API level. On API 25 and above the values live in a platform
 * InputContentInfo. Below that they are held in plain fields. Only the platform variant does real
 * work for requestPermission and unwrap: the compat variant does nothing for the first and returns
 * null for the second.
 */
package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfo {
  public final ContentInfoImpl impl;

  public ContentInfo(Uri newContentUri, ClipDescription newDescription, Uri newLinkUri) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      // Only supported from API 25+
      impl = new PlatformContentInfo(newContentUri, newDescription, newLinkUri);
    } else {
      impl = new CompatContentInfo(newContentUri, newDescription, newLinkUri);
    }
  }

  /**
   * Stores the given implementation as is, with no API-level check, so it is only usable where
   * InputContentInfo exists (API 25 and above).
   */
  public ContentInfo(PlatformContentInfo platCI) {
    impl = platCI;
  }

  public interface ContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
  }

  public static final class PlatformContentInfo implements ContentInfoImpl {
    public final InputContentInfo info;

    /**
     * The cast throws ClassCastException unless newInfo is an InputContentInfo, and unwrap later
     * hands back this same object.
     */
    public PlatformContentInfo(Object newInfo) {
      info = (InputContentInfo) newInfo;
    }

    public PlatformContentInfo(Uri newContentUri, ClipDescription newDescription, Uri newLinkUri) {
      info = new InputContentInfo(newContentUri, newDescription, newLinkUri);
    }

    @Override
    public Uri getContentUri() {
      return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
      return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
      return info.getLinkUri();
    }

    @Override
    public void requestPermission() {
      info.requestPermission();
    }

    @Override
    public Object unwrap() {
      return info;
    }
  }

  public static final class CompatContentInfo implements ContentInfoImpl {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public CompatContentInfo(Uri newContentUri, ClipDescription newDescription, Uri newLinkUri) {
      contentUri = newContentUri;
      description = newDescription;
      linkUri = newLinkUri;
    }

    @Override
    public Uri getContentUri() {
      return contentUri;
    }

    @Override
    public ClipDescription getDescription() {
      return description;
    }

    @Override
    public Uri getLinkUri() {
      return linkUri;
    }

    /**
     * There is no platform object to ask for a permission grant, so this does nothing.
     */
    @Override
    public void requestPermission() {}

    @Override
    public Object unwrap() {
      // Null tells callers that no platform object backs this instance.
      return null;
    }
  }
}
