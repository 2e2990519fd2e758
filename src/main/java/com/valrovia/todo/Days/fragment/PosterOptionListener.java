/*
 * Handles the blur and mask options of DayShareFragment's poster. Choice "0" opens a slider for
 * the blur radius, and choice "1" opens a slider for the mask's transparency. Choice "2" opens a
 * color picker whose listener is a new PosterOptionListener for the same fragment. Its
 * onColorPicked writes the new color both to the fragment's maskColor and to the mask view, so the
 * two stay in step and the next picker opens on the latest color. Any other id is ignored.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;

import app.dialog2.ColorPickerView;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import app.ui2.SliderChangeHandler;
import app.ui2.SliderSheet;

/**
 * DayShareFragment 的遮罩与模糊选项监听器
 */
public final class PosterOptionListener implements ItemChooseSheet.ItemChooseListener, ColorPickerView.OnColorPickedListener {
    public final DayShareFragment posterFragment;

    public PosterOptionListener(DayShareFragment posterTitleFragment) {
        this.posterFragment = posterTitleFragment;
    }

    @Override
    public final void onItemChosen(OptionItem optionData) {
        String dataId = optionData.id;
        switch (dataId) {
            case "0": { //模糊
                Bundle configs = new Bundle();
                configs.putString("Title", "模糊半径");

                // The blur slider runs from 0 to 25 and starts at the fragment's current
                // blurRadius.
                configs.putFloat("ValueFrom", 0.0F);
                configs.putFloat("ValueTo", 25.0F);
                configs.putFloat("Value", posterFragment.blurRadius);
                configs.putBoolean("ShowButton", false);
                SliderSheet sliderSheet = new SliderSheet(posterFragment.requireContext(), configs);
                sliderSheet.changeListener = new SliderChangeHandler(1, posterFragment);
                sliderSheet.show();
                break;
            }
            case "1": { //调整遮罩透明度
                Bundle configs = new Bundle();
                configs.putString("Title", "遮罩透明度");

                configs.putFloat("ValueTo", 10.0F);
                // The mask's alpha, from 0 to 1, is scaled onto a slider ending at 10; for
                // example, alpha 0.6 starts the slider at 6. No ValueFrom is put here, unlike the
                // blur case.
                configs.putFloat("Value", posterFragment.maskView.getAlpha() * 10.0F);
                configs.putBoolean("ShowButton", false);
                SliderSheet sliderSheet = new SliderSheet(posterFragment.requireContext(), configs);
                sliderSheet.changeListener = new SliderValueListener(0, posterFragment);
                sliderSheet.show();
                break;
            }
            case "2": { //更换遮罩颜色
                Bundle configs = new Bundle();
                //当前选中颜色
                configs.putInt("PickedColor", posterFragment.maskColor);
                ColorPickerView pickerView = new ColorPickerView(posterFragment.requireContext(), configs);
                // A separate instance receives the picked color; it shares the fragment, so the
                // result is the same as if this instance had received it.
                pickerView.colorPickedListener = new PosterOptionListener(posterFragment);
                pickerView.showDialog();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onColorPicked(int newColor) {
        posterFragment.maskColor = newColor;
        posterFragment.maskView.setBackgroundColor(newColor);
    }
}
