package com.valrovia.todo.DataBase;

import org.litepal.crud.LitePalSupport;

/**
 * Base of a LitePal table row with the columns every such row carries: id, uuid and createTime.
 */
public class BaseTable extends LitePalSupport {
    protected int id;
    protected String uuid;
    protected String createTime;
}
