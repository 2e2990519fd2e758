/*
 * Holds a flat table of named int constants and nothing else: no methods, no changing state and no
 * required call order. Each field is a public static final int with a literal initializer, so it
 * is a compile-time constant that the Java compiler copies into every class that reads it; an
 * edited value reaches callers only after they are recompiled. Checked one by one, no two fields
 * share a value, every value is positive and below Integer.MAX_VALUE, and the values rise in the
 * same order as String.compareTo on the field names. Callers can tell constants apart by value
 * alone, for example as switch labels or map keys. Gaps between values mean a number inside the
 * range is not necessarily one of these constants.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed to add or hide constants. Java supplies a public
 * no-argument constructor because none is written, but an instance holds nothing because every
 * field is static. Reflection can read the table by name: getField("SHOW_ALL").getInt(null)
 * returns 2131361815. Names are case-sensitive, so getField("show_all") throws
 * NoSuchFieldException, since no lower-case field of that name exists.
 */
public final class ViewIdentifiers {
  /**
   * The upper-case names come first and hold the lowest values because upper-case letters sort
   * before lower-case ones in String.compareTo. 'T' in TOP_START is 0x54, below 'a' in
   * about_content at 0x61, so TOP_START at 2131361821 precedes about_content at 2131361825. The
   * values are not contiguous: 2131361798 through 2131361811 lie between BOTTOM_START and NO_DEBUG
   * but belong to no field. A min/max range test alone therefore cannot prove that a number is one
   * of these constants.
   */
  public static final int BOTTOM_END = 2131361796;

  /**
   * These values sit close to Integer.MAX_VALUE (2147483647), so int arithmetic on them overflows
   * quickly. BOTTOM_END + BOTTOM_START is 4262723593 exactly, which wraps in int to -32243703.
   * Widen to long before summing or averaging any two of them.
   */
  public static final int BOTTOM_START = 2131361797;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361815, 2131361816 and 2131361817, three
   * consecutive values. NO_DEBUG sits three below SHOW_ALL at 2131361812, and no field equals
   * 2131361813 or 2131361814. A test such as value >= NO_DEBUG && value <= SHOW_PROGRESS therefore
   * admits two numbers that match none of these four.
   */
  public static final int NO_DEBUG = 2131361812;

  public static final int SHOW_ALL = 2131361815;

  public static final int SHOW_PATH = 2131361816;

  public static final int SHOW_PROGRESS = 2131361817;

  public static final int TOP_END = 2131361820;

  public static final int TOP_START = 2131361821;

  /**
   * about_content and about_optional_text sort before aboveThumb because the fourth characters
   * compare 'u' (0x75) below 'v' (0x76). Their values 2131361825, 2131361826 and 2131361827 follow
   * that order one step apart.
   */
  public static final int about_content = 2131361825;

  public static final int about_optional_text = 2131361826;

  public static final int aboveThumb = 2131361827;

  public static final int accelerate = 2131361828;

  public static final int accessibility_action_clickable_span = 2131361829;

  /**
   * The thirty-two accessibility_custom_action fields run from 2131361830 to 2131361861 with no
   * gap, but in name order, not in the numeric order of the suffix. _0 is 2131361830 and _1 is
   * 2131361831; then _10 through _19 take 2131361832 to 2131361841, and _2 is 2131361842.
   * Computing 2131361830 + n for suffix n is therefore right only for n = 0 and n = 1. For n = 2
   * it yields 2131361832, which is _10.
   */
  public static final int accessibility_custom_action_0 = 2131361830;

  public static final int accessibility_custom_action_1 = 2131361831;

  public static final int accessibility_custom_action_10 = 2131361832;

  public static final int accessibility_custom_action_11 = 2131361833;

  public static final int accessibility_custom_action_12 = 2131361834;

  public static final int accessibility_custom_action_13 = 2131361835;

  public static final int accessibility_custom_action_14 = 2131361836;

  public static final int accessibility_custom_action_15 = 2131361837;

  public static final int accessibility_custom_action_16 = 2131361838;

  public static final int accessibility_custom_action_17 = 2131361839;

  public static final int accessibility_custom_action_18 = 2131361840;

  public static final int accessibility_custom_action_19 = 2131361841;

  public static final int accessibility_custom_action_2 = 2131361842;

  public static final int accessibility_custom_action_20 = 2131361843;

  public static final int accessibility_custom_action_21 = 2131361844;

  public static final int accessibility_custom_action_22 = 2131361845;

  public static final int accessibility_custom_action_23 = 2131361846;

  public static final int accessibility_custom_action_24 = 2131361847;

  public static final int accessibility_custom_action_25 = 2131361848;

  public static final int accessibility_custom_action_26 = 2131361849;

  public static final int accessibility_custom_action_27 = 2131361850;

  public static final int accessibility_custom_action_28 = 2131361851;

  public static final int accessibility_custom_action_29 = 2131361852;

  public static final int accessibility_custom_action_3 = 2131361853;

  public static final int accessibility_custom_action_30 = 2131361854;

