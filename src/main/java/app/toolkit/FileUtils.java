/*
 * Static file helpers for local paths, plus one lookup of a remote file's size. Paths are plain
 * strings checked with TextUtils.isEmpty, and deleteRecursively builds on deleteFile. deleteFile
 * uses java.nio Files on API 26+ and File.delete below that, and copyFile makes the same API
 * split. Failures are printed, or turned into false or 0, rather than thrown.
 */
package app.toolkit;

import android.os.Build;
import android.text.TextUtils;


import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;

public final class FileUtils {
    // 递归删除目录
    public static void deleteRecursively(String absolutePath) {
        // Only an existing directory is processed; a plain file path or a missing path returns
        // without deleting anything.
        if (TextUtils.isEmpty(absolutePath)) return;
        File file = new File(absolutePath);
        if (!file.exists()) return;
        if (!file.isDirectory()) return;

        // Children are removed first, depth-first, because a directory can only be deleted once it
        // is empty; the directory itself is deleted last.
        File[] files = file.listFiles();
        if (!ValueArrays.isEmptyArray(files)) {
            for (File f : files) {
                if (f.isFile()) {
                    deleteFile(f.getPath());
                } else if (f.isDirectory()) {
                    deleteRecursively(f.getPath());
                }
            }
        }

        deleteFile(file.getPath());
    }

    /**
     * 删除文件 or 目录
     *
     * @param absolutePath 文件真实地址
     * @return Files.deleteIfExists()
     */
    public static boolean deleteFile(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) return false;
        // On API 26+, deleteIfExists returns false for a missing path, and an IOException, such as
        // one for a non-empty directory, also yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return !TextUtils.isEmpty(absolutePath) && Files.deleteIfExists(Paths.get(absolutePath));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return new File(absolutePath).delete();
        }
    }

    /**
     * Creates the directory and any missing parents when the path does not exist. An existing path
     * is left as it is, whether it is a directory or a file.
     */
    public static void createDirectory(String absolutePath) {
        File dir = new File(absolutePath);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
            }
        } else {
            if (dir.mkdirs()) {
            } else {
            }
        }
    }

    //创建文件夹及其中的 .nomedia 目录
    public static void createNoMediaDir(String absolutePath) {
        File dir = new File(absolutePath);
        if (!dir.exists()) dir.mkdirs();
        // .nomedia is created as a directory inside the target; its presence makes the Android
        // media scanner skip the folder.
        File hiddenDir = new File(dir, ".nomedia");
        if (!hiddenDir.exists()) hiddenDir.mkdirs();

        if (hiddenDir.exists()) {
        } else {
        }
    }

    /**
     * 将文件大小转为人类可读的形式，如5MB 3GB
     */
    public static String formatFileSize(int size) {
        // Scales by powers of 1024 and prints two decimals; e.g. 1536 becomes 1536/1024.0 = 1.5
        // and prints as 1.50KB. The GB branch is reached from 1073741824 up, since an int stays
        // just under 2 GB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) return "0B";
        if (size < 1024) return df.format(size) + "B";
        if (size < (1024 * 1024)) return df.format((size / 1024.0)) + "KB";
        if (size < (1024 * 1024 * 1024)) return df.format(size / (1024 * 1024.0)) + "MB";
        return df.format(size / (1024 * 1024 * 1024.0)) + "GB";
    }

    /**
     * @param uri 文件网络地址
     * @return 文件大小
     */
    public static int getRemoteFileLength(String uri) {
        // Returns 0 for an empty or malformed URI and for a failed connection. Otherwise it
        // returns the Content-Length the server reports, which HttpURLConnection gives as -1 when
        // unknown.
        if (TextUtils.isEmpty(uri)) return 0;
        URL u = null;
        try {
            u = new URL(uri);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (u == null) return 0;

        int fileLength = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            fileLength = conn.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection is released whether or not the length was read.
            if (conn != null) conn.disconnect();
        }

        return fileLength;
    }

    public static void copyFile(File srcFile, File destFile) {
        File uFile = srcFile;
        File tFile = destFile;
        // API 26+ copies with REPLACE_EXISTING. Older versions transfer through file channels,
        // which also overwrite because FileOutputStream truncates the target. Errors are only
        // printed, so a failed copy is not reported to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                java.nio.file.Files.copy(uFile.toPath(), tFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = new FileInputStream(uFile).getChannel();
                outChannel = new FileOutputStream(tFile).getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size()); // 核心：文件通道传输
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inChannel != null) inChannel.close();
                    if (outChannel != null) outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Closes c, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param absolutePath 文件真实地址
     */
    public static boolean fileExists(String absolutePath) {
        // A null or empty path counts as missing.
        if (TextUtils.isEmpty(absolutePath)) return false;
        File file = new File(absolutePath);
        return file.exists();
    }
}
