package com.dalralin.latestversion;

public final class R {
  private R() {}

  public static final class color {
    public static final int bg = 2131034145;

    public static final int bg_text = 2131034146;

    public static final int black = 2131034147;

    public static final int black_lite = 2131034148;

    public static final int blue = 2131034149;

    public static final int colorAccent = 2131034166;

    public static final int colorPrimary = 2131034167;

    public static final int colorPrimaryDark = 2131034168;

    public static final int colorPrimaryDarkLite = 2131034169;

    public static final int colorRedLight = 2131034170;

    public static final int darkBlack = 2131034182;

    public static final int dark_blue = 2131034183;

    public static final int feeds_bg = 2131034228;

    public static final int gray = 2131034231;

    public static final int grayLight = 2131034232;

    public static final int green = 2131034233;

    public static final int ic_launcher_background = 2131034236;

    public static final int icon = 2131034237;

    public static final int icon_color = 2131034238;

    public static final int link = 2131034239;

    public static final int orange = 2131034728;

    public static final int red = 2131034737;

    public static final int shimmer = 2131034744;

    public static final int shimmerExtraLight = 2131034745;

    public static final int shimmerLight = 2131034746;

    public static final int text = 2131034753;

    public static final int transparent = 2131034756;

    public static final int white = 2131034757;

    public static final int yellow = 2131034758;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_blue = 2131165302;

    public static final int bg_gray = 2131165303;

    public static final int bg_red = 2131165304;

    public static final int bg_video_list_no_ad = 2131165305;

    public static final int border = 2131165306;

    public static final int border_active = 2131165307;

    public static final int bottom_selector = 2131165308;

    public static final int button_bg = 2131165317;

    public static final int chart_bg = 2131165318;

    public static final int cover = 2131165338;

    public static final int fade = 2131165344;

    public static final int gradient_bg = 2131165347;

    public static final int ic_back = 2131165348;

    public static final int ic_chart = 2131165349;

    public static final int ic_close = 2131165351;

    public static final int ic_feedback = 2131165352;

    public static final int ic_forward = 2131165353;

    public static final int ic_home = 2131165354;

    public static final int ic_info = 2131165355;

    public static final int ic_launcher_foreground = 2131165357;

    public static final int ic_lucky = 2131165358;

    public static final int ic_menu = 2131165362;

    public static final int ic_navigate_next = 2131165367;

    public static final int ic_notifications = 2131165368;

    public static final int ic_old_chart = 2131165369;

    public static final int ic_policy = 2131165370;

    public static final int ic_rate = 2131165371;

    public static final int ic_result = 2131165372;

    public static final int ic_share = 2131165373;

    public static final int ic_single = 2131165374;

    public static final int input_bg = 2131165375;

    public static final int logo = 2131165376;

    public static final int progress_layer = 2131165445;

    public static final int round_corner = 2131165446;

    public static final int soon = 2131165447;

    public static final int trans_bg = 2131165451;

    public static final int whatsapp_icon = 2131165452;

    public static final int white_bg = 2131165453;

    private drawable() {}
  }

  public static final class font {
    public static final int code = 2131230720;

    public static final int hindi = 2131230721;

    public static final int rubik = 2131230722;

    private font() {}
  }

  public static final class id {
    public static final int ad_advertiser = 2131296326;

    public static final int ad_body = 2131296327;

    public static final int ad_call_to_action = 2131296328;

    public static final int ad_headline = 2131296329;

    public static final int ad_icon = 2131296330;

    public static final int ad_media = 2131296331;

    public static final int ad_price = 2131296332;

    public static final int ad_stars = 2131296333;

    public static final int ad_store = 2131296334;

    public static final int appTitle = 2131296347;

    public static final int app_version = 2131296348;

    public static final int banner_container = 2131296357;

    public static final int bottom_lucky = 2131296365;

    public static final int bottom_monthly = 2131296366;

    public static final int bottom_nav = 2131296367;

    public static final int bottom_old = 2131296368;

    public static final int bottom_result = 2131296369;

    public static final int bottom_single = 2131296370;

    public static final int cv_video_thumb = 2131296420;

    public static final int dialog_progress = 2131296435;

    public static final int dialog_progress_text = 2131296436;

    public static final int dialog_title = 2131296437;

    public static final int drawer_layout = 2131296453;

    public static final int fragment_container = 2131296484;

    public static final int image_slider = 2131296512;

    public static final int image_sliderC = 2131296513;

    public static final int image_view = 2131296514;

    public static final int item_chart_date = 2131296522;

