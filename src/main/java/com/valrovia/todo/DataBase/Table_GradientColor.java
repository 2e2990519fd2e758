/*
 * Stores two- or three-stop colour gradients as LitePal rows, each with a uuid, a creation time
 * and a type: custom (0) or deprecated (-1). Constructors and save helpers copy the first two or
 * three entries of a colour array into the colour columns, and getColors reads them back. supply
 * seeds the gradient_v1 presets when the database version is below 1. deleteByUUID first checks
 * whether any Table_Day row points at the gradient's uuid. A referenced gradient is only flagged
 * deprecated so its row remains for those days, and an unreferenced one is deleted.
 */
package com.valrovia.todo.DataBase;

import android.content.ContentValues;
import android.text.TextUtils;

import com.valrovia.todo.DataBase.day.Table_Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import timeline.GradientColor;

public class Table_GradientColor extends LitePalSupport {
	// 类型：自定义
	public static final int type_common = 0;
	// 类型：废弃
	public static final int type_deprecate = -1;
	// 旧值版本：V1版本
	public static final String[][] gradient_v1 = new String[][]{
			{"#CCFDA2", "#7DDAF1"}, {"#0199E2", "#27E8CD"},
			{"#4D3CD8", "#EBD0ED"}, {"#FF5084", "#F4DDD4"},
			{"#E3EEFF", "#F3E7E9"}, {"#A2FDFA", "#FADE93"}
	};
	private int id;
	private String uuid;

	private String createTime;
	private String firstColor;
	private String secondColor;
	private String thirdColor;
	/**
	 * The default 0 equals type_common, so new rows count as custom unless set otherwise.
	 */
	private int type;

	public Table_GradientColor() {

	}

	public Table_GradientColor(GradientColor color) {
		// A third colour is copied only when the array has exactly three entries.
		if (!ValueArrays.isEmptyArray(color.colors)) {
			this.firstColor = color.colors[0];
			this.secondColor = color.colors[1];
			if (color.colors.length == 3) {
				this.thirdColor = color.colors[2];
			}
		}
	}

	public Table_GradientColor(String[] colors) {
		// Arrays shorter than two leave every colour null, and entries after the third are
		// ignored.
		if (colors.length >= 2) {
			this.firstColor = colors[0];
			this.secondColor = colors[1];
			if (colors.length >= 3) {
				this.thirdColor = colors[2];
			}
		}
	}

	public Table_GradientColor(String firstColor, String secondColor) {
		this.firstColor = firstColor;
		this.secondColor = secondColor;
	}

	public Table_GradientColor(String firstColor, String secondColor, String thirdColor) {
		this.firstColor = firstColor;
		this.secondColor = secondColor;
		this.thirdColor = thirdColor;
	}

	/**
	 * True when any Table_Day row carries this uuid in gradient_uuid.
	 */
	public static boolean checkRelatedByUUID(String uuid) {
		return LitePal.isExist(Table_Day.class,
				"gradient_uuid is not null and gradient_uuid = ?",
				uuid);
	}

	public static boolean deleteByUUID(String uuid) {
		// The result tells which branch ran: false when the gradient is in use and only flagged
		// type_deprecate, true when its row was deleted.
		if (checkRelatedByUUID(uuid)) {
			ContentValues values = new ContentValues();
			values.put("type", Table_GradientColor.type_deprecate);
			LitePal.updateAll(Table_GradientColor.class, values, "uuid = ?", uuid);
			return false;
		} else {
			LitePal.deleteAll(Table_GradientColor.class, "uuid = ?", uuid);
			return true;
		}
	}

	public static Table_GradientColor getByColors(String[] colors) {
		// Arrays with fewer than two or more than three entries give null. For two entries
		// thirdColor is not in the condition, so a three-stop row with the same first two colours
		// can match.
		if (colors.length < 2) {
			// 长度小于2
			return null;
		}
		if (colors.length == 2) {
			return LitePal.where("firstColor = ? and secondColor = ?", colors[0], colors[1]).findFirst(Table_GradientColor.class);
		}
		if (colors.length == 3) {
			return LitePal.where("firstColor = ? and secondColor = ? and thirdColor = ?", colors[0], colors[1], colors[2]).findFirst(Table_GradientColor.class);
		}
		return null;
	}