  public static final int accessibility_custom_action_31 = 2131361855;

  public static final int accessibility_custom_action_4 = 2131361856;

  public static final int accessibility_custom_action_5 = 2131361857;

  public static final int accessibility_custom_action_6 = 2131361858;

  public static final int accessibility_custom_action_7 = 2131361859;

  public static final int accessibility_custom_action_8 = 2131361860;

  public static final int accessibility_custom_action_9 = 2131361861;

  /**
   * From action_bar at 2131361867 to activity_chooser_view_content at 2131361885, the values rise
   * by exactly one per field. A name that is a prefix of another sorts first, so action_bar
   * precedes action_bar_activity_content. actions (2131361884) comes after action_text
   * (2131361883) because '_' is 0x5F and 's' is 0x73.
   */
  public static final int action_bar = 2131361867;

  public static final int action_bar_activity_content = 2131361868;

  public static final int action_bar_container = 2131361869;

  public static final int action_bar_root = 2131361870;

  public static final int action_bar_spinner = 2131361871;

  public static final int action_bar_subtitle = 2131361872;

  public static final int action_bar_title = 2131361873;

  public static final int action_container = 2131361874;

  public static final int action_context_bar = 2131361875;

  public static final int action_divider = 2131361876;

  public static final int action_image = 2131361877;

  public static final int action_menu_divider = 2131361878;

  public static final int action_menu_presenter = 2131361879;

  public static final int action_mode_bar = 2131361880;

  public static final int action_mode_bar_stub = 2131361881;

  public static final int action_mode_close_button = 2131361882;

  public static final int action_text = 2131361883;

  public static final int actions = 2131361884;

  public static final int activity_chooser_view_content = 2131361885;

  public static final int add = 2131361886;

  public static final int alertTitle = 2131361887;

  public static final int aligned = 2131361888;

  public static final int all_details = 2131361891;

  public static final int animateToEnd = 2131361893;

  public static final int animateToStart = 2131361894;

  public static final int app_info = 2131361899;

  public static final int app_name = 2131361900;

  public static final int appbar_header = 2131361901;

  public static final int arc = 2131361902;

  public static final int asConfigured = 2131361903;

  public static final int async = 2131361904;

  public static final int atThumb = 2131361905;

  public static final int auto = 2131361907;

  public static final int autoComplete = 2131361908;

  public static final int autoCompleteToEnd = 2131361909;

  public static final int autoCompleteToStart = 2131361910;

  public static final int background = 2131361912;

  public static final int barrier = 2131361914;

  public static final int baseline = 2131361915;

  public static final int blocking = 2131361919;

  public static final int body = 2131361920;

  public static final int bottom = 2131361922;

  public static final int bottom_bar_overlay = 2131361925;

  public static final int bounce = 2131361930;

  /**
   * A jump of 94 separates bounce at 2131361930 from buttonBarLayout at 2131362024, and none of
   * the 93 numbers between them belongs to a field here. The distance between two values says
   * nothing about how many fields lie between them.
   */
  public static final int buttonBarLayout = 2131362024;

  public static final int buttonPanel = 2131362025;

  public static final int cancel_button = 2131362030;

  /**
   * center, centerCrop, centerInside and center_anchor rise from 2131362048 to 2131362052 in that
   * order because 'C' (0x43) and 'I' (0x49) sort below '_' (0x5F). A name that continues with an
   * underscore therefore lands after every camel-case sibling sharing its prefix.
   */
  public static final int center = 2131362048;

  public static final int centerCrop = 2131362049;

  public static final int centerInside = 2131362050;

  public static final int center_anchor = 2131362052;

  public static final int chain = 2131362056;

  public static final int check_all_text = 2131362066;

  public static final int checkbox = 2131362068;

  public static final int checkbox_all = 2131362069;

  public static final int checkbox_withtext = 2131362070;

  public static final int checked = 2131362071;

  public static final int chronometer = 2131362084;

  public static final int circle_center = 2131362086;

  /**
   * Between circle_center at 2131362086 and classic at 2131362152, 65 numbers are skipped, so
   * names that sit next to each other can still be far apart in value.
   */
  public static final int classic = 2131362152;

  public static final int clear_text = 2131362153;

  public static final int clockwise = 2131362156;

  public static final int compress = 2131362160;

  public static final int confirm_button = 2131362161;

  public static final int container = 2131362169;

  public static final int content = 2131362170;

  public static final int contentPanel = 2131362171;

  public static final int contiguous = 2131362172;

  public static final int coordinator = 2131362176;

  public static final int cos = 2131362178;

  public static final int counterclockwise = 2131362179;

  public static final int custom = 2131362183;

  public static final int customPanel = 2131362184;

  public static final int cut = 2131362185;

  public static final int date_picker_actions = 2131362187;

  public static final int datepicker_input = 2131362188;

  public static final int decelerate = 2131362191;

  public static final int decelerateAndComplete = 2131362192;

  public static final int decor_content_parent = 2131362193;

