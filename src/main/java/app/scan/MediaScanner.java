/*
 * Builds media entries from the regular files directly inside one directory and wraps them into a
 * folder summary. scanDirectory filters each file by the configured choose mode, MIME filter, GIF
 * setting and duration limits. It reads size, dimensions and duration through MediaUtils, and
 * derives an id from an MD5 hash of the absolute path. buildGroup calls scanDirectory, sorts the
 * result and takes the first item as the folder's cover data. Both read the shared
 * MediaPickerConfig singleton, so its settings must be in place before a scan.
 */
package app.scan;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.CompressAndDayHelper;

import app.util.DebugFlags;
import app.util.MediaUtils;

import app.sorting.ComparatorAscending;

import app.config.MediaPickerConfig;

import app.model.LocalMediaFolder;
import app.model.MediaInfo;
import app.model.MediaItem;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public final class MediaScanner {
  /**
   * 扫描目录下的媒体文件
   *
   * @param path 目标目录
   * @return 媒体文件集合
   * @throws IOException if an I/O error occurs
   */
  public static ArrayList<MediaItem> scanDirectory(Context context, String path) throws IOException {
    // A null or empty path yields null rather than an empty list, and buildGroup treats that as no
    // folder. A missing directory or a failed listing yields an empty list instead.
    if (TextUtils.isEmpty(path)) {
      return null;
    }

    ArrayList<MediaItem> media = new ArrayList<>();

    File folder = new File(path);
    if (folder.exists()) {
      // Only non-directory entries are listed, so subfolders are never scanned. listFiles returns
      // null when the path is not a directory or an I/O error occurs, which the next check turns
      // into an empty result.
      File[] files = folder.listFiles(pathname -> !pathname.isDirectory());
      if (files == null) {
        return media;
      }

      MediaPickerConfig config = MediaPickerConfig.getInstance();

      MessageDigest digest;
      // If MD5 is unavailable, digest stays null and each id falls back to the file's modification
      // time in seconds, so the scan still completes.
      try {
        digest = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        digest = null;
      }

      for (File file : files) {
        String mimeType = MediaUtils.getMimeType(file.getAbsolutePath());
        // 按选择模式筛选
        switch (config.chooseMode) {
          // Modes 1, 2 and 3 each require a different helper check on the MIME type (V0, W0 or S0)
          // and skip the file when it fails; any other mode passes every file on to the next
          // filters.
          case 1:
            if (!CompressAndDayHelper.V0(mimeType)) {
              continue;
            }
            break;
          case 2:
            if (!CompressAndDayHelper.W0(mimeType)) {
              continue;
            }
            break;
          case 3:
            if (!CompressAndDayHelper.S0(mimeType)) {
              continue;
            }
            break;
          default:
            break;
        }
        // 文件类型筛选
        if (config.mimeTypeFilter != null && config.mimeTypeFilter.size() > 0) {
          if (!config.mimeTypeFilter.contains(mimeType)) {
            continue;
          }
        }
        // 是否忽略gif
        if (!config.showGif && CompressAndDayHelper.T0(mimeType)) {
          continue;
        }

        String path1 = file.getAbsolutePath();

        long fileSize = file.length();

        long id;
        if (digest != null) {
          // digest() returns the hash and resets the digest, so each id depends only on that
          // file's path. The 16-byte hash is read as a positive number, and longValue keeps its
          // low 64 bits.
          digest.update(path1.getBytes());
          id = new BigInteger(1, digest.digest()).longValue();
        } else {
          id = file.lastModified() / 1000L;
        }

        long bucketId = CompressAndDayHelper.C1(folder.getName().hashCode());
        // Modification time is kept in whole seconds with the milliseconds dropped, e.g. 12,345 ms
        // becomes 12.
        long dateTime = file.lastModified() / 1000L;

        long duration; // 时长
        int width; // 宽度
        int height; // 高度
        // Files passing W0 or S0 take width, height and duration from the matching MediaUtils
        // call; every other file gets its dimensions from getImageInfo and a duration of 0.
        if (CompressAndDayHelper.W0(mimeType)) {
          // 视频类型
          MediaInfo mediaInfo = MediaUtils.getVideoInfo(context, path1);
          width = mediaInfo.width;
          height = mediaInfo.height;
          duration = mediaInfo.duration;
        } else if (CompressAndDayHelper.S0(mimeType)) {
          // 音频类型
          MediaInfo mediaInfo = MediaUtils.getAudioInfo(context, path1);
          width = mediaInfo.width;
          height = mediaInfo.height;
          duration = mediaInfo.duration;
        } else {
          MediaInfo mediaInfo = MediaUtils.getImageInfo(context, path1);
          width = mediaInfo.width;
          height = mediaInfo.height;
          duration = 0;
        }

        // 视频、音频筛选
        if (CompressAndDayHelper.W0(mimeType) || CompressAndDayHelper.S0(mimeType)) { // 视频，音频需要对时长筛选
          // 时长小于设置的最小时长，跳过
          if (config.minDuration > 0 && duration < config.minDuration) {
            continue;
          }
          // 时长大于设置的最大时长，跳过
          if (config.maxDuration > 0 && duration > config.maxDuration) {
            continue;
          }

          // 跳过部分损坏的文件
          // 时长 == 0 || 大小 <= 0, 跳过
          if (duration == 0 || fileSize <= 0) {
            continue;
          }
        }

        // The absolute path is passed twice, and the directory name becomes the parent folder name
        // that buildGroup later copies.
        MediaItem mediaInfo = MediaItem.create(id, path1, path1,
                file.getName(), folder.getName(),
                duration, config.chooseMode, mimeType, width, height,
                fileSize, bucketId, dateTime);
        // debugPath is filled only while debug flags are enabled and is null otherwise.
        mediaInfo.debugPath = DebugFlags.isEnabled() ? path1 : null;

        media.add(mediaInfo);
      }
    }
    return media;
  }

  /**
   * @param path 传入的媒体文件集合父目录
   * @return 封装后的实体类 {@link LocalMediaFolder }
   * @throws IOException if an I/O error occurs
   */
  public static LocalMediaFolder buildGroup(Context context,String path) throws IOException {
    ArrayList<MediaItem> list = scanDirectory(context,path);
    LocalMediaFolder localMediaFolder = null;
    // A null or empty scan leaves the result null, so callers get no folder for an empty
    // directory.
    if (list != null && list.size() > 0) {
      // 文件集合排序
      Collections.sort(list, new ComparatorAscending(3));
      // The sort with ComparatorAscending(3) must come before this lookup, because the first
      // element after sorting supplies the folder's cover path, MIME type and bucket id.
      MediaItem mediaInfo = list.get(0);

      localMediaFolder = new LocalMediaFolder();
      localMediaFolder.folderName = mediaInfo.parentFolderName;
      localMediaFolder.firstPath = mediaInfo.path;
      localMediaFolder.firstMimeType = mediaInfo.mimeType;
      localMediaFolder.bucketId = mediaInfo.bucketId;
      // count equals the size of mediaList, which holds the same sorted list.
      localMediaFolder.count = list.size();
      localMediaFolder.mediaList = list;
    }
    return localMediaFolder;
  }
}
