/*
 * Process-wide settings holder backed by an MMKV store with the ID "globalConfig". getInstance
 * creates it lazily using double-checked locking on the class. On construction, if the MMKV store
 * has no keys, the SharedPreferences file of the same name is imported, so earlier settings carry
 * over. loadDayWebPresetImages is a one-time migration guarded by a float version key: it inserts
 * a Table_Image row for each web preset URI not yet stored with origin 1 and classify 1, then
 * records version 1.0.
 */
package app.maintenance;

import android.content.Context;
import android.database.Cursor;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import com.valrovia.todo.DataBase.Table_Image;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.litepal.LitePal;

public final class GlobalConfig
{
	/**
	 * volatile is required for the double-checked locking in getInstance: it stops another thread
	 * from seeing a non-null reference to a GlobalConfig whose prefs field has not been written
	 * yet.
	 */
	public static volatile GlobalConfig instance;

	public final MMKV prefs;

	public GlobalConfig(Context context)
	{
		prefs = MMKV.mmkvWithID("globalConfig");

		final String lastBoot = "lastBoot";
		prefs.getLong(lastBoot, -1L);

		//为空就拿一次
		if (ValueArrays.isEmptyArray(prefs.allKeys()))
		{//导入sp
			prefs.importFromSharedPreferences(context.getSharedPreferences("globalConfig", Context.MODE_PRIVATE));
		}
	}

	/**
	 * Holds the application context rather than the caller's context, so an Activity passed in
	 * here is not kept alive by the singleton.
	 */
	public static GlobalConfig getInstance(Context context)
	{//双重检查锁定模式
		if (instance == null)
		{//避免还没有加锁之前，实例产生了两个对象
			synchronized (GlobalConfig.class)
			{
				if (instance == null)
				{//如果是空值，才新建实例
					//使用ApplicationContext对象
					instance = new GlobalConfig(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public void loadDayWebPresetImages()
	{
		// The stored version defaults to 0 when absent, so any value below 1.0 runs the migration.
		// Once 1.0 is saved, every later call skips the whole block.
		if (prefs.getFloat("loadDayWebPresetImageVersion", 0) < 1.0f)
		{
			//获得预设背景集合
			List<String> list = Table_Image.getWebPresetUriList();
			String sql_tag_006 = "select originuri from Table_Image where origin = ? and classify = ?";
			Cursor cursor = LitePal.findBySQL(sql_tag_006
					, String.valueOf(1),
					String.valueOf(1));
			// Each stored originuri removes one matching entry. Example: presets [a, b, c] with b
			// already in the table leaves [a, c], so only two rows are inserted.
			while (cursor.moveToNext())
			{
				String originUri = cursor.getString(0);
				list.remove(originUri);
			}
			cursor.close();
			// The version is written only after the loop, so a failure partway through reruns the
			// migration next time. The query step above keeps rows already saved from being
			// inserted twice.
			for (String uri : list)
			{
				Table_Image table_image = new Table_Image();
				// The creation time is stored as epoch milliseconds in decimal string form.
				table_image.setCreateTime(String.valueOf(System.currentTimeMillis()));
				table_image.setUuid(AppUtils.generateUuid());
				table_image.setOrigin(1);
				table_image.setClassify(1);
				table_image.setOriginUri(uri);
				table_image.save();
			}

			//保存小版本号
			prefs.putFloat("loadDayWebPresetImageVersion", 1.0f);
		}
	}
}