  public static final int defaultMode = 2131362194;

  public static final int default_activity_button = 2131362195;

  public static final int deltaRelative = 2131362197;

  public static final int design_bottom_sheet = 2131362199;

  public static final int design_menu_item_action_area = 2131362200;

  public static final int design_menu_item_action_area_stub = 2131362201;

  public static final int design_menu_item_text = 2131362202;

  public static final int design_navigation_view = 2131362203;

  public static final int detailed = 2131362204;

  public static final int dialog_button = 2131362205;

  public static final int disjoint = 2131362213;

  /**
   * dragDown through dragUp take 2131362216 to 2131362221 in the alphabetical order of the
   * direction word: Down, End, Left, Right, Start, Up. Opposite directions such as dragLeft and
   * dragRight are therefore not paired by any offset; they happen to be adjacent only because of
   * spelling.
   */
  public static final int dragDown = 2131362216;

  public static final int dragEnd = 2131362217;

  public static final int dragLeft = 2131362218;

  public static final int dragRight = 2131362219;

  public static final int dragStart = 2131362220;

  public static final int dragUp = 2131362221;

  /**
   * drawer (2131362223) and drawerLayout (2131362225) are two apart, leaving 2131362224 unused.
   * drawer_container follows at 2131362226 because 'L' (0x4C) sorts below '_' (0x5F).
   */
  public static final int drawer = 2131362223;

  public static final int drawerLayout = 2131362225;

  public static final int drawer_container = 2131362226;

  public static final int drawer_custom_translation = 2131362227;

  public static final int drawer_layout_drawerButton = 2131362228;

  public static final int drawer_layout_drawerButton_container = 2131362229;

  public static final int drawer_panel = 2131362230;

  public static final int dropdown_menu = 2131362231;

  public static final int easeIn = 2131362232;

  public static final int easeInOut = 2131362233;

  public static final int easeOut = 2131362234;

  public static final int edit_query = 2131362237;

  public static final int edittext_container = 2131362238;

  public static final int elastic = 2131362239;

  public static final int end = 2131362241;

  public static final int endToStart = 2131362242;

  /**
   * expand at 2131362317 follows endToStart at 2131362242, a gap of 75. Leaving out the next
   * declaration, expand, expand_activities_button, expand_vertical, expanded_menu and fade are
   * consecutive from 2131362317 to 2131362321.
   */
  public static final int expand = 2131362317;

  /**
   * none is declared between expand and expand_activities_button, yet its value 2131362740 falls
   * between no_update (2131362739) and normal (2131362741). That is the place its name takes in
   * String.compareTo order, since '_' (0x5F) is below 'n' at the third character and 'n' is below
   * 'r' at the same position. It is the only field whose position in the declarations breaks the
   * rising value order.
   */
  public static final int none = 2131362740;

  public static final int expand_activities_button = 2131362318;

  public static final int expand_vertical = 2131362319;

  public static final int expanded_menu = 2131362320;

  public static final int fade = 2131362321;

  public static final int fill = 2131362324;

  public static final int filled = 2131362327;

  public static final int fitCenter = 2131362332;

  public static final int fitEnd = 2131362333;

  public static final int fitStart = 2131362334;

  public static final int fitXY = 2131362336;

  public static final int fixed = 2131362337;

  public static final int flip = 2131362341;

  public static final int floating = 2131362342;

  public static final int footer = 2131362347;

  public static final int forever = 2131362348;

  public static final int fragment_container_view_tag = 2131362351;

  public static final int fullscreen_header = 2131362356;

  public static final int ghost_view = 2131362358;

  public static final int ghost_view_holder = 2131362359;

  public static final int gone = 2131362362;

  public static final int group_divider = 2131362371;

  public static final int guideline = 2131362392;

  public static final int header_title = 2131362399;

  public static final int home = 2131362401;

  public static final int honorRequest = 2131362403;

  public static final int icon = 2131362407;

  public static final int icon_frame = 2131362409;

  public static final int icon_group = 2131362410;

  public static final int icon_title = 2131362411;

  public static final int ignore = 2131362413;

  public static final int ignoreRequest = 2131362414;

  public static final int image = 2131362415;

  public static final int image_frame = 2131362417;

  public static final int imageview_widget = 2131362423;

  public static final int indicator = 2131362432;

  public static final int info = 2131362433;

  public static final int inside = 2131362434;

  public static final int invisible = 2131362435;

  public static final int inward = 2131362436;

  public static final int italic = 2131362437;

  /**
   * item1, item2 and item3 take 2131362439 to 2131362441 in step with their suffixes, but that
   * match is specific to this run. line1 and line3 are also consecutive (2131362560 and
   * 2131362561) with no line2 between them, so a numeric suffix is not an offset.
   */
  public static final int item1 = 2131362439;

  public static final int item2 = 2131362440;

  public static final int item3 = 2131362441;

  public static final int item_touch_helper_previous_elevation = 2131362496;

  public static final int jumpToEnd = 2131362544;

  public static final int jumpToStart = 2131362545;

