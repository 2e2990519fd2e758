/*
 * Keeps one LitePal row per home-screen widget, found by the widget_id it was given, with its size
 * type, content type and the uuid of the content it shows. Static helpers find rows by widget id,
 * by uuid or by schedule label, and turn a row into the category title the widget shows. saveToDB
 * and updateToDB stamp times before writing. getNoNullByWidgetID returns an unsaved row with id 0
 * when none exists; such a row goes through saveToDB, since updateToDB writes by id.
 */
package com.valrovia.todo.DataBase;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;

import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

public class Table_AppWidget extends LitePalSupport {
	private int id;                               //id（自增）
	private String uuid;                          //UUID
	private String createTime;                    //创建时间
	private String updateTime;                    //更新时间
	private int widget_id;                       //小组件id(桌面小组件id)
	private int widget_type;                      //小组件尺寸类型
	private int widgetInfo_type;                  // 小组件内容类型 2收集箱 3今天 4日程标签
	private String widgetInfo_abstract;           // 小组件内容概览（uuid）
	private int dimensionType;                    // 尺寸档位（配置页的 names 下标）
	/**
	 * Rows built in Java start fully opaque.
	 */
	private int backgroundOpacity = 100;          // 背景不透明度 0–100
	private int logoDisplay;                      // 0 显示标志，1 隐藏

	public Table_AppWidget() {}

	/**
	 * Matches only rows with widget_type 1 and content type 4 (schedule label) whose abstract is
	 * this label's uuid.
	 */
	public static List<Table_AppWidget> getByScheduleLabelUUID(String ScheduleLabelUUID) {
		return LitePal.where(
				"widget_type = ? and " +
						"widgetInfo_type = ? and " +
						"widgetInfo_abstract = ?"
				,String.valueOf(1), String.valueOf(4), ScheduleLabelUUID
		).find(Table_AppWidget.class);
	}

	public static Table_AppWidget getByUUID(String UUID) {
		return LitePal.where("uuid = ?", UUID).findFirst(Table_AppWidget.class);
	}

	public static Table_AppWidget getByWidgetID(int ID) {
		return LitePal.where("widget_id = ?", String.valueOf(ID)).findFirst(Table_AppWidget.class);
	}

	/**
	 * The stored row of this widget, or a new unsaved one of the given widget type for it, so that
	 * the configuration screens always have a row to show and save.
	 */
	public static Table_AppWidget getNoNullByWidgetID(int widgetType, int widgetID) {
		Table_AppWidget appWidget = getByWidgetID(widgetID);
		if (appWidget == null) {
			appWidget = new Table_AppWidget();
			appWidget.uuid = AppUtils.generateUuid();
			appWidget.createTime = String.valueOf(System.currentTimeMillis());
			appWidget.widget_id = widgetID;
			// The id stays 0, and saveToDB later replaces the uuid and createTime set here.
			appWidget.widget_type = widgetType;
		}
		return appWidget;
	}

	public static List<Table_AppWidget> getByWidgetIDs(int[] widgetIds) {
		// ValueArrays.joinInts builds the id list, which is placed into the SQL text itself rather
		// than bound as arguments.
		return LitePal.where(String.format("widget_id in (%s)", ValueArrays.joinInts(",", widgetIds)))
				.find(Table_AppWidget.class);
	}

	public static String getScheduleDisplayCategoryByWidgetID(int widgetID) {
		Cursor cursor = LitePal.findBySQL(
				"select widgetinfo_type, widgetinfo_abstract from Table_AppWidget where widget_id = ?"
				, String.valueOf(widgetID));
		try {
		// Only the first matching row is read. With no row, or a content type other than 2, 3 or
		// 4, control falls through to the "全部" (all) title.
		if (cursor.moveToNext()) {
			switch (cursor.getInt(0)) {
				case 2:
					return "收集箱";
				case 3:
					return "今天";
				case 4:
					String uuid = cursor.getString(1);
					// The finally block still closes the cursor after this return.
					return Table_ScheduleLabel.getNameByUUID(uuid);
			}
		}
		} finally {
			cursor.close();
		}
		return "全部";
	}

