package app.res;

public final class BoolResources {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034114;
    public static final int sesl_config_closeDialogWhenTouchOutside = 2131034115;
    /**
     * Not a constant variable, so switch labels cannot use it, and reads fetch it at run time.
     */
    public static final int sesl_seekbar_sliding_animation;

    // Assigned here so the value is not inlined as a compile-time constant
    static {
        sesl_seekbar_sliding_animation = 2131034116;
    }
}