  public static final int labeled = 2131362546;

  public static final int layout = 2131362550;

  public static final int left = 2131362555;

  public static final int leftToRight = 2131362556;

  public static final int line1 = 2131362560;

  public static final int line3 = 2131362561;

  public static final int linear = 2131362563;

  public static final int listMode = 2131362564;

  public static final int list_item = 2131362565;

  public static final int loading = 2131362581;

  public static final int loading_bar = 2131362582;

  public static final int main_content = 2131362590;

  public static final int main_tab_touch_background = 2131362591;

  public static final int masked = 2131362594;

  public static final int material_clock_display = 2131362597;

  public static final int material_clock_face = 2131362599;

  public static final int material_clock_hand = 2131362600;

  public static final int material_clock_period_am_button = 2131362602;

  public static final int material_clock_period_pm_button = 2131362603;

  public static final int material_clock_period_toggle = 2131362604;

  /**
   * The material_ names split into two runs. The clock fields stop at material_clock_period_toggle
   * (2131362604), and material_hour_text_input resumes at 2131362656, a gap of 52. From there,
   * values rise by one through material_value_index at 2131362667 and continue into matrix at
   * 2131362668.
   */
  public static final int material_hour_text_input = 2131362656;

  public static final int material_hour_tv = 2131362657;

  public static final int material_label = 2131362658;

  public static final int material_minute_text_input = 2131362659;

  public static final int material_minute_tv = 2131362660;

  public static final int material_textinput_timepicker = 2131362661;

  public static final int material_timepicker_cancel_button = 2131362662;

  public static final int material_timepicker_container = 2131362663;

  public static final int material_timepicker_mode_button = 2131362664;

  public static final int material_timepicker_ok_button = 2131362665;

  public static final int material_timepicker_view = 2131362666;

  public static final int material_value_index = 2131362667;

  public static final int matrix = 2131362668;

  public static final int menu_group_divider = 2131362672;

  public static final int menu_item_arrow = 2131362673;

  public static final int menu_item_badge = 2131362674;

  public static final int menu_item_check_box = 2131362675;

  public static final int menu_item_container = 2131362676;

  public static final int menu_item_content = 2131362677;

  public static final int menu_item_icon = 2131362678;

  public static final int menu_item_title = 2131362679;

  public static final int message = 2131362681;

  public static final int micro = 2131362682;

  public static final int middle = 2131362683;

  public static final int midpoint = 2131362684;

  public static final int mini = 2131362685;

  /**
   * From month_grid at 2131362690 through multiPaneMode at 2131362720, every number is used:
   * thirty-one fields in a row. motion_base comes before the mtrl_ names because 'o' (0x6F)
   * precedes 't' (0x74).
   */
  public static final int month_grid = 2131362690;

  public static final int month_navigation_bar = 2131362691;

  public static final int month_navigation_fragment_toggle = 2131362692;

  public static final int month_navigation_next = 2131362693;

  public static final int month_navigation_previous = 2131362694;

  public static final int month_title = 2131362695;

  public static final int motion_base = 2131362696;

  public static final int mtrl_anchor_parent = 2131362697;

  public static final int mtrl_calendar_day_selector_frame = 2131362698;

  public static final int mtrl_calendar_days_of_week = 2131362699;

  public static final int mtrl_calendar_frame = 2131362700;

  public static final int mtrl_calendar_main_pane = 2131362701;

  public static final int mtrl_calendar_months = 2131362702;

  public static final int mtrl_calendar_selection_frame = 2131362703;

  public static final int mtrl_calendar_text_input_frame = 2131362704;

  public static final int mtrl_calendar_year_selector_frame = 2131362705;

  public static final int mtrl_card_checked_layer_id = 2131362706;

  public static final int mtrl_child_content_container = 2131362707;

  public static final int mtrl_internal_children_alpha_tag = 2131362708;

  public static final int mtrl_motion_snapshot_view = 2131362709;

  public static final int mtrl_picker_fullscreen = 2131362710;

  public static final int mtrl_picker_header = 2131362711;

  public static final int mtrl_picker_header_selection_text = 2131362712;

  public static final int mtrl_picker_header_title_and_selection = 2131362713;

  public static final int mtrl_picker_header_toggle = 2131362714;

  public static final int mtrl_picker_text_input_date = 2131362715;

  public static final int mtrl_picker_text_input_range_end = 2131362716;

  public static final int mtrl_picker_text_input_range_start = 2131362717;

  public static final int mtrl_picker_title_text = 2131362718;

  public static final int mtrl_view_tag_bottom_padding = 2131362719;

  public static final int multiPaneMode = 2131362720;

  public static final int multiply = 2131362722;

  public static final int navigation_bar_item_active_indicator_view = 2131362724;

  public static final int navigation_bar_item_icon_container = 2131362725;

  public static final int navigation_bar_item_icon_view = 2131362726;

  public static final int navigation_bar_item_labels_group = 2131362727;

  public static final int navigation_bar_item_large_label_view = 2131362728;

