/*
 * Receives a loaded image file as a load target and copies it into public storage, showing a toast
 * when loading starts, on failure and on success. On API 29 and above it inserts a MediaStore
 * image row under the Pictures directory and streams the bytes into that Uri, deleting the row if
 * writing fails. Below API 29 it copies the file with FileChannel into a folder under external
 * storage and then starts a MediaScanner on the copy. Both paths name the file with the current
 * millisecond time plus the suffix from MimeTypes, inside the folder named by the shared
 * DownloadConfig instance.
 */
package app.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.k_2;

import app.download.DownloadConfig;
import app.download.Strings;

import app.media.MediaScanner;
import app.target.BaseTarget;
import app.toast.Toaster;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class ImageSaver extends BaseTarget {

  public final Context context;

  public ImageSaver(Context context) {
    this.context = context;
  }

  @Override public void onResourceReady(Object resource) {
    // The resource must be a File; any other type throws ClassCastException here, before any save
    // is attempted.
    File file = (File) resource;
    saveFile(file);
  }

  @Override public void onLoadFailed(Drawable errorDrawable) {
    String msg = context.getString(Strings.toast_save_failed);
    Toaster.show(context, msg);
  }

  @Override public void onLoadStarted(Drawable placeholder) {
    String msg = context.getString(Strings.toast_start_download);
    Toaster.show(context, msg);
  }

  @Override public void saveFile(File file) {
    DownloadConfig config = DownloadConfig.Holder.INSTANCE;
    // The default is written back into the shared config object, so later reads of folderName also
    // see Download.
    if (TextUtils.isEmpty(config.folderName)) {
      config.folderName = "Download";
    }
    String label = config.folderName;
    // Two saves in the same millisecond with the same suffix produce the same file name.
    String fileName = "" + System.currentTimeMillis();
    String suffix = MimeTypes.getImageType(file.getAbsolutePath());
    String localFileName = fileName + "." + suffix;
    // The MediaStore RELATIVE_PATH column exists only from API 29, so older versions take the
    // plain file-copy branch.
    if (Build.VERSION.SDK_INT >= 29) {
      ContentResolver resolver = context.getContentResolver();
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, localFileName);
      values.put(MediaStore.Images.ImageColumns.DESCRIPTION, localFileName);
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + suffix);
      // 设置 Media.RELATIVE_PATH 之后，文件将自动保存到对应的目录：
      // Environment.DIRECTORY_PICTURES/label
      values.put(MediaStore.Images.Media.RELATIVE_PATH,
          Environment.DIRECTORY_PICTURES + "/" + label + "/");
      // 插入媒体库后返回对应的 Uri，
      // 然后就可以通过 openOutputStream() 获取输出流写入下载的文件
      Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      BufferedInputStream fis = null;
      OutputStream os = null;
      try {
        fis = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
        // openOutputStream() 返回一个输出流，对应的文件就是之前新建的 Uri 对应的文件
        if (uri != null) {
          os = resolver.openOutputStream(uri);
        }
        if (os != null) {
          byte[] buffer = new byte[4096];
          int len;
          while ((len = fis.read(buffer)) != -1) {
            os.write(buffer, 0, len);
          }
          os.flush();
        } else {
          // A null Uri or a null stream becomes an IOException, so it takes the same cleanup path:
          // the inserted row, if there is one, is deleted and the failure toast is shown.
          throw new IOException("Output stream unavailable");
        }
        String msg = context.getString(Strings.toast_save_success,
            Environment.DIRECTORY_PICTURES + "/" + label
        );
        Toaster.show(context, msg);
      } catch (IOException e) {
        e.printStackTrace();
        if (uri != null) {
          resolver.delete(uri, null, null);
        }
        String msg = context.getString(Strings.toast_save_failed);
        Toaster.show(context, msg);
      } finally {
        // Both streams are closed here whatever the outcome; a close failure is only printed and
        // does not change the toast already shown.
        if (os != null) {
          try {
            os.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      String destPath = Environment.getExternalStorageDirectory() + "/" + label + "/";
      // realPath is used only to pre-create the target file; the copy below builds its own path
      // from destPath and localFileName.
      String realPath = k_2.j(destPath, localFileName);
      // 路径为 null 或全是空白时不创建目标文件
      boolean blank = true;
      if (realPath != null) {
        int length = realPath.length();
        for (int i = 0; i < length; i++) {
          if (!Character.isWhitespace(realPath.charAt(i))) {
            blank = false;
            break;
          }
        }
      }
      File dest = null;
      if (!blank) {
        dest = new File(realPath);
      }
      // An existing file at realPath is deleted first, and if that deletion fails nothing is
      // created; the parent must already be a directory or be creatable.
      if (dest != null && (!dest.exists() || dest.delete())) {
        File parent = dest.getParentFile();
        if (parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs())) {
          try {
            dest.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      boolean result = false;
      // destPath always contains at least "/" from the concatenation, so this block, and with it
      // the copy, always runs.
      if (!TextUtils.isEmpty(destPath)) {
        File destFile = new File(destPath);
        if (destFile.exists()) {
          destFile.delete();
        } else {
          try {
            destFile.mkdirs();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        File mFile = new File(destPath + localFileName);
        if (mFile.exists()) {
          mFile.delete();
        } else {
          try {
            mFile.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
          inputChannel = new FileInputStream(file).getChannel();
          outputChannel = new FileOutputStream(mFile).getChannel();
          // Copies from position 0 for the source's full size in one call; result becomes true
          // only when no IOException is thrown before this point.
          inputChannel.transferTo(0, inputChannel.size(), outputChannel);
          result = true;
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          result = false;
        } catch (IOException e) {
          e.printStackTrace();
          result = false;
        } finally {
          if (inputChannel != null) {
            try {
              inputChannel.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (outputChannel != null) {
            try {
              outputChannel.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
      if (result) {
        String msg = context.getString(Strings.toast_save_success, destPath);
        Toaster.show(context, msg);
        // The scan runs only after a successful copy, and it targets the same path the channel
        // wrote to.
        new MediaScanner(context, destPath + localFileName, new SaveCallback());
      } else {
        String msg = context.getString(Strings.toast_save_failed);
        Toaster.show(context, msg);
      }
    }
  }

}
