package com.umeng.message.push;

public final class R {

  private R() {
  }

  public static final class color {
    public static final int upush_notification_content_color = 0x7f060743;
    public static final int upush_notification_title_color = 0x7f060744;

    private color() {
    }
  }

  public static final class id {
    public static final int upush_notification_app_name = 0x7f091132;
    public static final int upush_notification_banner = 0x7f091133;
    public static final int upush_notification_content = 0x7f091134;
    public static final int upush_notification_content_layout = 0x7f091135;
    public static final int upush_notification_date = 0x7f091136;
    public static final int upush_notification_large_iv = 0x7f091137;
    public static final int upush_notification_shade_iv = 0x7f091138;
    public static final int upush_notification_small_icon = 0x7f091139;
    public static final int upush_notification_title = 0x7f09113a;
    public static final int upush_notification_top_layout = 0x7f09113b;

    private id() {
    }
  }

  public static final class layout {
    public static final int upush_notification_banner_layout = 0x7f0c061a;
    public static final int upush_notification_shade_layout = 0x7f0c061b;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f110045;

    private string() {
    }
  }
}