  public static final int navigation_bar_item_small_label_view = 2131362729;

  public static final int navigation_header_container = 2131362730;

  /**
   * noImage (2131362735) precedes no_connection (2131362738) because 'I' (0x49) sorts below '_'
   * (0x5F). The value of none, declared far above, completes this neighbourhood at 2131362740.
   */
  public static final int noImage = 2131362735;

  public static final int no_connection = 2131362738;

  public static final int no_update = 2131362739;

  public static final int normal = 2131362741;

  public static final int not_updateable = 2131362743;

  public static final int notification_background = 2131362744;

  public static final int notification_main_column = 2131362745;

  public static final int notification_main_column_container = 2131362746;

  public static final int numberpicker_input = 2131362752;

  /**
   * off (2131362753) and on (2131362754) are adjacent only because their names sort next to each
   * other. checked (2131362071) and unchecked (2131363387) are 1316 apart, and pressed
   * (2131362790) and unpressed (2131363390) are 600 apart. Paired states therefore sit at no fixed
   * distance, and one cannot be derived from the other arithmetically.
   */
  public static final int off = 2131362753;

  public static final int on = 2131362754;

  public static final int optionbutton = 2131362761;

  public static final int optionbutton_counter = 2131362762;

  public static final int optionbutton_icon = 2131362763;

  public static final int optionbutton_text = 2131362764;

  public static final int outline = 2131362765;

  public static final int outward = 2131362766;

  public static final int packed = 2131362768;

  public static final int parallax = 2131362770;

  public static final int parent = 2131362771;

  public static final int parentPanel = 2131362772;

  public static final int parentRelative = 2131362773;

  public static final int parent_matrix = 2131362774;

  public static final int password_toggle = 2131362775;

  public static final int path = 2131362776;

  public static final int pathRelative = 2131362777;

  public static final int percent = 2131362779;

  public static final int phoneMode = 2131362780;

  public static final int pin = 2131362783;

  public static final int pivot = 2131362784;

  public static final int position = 2131362787;

  public static final int postLayout = 2131362789;

  public static final int pressed = 2131362790;

  public static final int progress = 2131362792;

  public static final int progress_circular = 2131362793;

  public static final int progress_horizontal = 2131362794;

  public static final int progress_number = 2131362795;

  public static final int progress_percent = 2131362796;

  public static final int radio = 2131362814;

  public static final int radio_button = 2131362815;

  public static final int radio_layout = 2131362816;

  public static final int rectangles = 2131362822;

  public static final int recycler_view = 2131362826;

  public static final int related_card_container = 2131362828;

  public static final int related_card_divider = 2131362829;

  public static final int related_card_title = 2131362830;

  public static final int retry_button = 2131362832;

  public static final int reverseSawtooth = 2131362834;

  public static final int right = 2131362836;

  public static final int rightToLeft = 2131362837;

  public static final int right_icon = 2131362838;

  public static final int right_side = 2131362839;

  public static final int root = 2131362843;

  public static final int rounded = 2131362847;

  public static final int row_index_key = 2131362848;

  public static final int save_non_transition_alpha = 2131362881;

  public static final int save_overlay_view = 2131362882;

  public static final int sawtooth = 2131362883;

  public static final int scale = 2131362886;

  public static final int screen = 2131362888;

  /**
   * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable rise from 2131362890 to
   * 2131362893. scrollView comes before scrollable because 'V' (0x56) is below 'a' (0x61), so an
   * upper-case letter inside a name pulls it ahead of lower-case siblings.
   */
  public static final int scrollIndicatorDown = 2131362890;

  public static final int scrollIndicatorUp = 2131362891;

  public static final int scrollView = 2131362892;

  public static final int scrollable = 2131362893;

  public static final int search_badge = 2131362900;

  /**
   * The search_ fields use 2131362900 to 2131362910 except 2131362902, which belongs to no field.
   * search_voice_btn then jumps to 2131362924, so the prefix alone does not bound a contiguous
   * block.
   */
  public static final int search_bar = 2131362901;

  public static final int search_button = 2131362903;

  public static final int search_close_btn = 2131362904;

  public static final int search_edit_frame = 2131362905;

  public static final int search_go_btn = 2131362906;

  public static final int search_mag_icon = 2131362907;

  public static final int search_plate = 2131362908;

  public static final int search_src_text = 2131362909;

  public static final int search_view_action_button = 2131362910;

  public static final int search_voice_btn = 2131362924;

  public static final int secondaryProgress = 2131362925;

  public static final int seekbar = 2131362926;

  public static final int seekbar_value = 2131362927;

  public static final int select_dialog_listview = 2131362930;

  public static final int selected = 2131362931;

  public static final int selection_type = 2131362932;

  /**
   * From sem_divider1 at 2131362933 to sesl_timepicker_padding_right at 2131363019, the values are
   * contiguous: 87 fields, each one above the last. In this block, the number of fields equals the
   * value difference plus one.
   */
  public static final int sem_divider1 = 2131362933;

