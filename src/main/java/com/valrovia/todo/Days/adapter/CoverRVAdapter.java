/*
 * Builds a list of cover choices from either gradient presets or images. The constructor turns
 * every Table_GradientColor row (type 0) or every stored web URI (type 1) into Day_coverItem
 * entries. k then draws a gradient directly or loads the image through Glide, and CoverRVAdapter$1
 * and $2 finish the click setup once a load resolves.
 */
package com.valrovia.todo.Days.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.activity.NoOpClickListener;
import com.valrovia.todo.Days.entity.Day_coverItem;
import com.valrovia.todo.Days.viewHolder.VH_Cover;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.List;

import org.litepal.LitePal;

public class CoverRVAdapter extends BaseQuickAdapter
{
    public CoverRVAdapter(@Nullable List data, int type)
    {
        super(R.layout.cover_item, data);
        // Any type other than 0 or 1 adds nothing to b.
        if (type == 0)
        {
            // 渐变色
            List<Table_GradientColor> gradientColors = LitePal.findAll(Table_GradientColor.class);
            for (Table_GradientColor tgc : gradientColors)
            {
                b.add(new Day_coverItem(tgc.getColors()));
            }
        }
        else if (type == 1)
        {
            // 图片
            List<String> uriList = Table_Image.getWebUriList();
            for (String uri : uriList)
            {
                Table_Image img = Table_Image.getByWeb(uri);
                // An image counts as cached only when its row exists and has a non-empty local
                // URI. Otherwise the item gets null, which sends k down the web-load path.
                if (img != null && !TextUtils.isEmpty(img.getLocalUri()))
                {
                    b.add(new Day_coverItem(uri, img.getLocalUri()));
                }
                else
                {
                    b.add(new Day_coverItem(uri, null));
                }
            }
        }
    }

    @Override
    public final void k(BaseViewHolder helper, Object item)
    {
        VH_Cover vh = (VH_Cover) helper;
        Day_coverItem dc = (Day_coverItem) item;
        // Items of any other type are left unbound.
        switch (dc.type)
        {
            case 0:
                vh.iv_image.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ArrayUtils.toColorArray(dc.colors)));
                // Gradient covers get a mode 2 click listener at once, since nothing needs to
                // load.
                vh.itemView.setOnClickListener(new ItemClickListener(dc, 2));
                break;
            case 1:
                if (TextUtils.isEmpty(dc.localUri))
                {
                    // The row keeps NoOpClickListener.INSTANCE until the web load succeeds and
                    // CoverRVAdapter$1 installs a mode 0 listener.
                    vh.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
                    Context context = o();
                    Glide.c(context).f(context).s(dc.webUri).w(new CoverRVAdapter$1(vh, dc)).F(vh.iv_image);
                }
                else
                {
                    // A mode 3 listener is set here. If the local load fails, CoverRVAdapter$2
                    // also sets a mode 1 listener and calls Table_Image.loadWebImgToLocal.
                    Context context = o();
                    RequestBuilder<Drawable> builder = Glide.c(context).f(context).s(dc.localUri);
                    Context thumbnailContext = o();
                    builder.B(Glide.c(thumbnailContext).f(thumbnailContext).s(dc.webUri)).w(new CoverRVAdapter$2(this, dc, vh)).F(vh.iv_image);
                    vh.itemView.setOnClickListener(new ItemClickListener(dc, 3));
                }
                break;
        }
    }
}
