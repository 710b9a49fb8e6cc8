package compose.icons.materialdesignicons;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int vector_tint_color = 2131034221;

    public static final int vector_tint_theme_color = 2131034222;
  }

  public static final class id {
    private id() {}

    public static final int accessibility_custom_action_0 = 2131230727;

    public static final int accessibility_custom_action_1 = 2131230728;

    public static final int accessibility_custom_action_10 = 2131230729;

    public static final int accessibility_custom_action_11 = 2131230730;

    public static final int accessibility_custom_action_12 = 2131230731;

    public static final int accessibility_custom_action_13 = 2131230732;

    public static final int accessibility_custom_action_14 = 2131230733;

    public static final int accessibility_custom_action_15 = 2131230734;

    public static final int accessibility_custom_action_16 = 2131230735;

    public static final int accessibility_custom_action_17 = 2131230736;

    public static final int accessibility_custom_action_18 = 2131230737;

    public static final int accessibility_custom_action_19 = 2131230738;

    public static final int accessibility_custom_action_2 = 2131230739;

    public static final int accessibility_custom_action_20 = 2131230740;

    public static final int accessibility_custom_action_21 = 2131230741;

    public static final int accessibility_custom_action_22 = 2131230742;

    public static final int accessibility_custom_action_23 = 2131230743;

    public static final int accessibility_custom_action_24 = 2131230744;

    public static final int accessibility_custom_action_25 = 2131230745;

    public static final int accessibility_custom_action_26 = 2131230746;

    public static final int accessibility_custom_action_27 = 2131230747;

    public static final int accessibility_custom_action_28 = 2131230748;

    public static final int accessibility_custom_action_29 = 2131230749;

    public static final int accessibility_custom_action_3 = 2131230750;

    public static final int accessibility_custom_action_30 = 2131230751;

    public static final int accessibility_custom_action_31 = 2131230752;

    public static final int accessibility_custom_action_4 = 2131230753;

    public static final int accessibility_custom_action_5 = 2131230754;

    public static final int accessibility_custom_action_6 = 2131230755;

    public static final int accessibility_custom_action_7 = 2131230756;

    public static final int accessibility_custom_action_8 = 2131230757;

    public static final int accessibility_custom_action_9 = 2131230758;

    public static final int androidx_compose_ui_view_composition_context = 2131230784;

    public static final int compose_view_saveable_id_tag = 2131230802;

    public static final int consume_window_insets_tag = 2131230803;

    public static final int hide_in_inspector_tag = 2131230822;

    public static final int inspection_slot_table_set = 2131230831;

    public static final int wrapped_composition_tag = 2131230929;
  }

  public static final class string {
    private string() {}

    public static final int close_drawer = 2131623971;

    public static final int close_sheet = 2131623972;

    public static final int default_error_message = 2131623998;

    public static final int default_popup_window_title = 2131623999;

    public static final int dropdown_menu = 2131624005;

    public static final int in_progress = 2131624021;

    public static final int indeterminate = 2131624022;

    public static final int navigation_menu = 2131624033;

    public static final int not_selected = 2131624039;

    public static final int off = 2131624040;

    public static final int on = 2131624049;

    public static final int range_end = 2131624056;

    public static final int range_start = 2131624057;

    public static final int selected = 2131624072;

    public static final int tab = 2131624077;

    public static final int template_percent = 2131624078;
  }

  public static final class style {
    private style() {}

    public static final int DialogWindowTheme = 2131689633;

    public static final int FloatingDialogTheme = 2131689634;

    public static final int FloatingDialogWindowTheme = 2131689635;
  }
}