  public static final int sem_divider2 = 2131362934;

  public static final int sesl_badge_dot = 2131362935;

  public static final int sesl_badge_n = 2131362936;

  public static final int sesl_color_blue_edit_text = 2131362937;

  public static final int sesl_color_blue_text = 2131362938;

  public static final int sesl_color_green_edit_text = 2131362939;

  public static final int sesl_color_green_text = 2131362940;

  public static final int sesl_color_hex_edit_text = 2131362941;

  public static final int sesl_color_hex_text = 2131362942;

  public static final int sesl_color_picker_color_spectrum_view = 2131362943;

  public static final int sesl_color_picker_color_spectrum_view_container = 2131362944;

  public static final int sesl_color_picker_color_swatch_view = 2131362945;

  public static final int sesl_color_picker_color_swatch_view_container = 2131362946;

  public static final int sesl_color_picker_content_view = 2131362947;

  public static final int sesl_color_picker_current_color_focus = 2131362948;

  public static final int sesl_color_picker_current_color_text = 2131362949;

  public static final int sesl_color_picker_current_color_view = 2131362950;

  public static final int sesl_color_picker_main_content_container = 2131362951;

  public static final int sesl_color_picker_opacity_layout = 2131362952;

  public static final int sesl_color_picker_opacity_seekbar = 2131362953;

  public static final int sesl_color_picker_opacity_seekbar_container = 2131362954;

  public static final int sesl_color_picker_opacity_text = 2131362955;

  public static final int sesl_color_picker_picked_color_focus = 2131362956;

  public static final int sesl_color_picker_picked_color_text = 2131362957;

  public static final int sesl_color_picker_picked_color_view = 2131362958;

  public static final int sesl_color_picker_recently_divider = 2131362959;

  public static final int sesl_color_picker_saturation_layout = 2131362960;

  public static final int sesl_color_picker_saturation_seekbar = 2131362961;

  public static final int sesl_color_picker_saturation_seekbar_container = 2131362962;

  public static final int sesl_color_picker_saturation_text = 2131362963;

  public static final int sesl_color_picker_spectrum_text_view = 2131362964;

  public static final int sesl_color_picker_swatches_text_view = 2131362965;

  public static final int sesl_color_picker_tab_layout = 2131362966;

  public static final int sesl_color_picker_used_color_divider_text = 2131362967;

  public static final int sesl_color_picker_used_color_item_list_layout = 2131362968;

  public static final int sesl_color_red_edit_text = 2131362969;

  public static final int sesl_color_red_text = 2131362970;

  public static final int sesl_color_seek_bar_opacity_value_edit_view = 2131362971;

  public static final int sesl_color_seek_bar_saturation_value_edit_view = 2131362972;

  /**
   * sesl_datePicker at 2131362973 sits just ahead of the sesl_date_picker_ fields because 'P'
   * (0x50) sorts below '_' (0x5F) at the same position. The two spellings are distinct fields with
   * neighbouring values, not aliases.
   */
  public static final int sesl_datePicker = 2131362973;

  public static final int sesl_date_picker_between_header_and_weekend = 2131362974;

  public static final int sesl_date_picker_between_weekend_and_calender = 2131362975;

  public static final int sesl_date_picker_calendar = 2131362976;

  public static final int sesl_date_picker_calendar_header = 2131362977;

  public static final int sesl_date_picker_calendar_header_layout = 2131362978;

  public static final int sesl_date_picker_calendar_header_next_button = 2131362979;

  public static final int sesl_date_picker_calendar_header_prev_button = 2131362980;

  public static final int sesl_date_picker_calendar_header_text = 2131362981;

  public static final int sesl_date_picker_calendar_view = 2131362982;

  public static final int sesl_date_picker_day_of_the_week = 2131362983;

  public static final int sesl_date_picker_layout = 2131362984;

  public static final int sesl_date_picker_pickers = 2131362985;

  public static final int sesl_date_picker_spinner_day = 2131362986;

  public static final int sesl_date_picker_spinner_day_padding = 2131362987;

  public static final int sesl_date_picker_spinner_month = 2131362988;

  public static final int sesl_date_picker_spinner_view = 2131362989;

  public static final int sesl_date_picker_spinner_year = 2131362990;

  public static final int sesl_date_picker_spinner_year_padding = 2131362991;

  public static final int sesl_date_picker_view_animator = 2131362992;

  public static final int sesl_datetimepicker_padding_left = 2131362993;

  public static final int sesl_datetimepicker_padding_right = 2131362994;

  public static final int sesl_spinning_date_picker_margin_view_center = 2131362995;

  public static final int sesl_spinning_date_picker_spinner_view = 2131362996;

  public static final int sesl_spinning_date_picker_view = 2131362997;

  public static final int sesl_spinning_date_picker_view_animator = 2131362998;

  public static final int sesl_spinning_date_time_picker_empty_view_left = 2131362999;

  public static final int sesl_spinning_date_time_picker_layout = 2131363000;

  public static final int sesl_spinning_date_time_picker_margin_view_left = 2131363001;

