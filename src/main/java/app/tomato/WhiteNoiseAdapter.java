/*
 * Lists nine fixed white-noise entries with their selection, icon and download state. The
 * constructor builds the rows from UiLookups tables, builds the tint lists for selected and
 * unselected views, and routes row clicks and icon or download clicks to listener objects. A full
 * bind derives download-button and progress visibility from whether the sound file exists and
 * whether the download manager holds a task. A payload bind updates only those two views from
 * state codes. onItemSelected and onItemUnselected toggle the selected state that the tint lists
 * react to.
 */
package app.tomato;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;

import androidx.activity.CompressAndDayHelper;
import androidx.appcompat.widget.UiLookups;

import com.ixuea.android.downloader.DownloadService;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.viewHolder.VH_whiteNoise;

import java.util.List;

import app.base.SelectRecyclerAdapter;
import app.callbacks2.MultiListener;
import app.callbacks2.TomatoMenuListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import app.toolkit.FileUtils;
import androidx.core.util.Pair;
import app.whitenoise.WhiteNoiseItem;

import model.Task;
import com.google.android.material.color.MaterialColors;

public final class WhiteNoiseAdapter extends SelectRecyclerAdapter<WhiteNoiseItem, VH_whiteNoise> {

    /**
     * Obtained with the application context; convert looks up tasks by the id from
     * whiteNoiseDownloadId.
     */
    public final DownloadManager downloader;
    public final ColorStateList selectedBackgroundTint;
    public final ColorStateList iconTint;
    public final ColorStateList titleTint;

    public WhiteNoiseAdapter(Context context) {
        super();
        downloader = DownloadService.getDownloadManager(context.getApplicationContext());

        // Reads indexes 0 to 8, so the names and types arrays each need at least nine entries.
        for (int i = 0; i < 9; i++) {
            addData(new WhiteNoiseItem(UiLookups.WHITE_NOISE_NAMES[i], UiLookups.WHITE_NOISE_TYPES[i]));
        }

        // The first state matches selected views and the second matches the rest; -1 is the color
        // used when an attribute does not resolve.
        selectedBackgroundTint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        MaterialColors.getColor(context, R.attr.colorSecondary, -1),
                        MaterialColors.getColor(context, R.attr.whiteNoiseBackgroundColor, -1),
                }
        );
        new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        MaterialColors.getColor(context, R.attr.whiteNoiseBackgroundColor, -1),
                        MaterialColors.getColor(context, R.attr.whiteNoiseBackgroundColor, -1),
                }
        );
        iconTint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        MaterialColors.getColor(context, R.attr.colorOnSecondary, -1),
                        MaterialColors.getColor(context, R.attr.whiteNoiseIconColor, -1),
                }
        );

        new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        MaterialColors.getColor(context, R.attr.whiteNoiseLackedIconColor, -1),
                        MaterialColors.getColor(context, R.attr.whiteNoiseLackedIconColor, -1),
                }
        );

        titleTint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        MaterialColors.getColor(context, R.attr.colorSecondary, -1),
                        MaterialColors.getColor(context, R.attr.black27, -1),
                }
        );

        // Child-click callbacks fire only for these two view ids.
        addChildClickViewIds(R.id.btn_icon, R.id.btn_download);
        setOnItemChildClickListener(new TomatoMenuListener(this));
        setOnItemClickListener(new MultiListener(4, this));
    }

    @Override
    public final void onItemSelected(VH_whiteNoise vh, WhiteNoiseItem item) {
        // Setting selected switches the icon and title to the state_selected colors of the tint
        // lists set in convert.
        vh.btn_icon.setSelected(true);
        vh.tv_title.setSelected(true);
        vh.tv_title
                .setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    @Override
    public final void onItemUnselected(VH_whiteNoise vh, WhiteNoiseItem item) {
        vh.btn_icon.setSelected(false);
        vh.tv_title.setSelected(false);
        vh.tv_title
                .setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }


    @Override
    public final void convert(VH_whiteNoise holder, WhiteNoiseItem item, List<?> payloads) {
        // Payloads are applied in list order, so when one list carries several codes the last one
        // decides visibility.
        super.convert(holder, item, payloads);
        for (Object o : payloads) {
            // 103: 下载中, 105: 已下载, 106/107: 需要下载
            if (o instanceof Pair && ((Pair<?, ?>) o).first instanceof Integer
                    && ((Integer) ((Pair<?, ?>) o).first) == 103) {
                holder.btn_download.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
                // The second element of a 103 pair must be a Float, and it is truncated for the
                // progress bar, so 42.7 becomes 42.
                holder.progress.setProgress(((Float) ((Pair<?, ?>) o).second).intValue());
            } else if (o instanceof Integer) {
                // 106 and 107 have the same effect, and any other integer is ignored.
                if (((Integer) o) == 105) {
                    holder.progress.setVisibility(View.GONE);
                    holder.btn_download.setVisibility(View.GONE);
                } else if (((Integer) o) == 106) {
                    holder.btn_download.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                } else if (((Integer) o) == 107) {
                    holder.btn_download.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void convert(VH_whiteNoise holder, WhiteNoiseItem item) {
        // Id 0 has no file, so it never needs a download.
        boolean needDownload = item.soundId != 0 && !FileUtils.fileExists(SoundPlayer.getFilePath(item.soundId));
        Task task = downloader.getDownloadById(String.valueOf(CompressAndDayHelper.whiteNoiseDownloadId(item.soundId)));
        // Example: with the file missing and a task present, progress shows and the button hides.
        // With the file present, both hide whatever the task is.
        holder.btn_download.setVisibility(needDownload && task == null ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(needDownload && task != null ? View.VISIBLE : View.GONE);
        holder.btn_icon.setIconResource(CompressAndDayHelper.whiteNoiseIcon(item.soundId));
        holder.btn_icon.setIconTint(iconTint);
        holder.btn_icon.setBackgroundTintList(selectedBackgroundTint);
        holder.tv_title.setText(item.title);
        holder.tv_title.setTextColor(titleTint);
        // Selection is applied on every full bind, so a recycled holder does not keep another
        // row's selected look.
        holder.btn_icon.setSelected(isSelected(item));
        holder.tv_title.setSelected(isSelected(item));
    }
}
