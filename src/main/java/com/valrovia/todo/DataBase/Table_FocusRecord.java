/*
 * Holds one focus-session record as a LitePal row. The row stores a type, a Date, a description,
 * one string of schedule create times and a total of focused minutes. The class is marked
 * deprecated and adds no query or save helpers beyond what LitePalSupport provides. Equality rests
 * on the uuid and createTime pair, which no constructor sets.
 */
package com.valrovia.todo.DataBase;

import java.util.Date;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

@Deprecated
public class Table_FocusRecord extends LitePalSupport {
	private int id;                               //id（自增）
	private String uuid;

	private int type;
	private String createTime;
	private Date date;
	private String describe;
	/**
	 * The create times of the linked schedules, kept together in one string.
	 */
	private String schedule_createTimes;
	/**
	 * No constructor sets this, so it is 0 until setTotal_focusMinute is called.
	 */
	private int total_focusMinute;

	public Table_FocusRecord() {
	}

	/**
	 * Leaves describe and schedule_createTimes null.
	 */
	public Table_FocusRecord(int type, Date date) {
		this(type, date, null, null);
	}

	/**
	 * uuid and createTime are not assigned here and stay null until their setters run.
	 */
	public Table_FocusRecord(int type, Date date, String describe, String itemCreateTimes) {
		this.type = type;
		this.date = date;
		this.describe = describe;
		this.schedule_createTimes = itemCreateTimes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Table_FocusRecord that = (Table_FocusRecord) o;
		// Objects.equals treats two nulls as equal, so two records that have neither uuid nor
		// createTime compare equal.
		return Objects.equals(uuid, that.uuid) && Objects.equals(createTime, that.createTime);
	}

	public String getCreateTime() {
		return createTime;
	}

	public Date getDate() {
		return date;
	}

	public String getDescribe() {
		return describe;
	}

	public int getId() {
		return id;
	}

	public String getSchedule_createTimes() {
		return schedule_createTimes;
	}

	public int getTotal_focusMinute() {
		return total_focusMinute;
	}

	public int getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uuid, createTime);
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSchedule_createTimes(String item_createTimes) {
		this.schedule_createTimes = item_createTimes;
	}

	public void setTotal_focusMinute(int total_focusMinute) {
		this.total_focusMinute = total_focusMinute;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		return "Table_FocusRecord{" +
				"uuid='" + uuid + '\'' +
				", id=" + id +
				", type=" + type +
				", createTime='" + createTime + '\'' +
				", date=" + date +
				", describe='" + describe + '\'' +
				", schedule_createTimes='" + schedule_createTimes + '\'' +
				", total_focusMinute=" + total_focusMinute +
				'}';
	}
}