	public static Table_GradientColor getByUUID(String uuid) {
		return LitePal.where("uuid = ?", uuid).findFirst(Table_GradientColor.class);
	}

	@Deprecated
	public static void reset() {
		// Removes every gradient row, even ones days reference, then reinserts gradient_v1 with
		// new uuids and times.
		LitePal.deleteAll(Table_GradientColor.class);
		for (String[] colors : gradient_v1) {
			if (colors.length == 2) {
				new Table_GradientColor(colors[0], colors[1])
						.withCreateTime(String.valueOf(Calendar.getInstance().getTimeInMillis()))
						.withUuid(AppUtils.generateUuid())
						.save();
			} else if (colors.length == 3) {
				new Table_GradientColor(colors[0], colors[1], colors[2])
						.withCreateTime(String.valueOf(Calendar.getInstance().getTimeInMillis()))
						.withUuid(AppUtils.generateUuid())
						.save();
			}
		}
	}

	public static void saveByArray(String[] existsArr) {
		// A null or one-entry array saves nothing, and entries after the third are dropped.
		if (existsArr == null || existsArr.length < 2) {
			return;
		}

		Table_GradientColor table_gradientColor = new Table_GradientColor();
		table_gradientColor.uuid = AppUtils.generateUuid();
		table_gradientColor.createTime = String.valueOf(System.currentTimeMillis());

		table_gradientColor.firstColor = existsArr[0];
		table_gradientColor.secondColor = existsArr[1];
		if (existsArr.length == 3) {
			table_gradientColor.thirdColor = existsArr[2];
		}

		table_gradientColor.save();
	}

	public static void saveGradientByArray(String[][] gradientArray) {
		// Saves from last to first, with the current time plus the index as createTime. For
		// example, if all six presets save within millisecond t, index 5 gets t+5 and index 0 gets
		// t.
		for (int i = gradientArray.length - 1; i >= 0; i--) {
			Table_GradientColor table_gradientColor = new Table_GradientColor(gradientArray[i]);
			table_gradientColor.createTime = String.valueOf(System.currentTimeMillis() + i);
			table_gradientColor.uuid = AppUtils.generateUuid();
			table_gradientColor.save();
		}
	}

	public static void supply(float dbVersion) {
		// A database at version 0 receives the six presets, and version 1 or above adds nothing.
		if (dbVersion < 1) {
			saveGradientByArray(gradient_v1);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Table_GradientColor that = (Table_GradientColor) o;
		// Equality and hashCode rest on uuid alone.
		return Objects.equals(uuid, that.uuid);
	}

	/**
	 * Returns 0 to 3 colours in first, second, third order. Null or empty columns are skipped, so
	 * the array never holds a null gap.
	 */
	public String[] getColors() {
		ArrayList<String> existsList = new ArrayList<>();
		if (!TextUtils.isEmpty(firstColor)) {
			existsList.add(firstColor);
		}
		if (!TextUtils.isEmpty(secondColor)) {
			existsList.add(secondColor);
		}
		if (!TextUtils.isEmpty(thirdColor)) {
			existsList.add(thirdColor);
		}
		return existsList.toArray(new String[0]);
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFirstColor() {
		return firstColor;
	}

	public int getId() {
		return id;
	}

	public String getSecondColor() {
		return secondColor;
	}

	public String getThirdColor() {
		return thirdColor;
	}

	public int getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uuid);
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFirstColor(String firstColor) {
		this.firstColor = firstColor;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSecondColor(String secondColor) {
		this.secondColor = secondColor;
	}

	public void setThirdColor(String thirdColor) {
		this.thirdColor = thirdColor;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		return "Table_GradientColor{" +
				"id=" + id +
				", uuid='" + uuid + '\'' +
				", createTime='" + createTime + '\'' +
				", firstColor='" + firstColor + '\'' +
				", secondColor='" + secondColor + '\'' +
				", thirdColor='" + thirdColor + '\'' +
				", type='" + type + '\'' +
				'}';
	}

	/**
	 * Fluent setters that return this, so reset can chain them before save().
	 */
	public Table_GradientColor withCreateTime(String createTime) {
		this.createTime = createTime;
		return this;
	}

	public Table_GradientColor withUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}
}
