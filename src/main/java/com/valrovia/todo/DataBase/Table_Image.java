/*
 * Stores image records through LitePal and offers static lookups by uuid, by the legacy local or
 * web path, and by origin and classify codes. Rows come back either from LitePal queries or from a
 * raw Cursor, where getListByCursor calls getByCursorDirect once per row. deleteCustomImg ties a
 * record to files on disk: it finds the row by uuid, removes the edited and blurred files, then
 * deletes the row. Equality and hashing use only uuid, so copies loaded by different paths compare
 * equal.
 */
package com.valrovia.todo.DataBase;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.FileUtils;

@SuppressWarnings("deprecation")
public class Table_Image extends LitePalSupport {

    static final String TAG = "Table_ImageX";
    /**
     * Value stored in classify; getDaysWebPresetImage filters on it.
     */
    public static final int classify_day = 1;
    /**
     * Codes stored in origin. A record built by either constructor keeps origin 0, which is
     * origin_unknown, until setOrigin is called.
     */
    public static final int origin_unknown = 0;
    public static final int origin_local = 2;
    public static final int origin_webPreset = 1;
    public static final int origin_localOriginal = 3;
    public static final int origin_localEdit=4;


    /**
     * Returns false without touching anything when no row has this uuid. Otherwise the result
     * reflects only the deletion of the edited file; the blur file's result is ignored and the row
     * is deleted whatever the file calls report.
     */
    public static boolean deleteCustomImg(String uuid) {
        Table_Image img = getByUUID(uuid);

        if (img == null)
            return false;


        boolean deleteResult = FileUtils.deleteFile(img.editUri);//删除处理结果
        FileUtils.deleteFile(img.blurUri);//删除模糊图
        LitePal.deleteAll(Table_Image.class, "uuid = ?", uuid);//删除数据库记录

        return deleteResult;
    }

    //获取每日提供的预设网络图片图片
    public static List<Table_Image> getDaysWebPresetImage() {
        // Both codes are bound as strings, so the query compares origin with "1" and classify with
        // "1".
        List<Table_Image> ret = LitePal
                .where("origin = ? and classify = ?", String.valueOf(origin_webPreset), String.valueOf(classify_day))
                .find(Table_Image.class);

        return ret;
    }

    //重设网络预设壁纸
    public static void resetWebImg_Day() {

    }

    public static List<String> getWebPresetUriList() {
        // Builds the list by substituting 1 through 29 into this pattern, giving 29 entries in
        // ascending order.
        String format = "https://www.scenery-images.example/app/days/picture/scenery/p%d.jpeg";

        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 29; i++) list.add(String.format(format, i));

        return list;
    }


    /**
     * Returns the first matching row, or null when none matches; getByLocal and getByWeb follow
     * the same pattern on the legacy path columns.
     */
    public static Table_Image getByUUID(String uuid) {
        return LitePal.where("uuid = ?", uuid)
                .findFirst(Table_Image.class);
    }

    public static Table_Image getByLocal(String path) {
        return LitePal.where("localUri = ?", path)
                .findFirst(Table_Image.class);
    }

    public static Table_Image getByWeb(String webUrl) {
        return LitePal.where("webUri = ?", webUrl)
                .findFirst(Table_Image.class);
    }


    private int id;

    private String uuid;

    private String createTime;
    private String updateTime;

    private String originUri;
    /**
     * Still read by getByWeb, getByLocal, the cursor reader and the five-argument constructor
     * although marked deprecated.
     */
    @Deprecated
    private String webUri;
    @Deprecated
    private String localUri;
    private String editUri;
    private String blurUri;

    /*图片分类
     *编号对应标为常量
     */
    private int classify;
    /*原图来源
     *编号对应标为常量
     */
    private int origin;

    /**
     * Filled only by getByCursorDirect; no getter or setter exposes it.
     */
    private int type;


    /**
     * Fluent setters return this so a new record can be built in one chained expression before
     * saving.
     */
    public Table_Image withUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Table_Image withCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public Table_Image withBlurUri(String blurUri) {
        this.blurUri = blurUri;
        return this;
    }


    /**
     * Leaves uuid, times, classify and origin at their defaults (null or 0), so callers set them
     * separately, for example with withUuid and withCreateTime.
     */
    public Table_Image(String originUri, String editUri, String webUri, String localUri, String blurUri) {
        this.originUri = originUri;
        this.editUri = editUri;
        this.webUri = webUri;
        this.localUri = localUri;
        this.blurUri = blurUri;
    }

    public Table_Image() {
    }


    public static List<Table_Image> getListByCursor(Cursor c, boolean closeCursor) {
        // A closed cursor yields an empty list and is not closed again, whatever closeCursor says.
        if (c.isClosed()) return new ArrayList<>();

        ArrayList<Table_Image> images = new ArrayList<>();

        try {
            // Iteration starts after the cursor's current position, so rows before it are skipped;
            // a fresh cursor at position -1 yields every row.
            while (c.moveToNext()) {
                images.add(getByCursorDirect(c));
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws, but only when the
            // caller passes ownership with closeCursor.
            if (closeCursor) c.close();
        }


        return images;
    }

    public static Table_Image getByCursorDirect(Cursor c) {
        // Returns null for a closed cursor or one moved past its last row; the row at the current
        // position is read without moving the cursor.
        if (c.isClosed() || c.getPosition() >= c.getCount())
            return null;

        Table_Image temp = new Table_Image();
        int index;

        // Each column is looked up by lowercase name; a column absent from the cursor leaves 0 for
        // numbers and null for strings instead of throwing.
        index = c.getColumnIndex("id");
        temp.id = index >= 0 ? c.getInt(index) : 0;

        index = c.getColumnIndex("uuid");
        temp.uuid = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("createtime");
        temp.createTime = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("updatetime");
        temp.updateTime = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("weburi");
        temp.webUri = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("originuri");
        temp.originUri = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("edituri");
        temp.editUri = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("localuri");
        temp.localUri = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("blururi");
        temp.blurUri = index >= 0 ? c.getString(index) : null;

        index = c.getColumnIndex("classify");
        temp.classify = index >= 0 ? c.getInt(index) : 0;

        index = c.getColumnIndex("origin");
        temp.origin = index >= 0 ? c.getInt(index) : 0;

        index = c.getColumnIndex("type");
        temp.type = index >= 0 ? c.getInt(index) : 0;

        return temp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Image table_image = (Table_Image) o;
        // Only uuid counts, so two unsaved records with null uuid are equal and share one hash.
        return Objects.equals(uuid, table_image.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public String getBlurUri() {
        return blurUri;
    }

    public int getClassify() {
        return classify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEditUri() {
        return editUri;
    }

    public int getId() {
        return id;
    }

    @Deprecated
    public String getLocalUri() {
        return localUri;
    }

    public int getOrigin() {
        return origin;
    }

    public String getOriginUri() {
        return originUri;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    @Deprecated
    public String getWebUri() {
        return webUri;
    }

    public void setBlurUri(String blurUri) {
        this.blurUri = blurUri;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEditUri(String editUri) {
        this.editUri = editUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Deprecated
    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setOriginUri(String originUri) {
        this.originUri = originUri;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    @Override
    public String toString() {
        return "Table_Image{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", originUri='" + originUri + '\'' +
                ", webUri='" + webUri + '\'' +
                ", localUri='" + localUri + '\'' +
                ", blurUri='" + blurUri + '\'' +
                ", classify=" + classify +
                ", origin=" + origin +
                '}';
    }
}