    public static final int item_chart_four = 2131296523;

    public static final int item_chart_one = 2131296524;

    public static final int item_chart_three = 2131296525;

    public static final int item_chart_two = 2131296526;

    public static final int item_lucky_button = 2131296527;

    public static final int item_lucky_msg = 2131296528;

    public static final int item_lucky_title = 2131296529;

    public static final int item_result_button = 2131296530;

    public static final int item_result_date = 2131296531;

    public static final int item_result_live = 2131296532;

    public static final int item_result_name = 2131296533;

    public static final int item_result_rightC = 2131296534;

    public static final int item_result_share = 2131296535;

    public static final int item_result_todayNumber = 2131296536;

    public static final int item_result_yesterdayNumber = 2131296537;

    public static final int item_single_lock = 2131296538;

    public static final int item_single_msg = 2131296539;

    public static final int item_single_number = 2131296540;

    public static final int item_single_result = 2131296541;

    public static final int item_single_title = 2131296542;

    public static final int llbottom = 2131296557;

    public static final int llparent = 2131296558;

    public static final int llprice = 2131296559;

    public static final int loader_lucky = 2131296560;

    public static final int loader_month_chart = 2131296561;

    public static final int loader_result = 2131296562;

    public static final int loader_single = 2131296563;

    public static final int logo = 2131296564;

    public static final int native_frame = 2131296622;

    public static final int natives = 2131296623;

    public static final int nav_about = 2131296624;

    public static final int nav_privacy = 2131296625;

    public static final int nav_rate = 2131296626;

    public static final int nav_share = 2131296627;

    public static final int nav_view = 2131296628;

    public static final int openNav = 2131296650;

    public static final int profile = 2131296669;

    public static final int recycler_lucky = 2131296675;

    public static final int recycler_monthly_chart = 2131296676;

    public static final int recycler_result = 2131296677;

    public static final int recycler_single = 2131296678;

    public static final int removeadd = 2131296679;

    public static final int rlNoadView = 2131296685;

    public static final int rl_install = 2131296686;

    public static final int rladView = 2131296687;

    public static final int rladtext = 2131296688;

    public static final int root_splash = 2131296689;

    public static final int spinner_months_filter = 2131296733;

    public static final int spinner_months_filterC = 2131296734;

    public static final int splash_logo = 2131296735;

    public static final int splash_logoT = 2131296736;

    public static final int tool_about = 2131296795;

    public static final int tool_back = 2131296796;

    public static final int tool_bg = 2131296797;

    public static final int tool_title = 2131296798;

    public static final int toolbar = 2131296799;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 2131492892;

    public static final int activity_main = 2131492893;

    public static final int activity_main_drawer = 2131492894;

    public static final int activity_splash = 2131492895;

    public static final int dialog_progress = 2131492914;

    public static final int fragment_lucky = 2131492915;

    public static final int fragment_monthly = 2131492916;

    public static final int fragment_old = 2131492917;

    public static final int fragment_result = 2131492918;

    public static final int fragment_single = 2131492919;

    public static final int item_ads_container = 2131492920;

    public static final int item_chart = 2131492921;

    public static final int item_lucky = 2131492922;

    public static final int item_result = 2131492923;

    public static final int item_single = 2131492924;

    public static final int item_slider = 2131492925;

    public static final int native_ads_item = 2131492974;

    public static final int nav_header = 2131492975;

    public static final int toolbar = 2131492986;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_menu = 2131623936;

    public static final int menu_drawer = 2131623937;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_foreground = 2131689473;

    public static final int ic_launcher_round = 2131689474;

    private mipmap() {}
  }

  public static final class string {
    public static final int ad_attribution = 2131886107;

    public static final int ad_banner = 2131886108;

    public static final int app_name = 2131886110;

    public static final int default_web_client_id = 2131886141;

    public static final int gcm_defaultSenderId = 2131886151;

    public static final int google_api_key = 2131886152;

    public static final int google_app_id = 2131886153;

    public static final int google_crash_reporting_api_key = 2131886154;

    public static final int google_storage_bucket = 2131886155;

    public static final int project_id = 2131886258;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 2131951623;

    public static final int AppThemeVideo = 2131951625;

    public static final int AppTheme_AdAttribution = 2131951624;

    public static final int BottomNavigationView = 2131951889;

    public static final int BottomNavigationView_Active = 2131951890;

    public static final int RatingBar = 2131951927;

    public static final int TabLayoutStyle = 2131951990;

    public static final int circle_shape = 2131952675;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;

    private xml() {}
  }
}