	public static int[] getWidgetIDsByScheduleLabelUUID(String ScheduleLabelUUID) {
		Cursor cursor = LitePal.findBySQL(
				"select widget_id from Table_AppWidget where " +
						"widget_type = ? and " +
						"widgetInfo_type = ? and " +
						"widgetInfo_abstract = ?"
				, String.valueOf(1), String.valueOf(4), ScheduleLabelUUID);
		// The array is sized from the row count, so each slot takes the row from one moveToNext.
		int[] result = new int[cursor.getCount()];
		for (int i = 0; i < result.length; i++) {
			if (cursor.moveToNext()) {
				result[i] = cursor.getInt(0);
			}
		}
		cursor.close();
		return result;
	}

	public static boolean hasWidget(int widgetID) {
		return LitePal.isExist(Table_AppWidget.class, "widget_id = ?", String.valueOf(widgetID));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Table_AppWidget that = (Table_AppWidget) o;
		// Equality and hashCode use widget_id and uuid only, so two unsaved rows for the same
		// widget with different uuids are unequal.
		return widget_id == that.widget_id &&
				Objects.equals(uuid, that.uuid);
	}

	public int getBackgroundOpacity() {
		return backgroundOpacity;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDimensionType() {
		return dimensionType;
	}

	public int getId() {
		return id;
	}

	public int getLogoDisplay() {
		return logoDisplay;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUuid() {
		return uuid;
	}

	public String getWidgetInfo_abstract() {
		return widgetInfo_abstract;
	}

	public int getWidgetInfo_type() {
		return widgetInfo_type;
	}

	public int getWidget_id() {
		return widget_id;
	}

	public int getWidget_type() {
		return widget_type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uuid, widget_id);
	}

	public boolean saveToDB() {
		// Each call assigns a new uuid and creation time before save().
		this.uuid = AppUtils.generateUuid();
		this.createTime = String.valueOf(System.currentTimeMillis());
		return this.save();
	}

	public void setBackgroundOpacity(int backgroundOpacity) {
		this.backgroundOpacity = backgroundOpacity;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDimensionType(int dimensionType) {
		this.dimensionType = dimensionType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogoDisplay(int logoDisplay) {
		this.logoDisplay = logoDisplay;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWidgetInfo_abstract(String widgetInfo_abstract) {
		this.widgetInfo_abstract = widgetInfo_abstract;
	}

	public void setWidgetInfo_type(int widgetInfo_type) {
		this.widgetInfo_type = widgetInfo_type;
	}

	public void setWidget_id(int widget_id) {
		this.widget_id = widget_id;
	}

	public void setWidget_type(int widget_type) {
		this.widget_type = widget_type;
	}

	@Override
	public String toString() {
		return "Table_AppWidget{" +
				"id=" + id +
				", uuid='" + uuid + '\'' +
				", createTime='" + createTime + '\'' +
				", updateTime='" + updateTime + '\'' +
				", widgetID=" + widget_id +
				", widget_type=" + widget_type +
				", widgetInfo_type=" + widgetInfo_type +
				", widgetInfo_abstract='" + widgetInfo_abstract + '\'' +
				'}';
	}

	public boolean updateToDB() {
		this.updateTime = String.valueOf(System.currentTimeMillis());
		// TextUtils.isEmpty covers both null and "". LitePal's update skips fields that hold
		// default values unless setToDefault names them, so this is what writes the column back to
		// its default.
		if (TextUtils.isEmpty(widgetInfo_abstract)) {
			this.setToDefault("widgetInfo_abstract");
		}
		// update(id) returns the number of rows changed, so false means no row with this id was
		// written.
		return this.update(this.id) > 0;
	}
}
