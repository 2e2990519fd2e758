package app.maintenance;

import android.os.Environment;

import org.litepal.LitePalApplication;

public final class StoragePaths
{
	/**
	 * Static fields and the static block run in source order. appDir must come first, because
	 * dayCoverCropDir and the share paths below concatenate it.
	 */
	public final static String appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/TimeToDo";

	static
	{
		//获取一次应用的外部文件目录
		LitePalApplication.getContext().getExternalFilesDir(null).getPath();
	}

	/**
	 * Each later path is built from an earlier field or by concatenating a File; emojiFontDir and
	 * whiteNoiseDir concatenate the File itself, which adds its path through File.toString.
	 */
	public final static String dayCoverCropDir = appDir + "/coverImg/dayCover/crop";

	/**
	 * 分享图片的存储目录(外部存储/图片)
	 */
	public final static String dayShareDir = appDir + "/share/day";

	/**
	 * 分享图片的临时目录
	 */
	public final static String dayShareTempDir = dayShareDir + "/temp";

	/**
	 * emoji格式文件夹(是字体格式如ttf)
	 */
	public final static String emojiFontDir = LitePalApplication.getContext().getExternalFilesDir(null) + "/EmojiTTF";

	/**
	 * 白噪音文件夹
	 */
	public final static String whiteNoiseDir = LitePalApplication.getContext().getExternalFilesDir(null) + "/WhiteNoise";

	/**
	 * 公共图片目录下的todo文件夹
	 */
	public final static String publicTodoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/todo";

	/**
	 * 日封面裁剪图片目录
	 */
	public final static String todoDayCoverCropDir = publicTodoDir + "/coverImg/dayCover/crop";

	/**
	 * 每日记录封面裁剪图片目录
	 */
	public final static String todoDayRecordCropDir = publicTodoDir + "/coverImg/dayRecord/crop";
}