  public static final int sesl_splash_image = 2131363002;

  public static final int sesl_splash_image_background = 2131363003;

  public static final int sesl_splash_image_foreground = 2131363004;

  public static final int sesl_splash_text = 2131363005;

  public static final int sesl_switch_track_on = 2131363006;

  public static final int sesl_switchbar_container = 2131363007;

  public static final int sesl_switchbar_progress = 2131363008;

  public static final int sesl_switchbar_switch = 2131363009;

  public static final int sesl_switchbar_text = 2131363010;

  public static final int sesl_timepicker_ampm = 2131363011;

  public static final int sesl_timepicker_ampm_picker_margin = 2131363012;

  public static final int sesl_timepicker_divider = 2131363013;

  public static final int sesl_timepicker_hour = 2131363014;

  public static final int sesl_timepicker_hour_minute_layout = 2131363015;

  public static final int sesl_timepicker_layout = 2131363016;

  public static final int sesl_timepicker_minute = 2131363017;

  public static final int sesl_timepicker_padding_left = 2131363018;

  public static final int sesl_timepicker_padding_right = 2131363019;

  /**
   * After sesl_timepicker_padding_right, the sequence jumps from 2131363019 to shortcut at
   * 2131363026. The following s-names are spaced unevenly, for example sin at 2131363031 and slide
   * at 2131363035.
   */
  public static final int shortcut = 2131363026;

  public static final int sin = 2131363031;

  public static final int slide = 2131363035;

  public static final int snackbar_action = 2131363039;

  public static final int snackbar_layout = 2131363040;

  public static final int snackbar_text = 2131363041;

  public static final int spacer = 2131363048;

  public static final int special_effects_controller_view_tag = 2131363049;

  public static final int spinner = 2131363052;

  public static final int spline = 2131363054;

  public static final int split = 2131363055;

  public static final int split_action_bar = 2131363056;

  public static final int spread = 2131363057;

  public static final int spread_inside = 2131363059;

  public static final int square = 2131363062;

  public static final int src_atop = 2131363063;

  public static final int src_in = 2131363064;

  public static final int src_over = 2131363065;

  public static final int standard = 2131363072;

  public static final int start = 2131363073;

  public static final int startHorizontal = 2131363074;

  public static final int startToEnd = 2131363075;

  public static final int startVertical = 2131363076;

  public static final int staticLayout = 2131363080;

  public static final int staticPostLayout = 2131363081;

  public static final int status_text = 2131363083;

  public static final int stop = 2131363084;

  public static final int stretch = 2131363085;

  public static final int sub_title = 2131363086;

  public static final int submenuarrow = 2131363087;

  public static final int submit_area = 2131363088;

  public static final int switchbar_switchbarlayout = 2131363109;

  public static final int switchbarlayout_container = 2131363110;

  public static final int tabMode = 2131363113;

  /**
   * The tag_ fields occupy 2131363115 to 2131363127 without gaps, thirteen in all, and run
   * straight on into text (2131363128) and text2 (2131363129). tabMode at 2131363113 is separated
   * from them by the unused 2131363114.
   */
  public static final int tag_accessibility_actions = 2131363115;

  public static final int tag_accessibility_clickable_spans = 2131363116;

  public static final int tag_accessibility_heading = 2131363117;

  public static final int tag_accessibility_pane_title = 2131363118;

  public static final int tag_on_apply_window_listener = 2131363119;

  public static final int tag_on_receive_content_listener = 2131363120;

  public static final int tag_on_receive_content_mime_types = 2131363121;

  public static final int tag_screen_reader_focusable = 2131363122;

  public static final int tag_state_description = 2131363123;

  public static final int tag_transition_group = 2131363124;

  public static final int tag_unhandled_key_event_manager = 2131363125;

  public static final int tag_unhandled_key_listeners = 2131363126;

  public static final int tag_window_insets_animation_callback = 2131363127;

  public static final int text = 2131363128;

  public static final int text2 = 2131363129;

  /**
   * textSpacerNoButtons and textSpacerNoTitle (2131363131 and 2131363132) come after text2 because
   * '2' (0x32) is below 'S' (0x53). They come before text_frame (2131363148) because 'S' is below
   * '_' (0x5F). The numbers 2131363130 and 2131363133 through 2131363147 belong to no field.
   */
  public static final int textSpacerNoButtons = 2131363131;

  public static final int textSpacerNoTitle = 2131363132;

  public static final int text_frame = 2131363148;

  public static final int text_input_end_icon = 2131363149;

  public static final int text_input_error_icon = 2131363150;

  public static final int text_input_start_icon = 2131363151;

  public static final int textinput_counter = 2131363155;

  public static final int textinput_error = 2131363156;

  public static final int textinput_helper_text = 2131363157;

  public static final int textinput_placeholder = 2131363158;

  public static final int textinput_prefix_text = 2131363159;

  public static final int textinput_suffix_text = 2131363160;

  public static final int time = 2131363174;

