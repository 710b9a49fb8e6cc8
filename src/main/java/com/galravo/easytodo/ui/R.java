package com.galravo.easytodo.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int afternoon;

    public static final int app_name;

    public static final int ascending;

    public static final int atoz;

    public static final int cancel;

    public static final int create_tag;

    public static final int created_date;

    public static final int custom;

    public static final int daily;

    public static final int delete;

    public static final int descending;

    public static final int does_not_repeat;

    public static final int edit_tag;

    public static final int evening;

    public static final int finished;

    public static final int forever;

    public static final int high;

    public static final int hourly;

    public static final int last_modified;

    public static final int low;

    public static final int medium;

    public static final int monthly;

    public static final int morning;

    public static final int name;

    public static final int next_week;

    public static final int night;

    public static final int no_priority;

    public static final int no_tags_matching;

    public static final int none;

    public static final int ok;

    public static final int once;

    public static final int pick_date;

    public static final int pick_time;

    public static final int priority;

    public static final int rang;

    public static final int repeats;

    public static final int repeats_for;

    public static final int repeats_until;

    public static final int rings;

    public static final int same_date_of_the_next_month;

    public static final int same_day_of_the_next_month;

    public static final int set;

    public static final int set_a_reminder;

    public static final int sort_by;

    public static final int title;

    public static final int today;

    public static final int todos;

    public static final int tomorrow;

    public static final int unknown;

    public static final int until_date;

    public static final int until_events;

    public static final int update;

    public static final int update_tag;

    public static final int urgent;

    public static final int weekly;

    public static final int yearly;

    public static final int ztoa;

    // Assigned at class init so the ids are not inlined as compile-time constants
    static {
      afternoon = 2131623965;
      app_name = 2131623967;
      ascending = 2131623968;
      atoz = 2131623969;
      cancel = 2131623970;
      create_tag = 2131623994;
      created_date = 2131623995;
      custom = 2131623996;
      daily = 2131623997;
      delete = 2131624001;
      descending = 2131624002;
      does_not_repeat = 2131624004;
      edit_tag = 2131624006;
      evening = 2131624007;
      finished = 2131624012;
      forever = 2131624013;
      high = 2131624019;
      hourly = 2131624020;
      last_modified = 2131624024;
      low = 2131624025;
      medium = 2131624026;
      monthly = 2131624027;
      morning = 2131624028;
      name = 2131624029;
      next_week = 2131624034;
      night = 2131624035;
      no_priority = 2131624036;
      no_tags_matching = 2131624037;
      none = 2131624038;
      ok = 2131624048;
      once = 2131624050;
      pick_date = 2131624051;
      pick_time = 2131624052;
      priority = 2131624053;
      rang = 2131624055;
      repeats = 2131624058;
      repeats_for = 2131624059;
      repeats_until = 2131624060;
      rings = 2131624061;
      same_date_of_the_next_month = 2131624069;
      same_day_of_the_next_month = 2131624070;
      set = 2131624073;
      set_a_reminder = 2131624074;
      sort_by = 2131624075;
      title = 2131624079;
      today = 2131624080;
      todos = 2131624081;
      tomorrow = 2131624082;
      unknown = 2131624083;
      until_date = 2131624084;
      until_events = 2131624085;
      update = 2131624086;
      update_tag = 2131624087;
      urgent = 2131624088;
      weekly = 2131624089;
      yearly = 2131624090;
      ztoa = 2131624091;
    }
  }
}
