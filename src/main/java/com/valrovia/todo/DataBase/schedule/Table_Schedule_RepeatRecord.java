package com.valrovia.todo.DataBase.schedule;

import org.litepal.crud.LitePalSupport;

/**
 * A record kept for a repeating schedule, linked to it through schedule_uuid; the records go
 * when the schedule is deleted for good.
 */
public class Table_Schedule_RepeatRecord extends LitePalSupport {
    private long id;
    private String schedule_uuid;
}