  public static final int timePicker = 2131363175;

  public static final int tip_popup_action = 2131363176;

  /**
   * tip_popup_action through titleDividerNoCustom take 2131363176 to 2131363189, fourteen
   * consecutive values. title_template then skips to 2131363192, leaving 2131363190 and 2131363191
   * unused.
   */
  public static final int tip_popup_balloon_bg_01 = 2131363177;

  public static final int tip_popup_balloon_bg_02 = 2131363178;

  public static final int tip_popup_balloon_bubble = 2131363179;

  public static final int tip_popup_balloon_bubble_hint = 2131363180;

  public static final int tip_popup_balloon_bubble_icon = 2131363181;

  public static final int tip_popup_balloon_content = 2131363182;

  public static final int tip_popup_balloon_panel = 2131363183;

  public static final int tip_popup_bubble_bg = 2131363184;

  public static final int tip_popup_bubble_icon = 2131363185;

  public static final int tip_popup_message = 2131363186;

  public static final int tips_cancel_button = 2131363187;

  public static final int title = 2131363188;

  public static final int titleDividerNoCustom = 2131363189;

  public static final int title_template = 2131363192;

  public static final int toast_layout_root = 2131363193;

  /**
   * The toolbar_layout fields run unbroken from 2131363196 to toolbar_layout_toolbar at
   * 2131363216, twenty-one fields. toolbarlayout_container, without the inner underscore, sorts
   * after all of them since '_' (0x5F) is below 'l' (0x6C). It takes 2131363218, leaving
   * 2131363217 unused.
   */
  public static final int toolbar_layout = 2131363196;

  public static final int toolbar_layout_action_menu_item_container = 2131363197;

  public static final int toolbar_layout_app_bar = 2131363198;

  public static final int toolbar_layout_bottom_corners = 2131363199;

  public static final int toolbar_layout_collapsed_subtitle = 2131363200;

  public static final int toolbar_layout_collapsed_title = 2131363201;

  public static final int toolbar_layout_collapsed_title_container = 2131363202;

  public static final int toolbar_layout_collapsing_toolbar_layout = 2131363203;

  public static final int toolbar_layout_coordinator_layout = 2131363204;

  public static final int toolbar_layout_footer = 2131363205;

  public static final int toolbar_layout_footer_action_mode = 2131363206;

  public static final int toolbar_layout_footer_container = 2131363207;

  public static final int toolbar_layout_main_container = 2131363208;

  public static final int toolbar_layout_main_toolbar = 2131363209;

  public static final int toolbar_layout_navigationButton = 2131363210;

  public static final int toolbar_layout_navigationButton_container = 2131363211;

  public static final int toolbar_layout_popup_window_anchor = 2131363212;

  public static final int toolbar_layout_search_field = 2131363213;

  public static final int toolbar_layout_search_navigationButton = 2131363214;

  public static final int toolbar_layout_search_toolbar = 2131363215;

  public static final int toolbar_layout_toolbar = 2131363216;

  public static final int toolbarlayout_container = 2131363218;

  public static final int top = 2131363219;

  public static final int topPanel = 2131363220;

  public static final int touch_outside = 2131363225;

  public static final int transition_current_scene = 2131363228;

  public static final int transition_layout_save = 2131363229;

  public static final int transition_position = 2131363230;

  public static final int transition_scene_layoutid_cache = 2131363231;

  public static final int transition_transform = 2131363232;

  public static final int triangle = 2131363233;

  /**
   * The largest gap in the table lies here. triangle at 2131363233 and unchecked at 2131363387 are
   * 154 apart, with 153 numbers between them that no field holds.
   */
  public static final int unchecked = 2131363387;

  public static final int uniform = 2131363388;

  public static final int unlabeled = 2131363389;

  public static final int unpressed = 2131363390;

  public static final int up = 2131363391;

  public static final int update_available = 2131363393;

  public static final int update_button = 2131363394;

  public static final int version = 2131363396;

  public static final int vertical = 2131363397;

  /**
   * view_offset_helper, the three view_tree_ fields and visible take values from 2131363406 to
   * 2131363413, skipping 2131363407, 2131363408 and 2131363410. The view_tree_ names are therefore
   * not evenly spaced even though they share a prefix.
   */
  public static final int view_offset_helper = 2131363406;

  public static final int view_tree_lifecycle_owner = 2131363409;

  public static final int view_tree_saved_state_registry_owner = 2131363411;

  public static final int view_tree_view_model_store_owner = 2131363412;

  public static final int visible = 2131363413;

  public static final int visible_removing_fragment_view_tag = 2131363414;

  public static final int warning = 2131363421;

  public static final int withinBounds = 2131363428;

  public static final int wrap = 2131363429;

  /**
   * wrap_content holds 2131363430, the highest value declared, which leaves 16120217 below
   * Integer.MAX_VALUE. The lowest value is BOTTOM_END at 2131361796, so the table spans 1635
   * possible numbers while declaring 587 fields.
   */
  public static final int wrap_content = 2131363430;
}
