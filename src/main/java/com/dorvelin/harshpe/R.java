package com.dorvelin.harshpe;

/**
 * Wrapper class for all resource references. i.e. R.id.foo, R.string.bar, etc.
 */
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int fullscreenBackgroundColor = 2130903623;
        public static int fullscreenTextColor = 2130903624;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int black_overlay = 2131034146;
        public static int failed_red = 2131034210;
        public static int light_blue_600 = 2131034218;
        public static int light_blue_900 = 2131034219;
        public static int light_blue_A200 = 2131034220;
        public static int light_blue_A400 = 2131034221;
        public static int pending_orange = 2131035068;
        public static int success_green = 2131035085;
        public static int teal_700 = 2131035095;
        public static int topbar = 2131035101;
        public static int white = 2131035104;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_add_money_btn = 2131165305;
        public static int bg_card = 2131165306;
        public static int bg_category_selected = 2131165307;
        public static int bg_category_unselected = 2131165308;
        public static int bg_circle = 2131165309;
        public static int bg_circle_icon = 2131165310;
        public static int bg_circle_white = 2131165311;
        public static int bg_edittext = 2131165312;
        public static int bg_layout = 2131165313;
        public static int bg_layout_curve = 2131165314;
        public static int bg_mb = 2131165315;
        public static int bg_progress = 2131165316;
        public static int bottom_handle = 2131165318;
        public static int btn_gradient = 2131165323;
        public static int button_bg = 2131165328;
        public static int header_gradient_rounded = 2131165340;
        public static int ic_back = 2131165342;
        public static int ic_broadband = 2131165343;
        public static int ic_close = 2131165352;
        public static int ic_complain = 2131165353;
        public static int ic_contact = 2131165354;
        public static int ic_copy = 2131165355;
        public static int ic_dth = 2131165356;
        public static int ic_electricity = 2131165357;
        public static int ic_fast = 2131165360;
        public static int ic_gas = 2131165361;
        public static int ic_google = 2131165362;
        public static int ic_insurance = 2131165363;
        public static int ic_launcher_background = 2131165365;
        public static int ic_logo_background = 2131165366;
        public static int ic_logout = 2131165367;
        public static int ic_margin = 2131165371;
        public static int ic_margin_background = 2131165372;
        public static int ic_mobile = 2131165373;
        public static int ic_network = 2131165379;
        public static int ic_person = 2131165380;
        public static int ic_profile = 2131165381;
        public static int ic_water = 2131165383;
        public static int logo1 = 2131165384;
        public static int progress_rainbow = 2131165458;
    }

    public static final class id {
        private id() {}

        public static int action_logout = 2131230783;
        public static int amount = 2131230799;
        public static int amountLayout = 2131230800;
        public static int appName = 2131230805;
        public static int btnAddBalance = 2131230829;
        public static int btnAddMoney = 2131230830;
        public static int btnAddUser = 2131230831;
        public static int btnChangePassword = 2131230832;
        public static int btnClose = 2131230833;
        public static int btnCopy = 2131230834;
        public static int btnLogin = 2131230835;
        public static int btnOk = 2131230836;
        public static int btnPay = 2131230837;
        public static int btnRecharge = 2131230838;
        public static int btnRegister = 2131230839;
        public static int btnRequest = 2131230840;
        public static int btnSend = 2131230841;
        public static int btnSubmit = 2131230842;
        public static int btnSubmitChange = 2131230843;
        public static int btnSubmitRequest = 2131230844;
        public static int btnTransfer = 2131230845;
        public static int buttonContainer = 2131230846;
        public static int card = 2131230852;
        public static int cardBillPayment = 2131230853;
        public static int cardHeader = 2131230854;
        public static int cardOther = 2131230855;
        public static int cardRecharge = 2131230856;
        public static int cardRegister = 2131230857;
        public static int etAmount = 2131230942;
        public static int etCity = 2131230943;
        public static int etDistrict = 2131230944;
        public static int etDthNumber = 2131230945;
        public static int etEmail = 2131230946;
        public static int etFPMobile = 2131230947;
        public static int etFirstName = 2131230948;
        public static int etLastName = 2131230949;
        public static int etMiddleName = 2131230950;
        public static int etMobile = 2131230951;
        public static int etNewPassword = 2131230952;
        public static int etOldPassword = 2131230953;
        public static int etOtpInput = 2131230954;
        public static int etOutlet = 2131230955;
        public static int etOutletName = 2131230956;
        public static int etPassword = 2131230957;
        public static int etRemark = 2131230958;
        public static int etState = 2131230959;
        public static int etUpiRef = 2131230960;
        public static int failed = 2131230965;
        public static int gridBill = 2131230988;
        public static int gridOthers = 2131230989;
        public static int gridRecharge = 2131230990;
        public static int gridStatus = 2131230991;
        public static int header = 2131230995;
        public static int headerSection = 2131230996;
        public static int icPickContact = 2131231006;
        public static int imgLogo = 2131231013;
        public static int imgProfile = 2131231014;
        public static int imgProviderLogo = 2131231015;
        public static int ivClose = 2131231024;
        public static int ivProfile = 2131231025;
        public static int layoutDthInfoBar = 2131231030;
        public static int loadingLayout = 2131231040;
        public static int main = 2131231042;
        public static int pending = 2131231158;
        public static int profit = 2131231164;
        public static int progressBar = 2131231165;
        public static int progressLayout = 2131231166;
        public static int recyclerCommission = 2131231174;
        public static int recyclerReports = 2131231175;
        public static int recyclerTransactions = 2131231176;
        public static int recyclerUsers = 2131231177;
        public static int root = 2131231185;
        public static int rvPlan = 2131231188;
        public static int rvType = 2131231189;
        public static int scrollContainer = 2131231196;
        public static int scrollView = 2131231199;
        public static int spRole = 2131231229;
        public static int spScheme = 2131231230;
        public static int spinnerBank = 2131231233;
        public static int spinnerOperator = 2131231234;
        public static int spinnerProvider = 2131231235;
        public static int spinnerState = 2131231236;
        public static int sub = 2131231256;
        public static int success = 2131231259;
        public static int topAppBar = 2131231302;
        public static int tv = 2131231317;
        public static int tvAddress = 2131231318;
        public static int tvAmount = 2131231319;
        public static int tvAmountValue = 2131231320;
        public static int tvAppName = 2131231321;
        public static int tvBalance = 2131231322;
        public static int tvCity = 2131231323;
        public static int tvClosingBalance = 2131231324;
        public static int tvCommission = 2131231325;
        public static int tvDate = 2131231326;
        public static int tvDesc = 2131231327;
        public static int tvDistrict = 2131231328;
        public static int tvDthInfo = 2131231329;
        public static int tvEmail = 2131231330;
        public static int tvForgot = 2131231331;
        public static int tvHeaderInfo = 2131231332;
        public static int tvInfo = 2131231333;
        public static int tvLogin = 2131231334;
        public static int tvMessage = 2131231335;
        public static int tvMobile = 2131231336;
        public static int tvName = 2131231337;
        public static int tvNoData = 2131231338;
        public static int tvNumber = 2131231339;
        public static int tvPlans = 2131231340;
        public static int tvProviderName = 2131231341;
        public static int tvRefresh = 2131231342;
        public static int tvRegister = 2131231343;
        public static int tvRemark = 2131231344;
        public static int tvRole = 2131231345;
        public static int tvRs = 2131231346;
        public static int tvServiceName = 2131231347;
        public static int tvSign_in = 2131231348;
        public static int tvStatus = 2131231349;
        public static int tvTagline = 2131231350;
        public static int tvType = 2131231351;
        public static int tvUserMobile = 2131231352;
        public static int tvUserName = 2131231353;
        public static int tvUtr = 2131231354;
        public static int tvValidity = 2131231355;
        public static int tvWalletBalance = 2131231356;
        public static int welcome = 2131231375;
    }

    public static final class layout {
        private layout() {}

        public static int activity_add_money = 2131427356;
        public static int activity_broadband = 2131427357;
        public static int activity_commission = 2131427358;
        public static int activity_dth = 2131427359;
        public static int activity_electricity = 2131427360;
        public static int activity_forgot = 2131427361;
        public static int activity_gas = 2131427362;
        public static int activity_home = 2131427363;
        public static int activity_main = 2131427364;
        public static int activity_mobile = 2131427365;
        public static int activity_postpaid_recharge = 2131427366;
        public static int activity_profile = 2131427367;
        public static int activity_register = 2131427368;
        public static int activity_splash = 2131427369;
        public static int activity_transaction_history = 2131427370;
        public static int activity_users = 2131427371;
        public static int activity_water = 2131427372;
        public static int dialog_add_user = 2131427390;
        public static int dialog_change_password = 2131427391;
        public static int dialog_fund_transfer = 2131427392;
        public static int dialog_otp_input = 2131427393;
        public static int dialog_plans = 2131427394;
        public static int dialog_request_balance = 2131427395;
        public static int dilog_info = 2131427396;
        public static int item_commission = 2131427399;
        public static int item_plan = 2131427400;
        public static int item_provider = 2131427401;
        public static int item_report_row = 2131427402;
        public static int item_transaction = 2131427403;
        public static int item_type = 2131427404;
        public static int item_user = 2131427405;
        public static int layout_progress = 2131427406;
    }

    public static final class menu {
        private menu() {}

        public static int manu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
        public static int ic_logo = 2131623939;
        public static int ic_logo_foreground = 2131623940;
        public static int ic_logo_round = 2131623941;
        public static int ic_margin = 2131623942;
        public static int ic_margin_foreground = 2131623943;
        public static int ic_margin_round = 2131623944;
    }

    public static final class string {
        private string() {}

        public static int Address = 2131755008;
        public static int add_balance_by_upi = 2131755037;
        public static int add_money = 2131755038;
        public static int add_user = 2131755039;
        public static int address = 2131755040;
        public static int already_have_an_account_login = 2131755041;
        public static int app_name = 2131755043;
        public static int bill = 2131755045;
        public static int bill_pay = 2131755046;
        public static int bill_payments = 2131755047;
        public static int broadband = 2131755053;
        public static int cable_tv = 2131755054;
        public static int change_password = 2131755062;
        public static int city = 2131755066;
        public static int close = 2131755068;
        public static int complains = 2131755069;
        public static int district = 2131755074;
        public static int dth = 2131755075;
        public static int dth_info = 2131755076;
        public static int dth_recharge = 2131755077;
        public static int dummy_button = 2131755078;
        public static int dummy_content = 2131755079;
        public static int electricity = 2131755080;
        public static int email = 2131755081;
        public static int enter_amount = 2131755082;
        public static int enter_dth_customer_id = 2131755083;
        public static int enter_dth_number = 2131755084;
        public static int enter_mobile_number = 2131755085;
        public static int enter_otp = 2131755086;
        public static int enter_upi_reference = 2131755087;
        public static int enter_your_details_below = 2131755088;
        public static int failed = 2131755094;
        public static int fasTag = 2131755095;
        public static int first_name = 2131755096;
        public static int forgot_password = 2131755097;
        public static int forgot_your_password = 2131755098;
        public static int full_address = 2131755099;
        public static int gas = 2131755100;
        public static int google_play = 2131755101;
        public static int harshpe = 2131755102;
        public static int harshpe_logo = 2131755103;
        public static int home = 2131755105;
        public static int insurance = 2131755107;
        public static int last_name = 2131755109;
        public static int loading = 2131755110;
        public static int margin = 2131755128;
        public static int middle_name = 2131755151;
        public static int mobile = 2131755152;
        public static int mobile_number = 2131755153;
        public static int mobile_recharge = 2131755154;
        public static int new_password = 2131755223;
        public static int old_password = 2131755224;
        public static int or_sign_in_with = 2131755225;
        public static int others = 2131755226;
        public static int outlet_name = 2131755227;
        public static int password = 2131755228;
        public static int pay_now = 2131755234;
        public static int pending = 2131755235;
        public static int pick_contact = 2131755236;
        public static int plans = 2131755237;
        public static int please_wait = 2131755238;
        public static int postpaid = 2131755239;
        public static int profile = 2131755240;
        public static int profile_image = 2131755241;
        public static int profit = 2131755242;
        public static int recharge = 2131755243;
        public static int recharge_now = 2131755244;
        public static int recharge_plans = 2131755245;
        public static int refresh = 2131755246;
        public static int remark = 2131755247;
        public static int remark_optional = 2131755248;
        public static int request = 2131755249;
        public static int role = 2131755250;
        public static int select_bank = 2131755255;
        public static int sign_in = 2131755258;
        public static int simplify_your_payments = 2131755259;
        public static int state = 2131755260;
        public static int submit = 2131755262;
        public static int success = 2131755263;
        public static int title_activity_users = 2131755264;
        public static int todo = 2131755265;
        public static int top_up = 2131755266;
        public static int transaction_history = 2131755267;
        public static int transfer_fund = 2131755268;
        public static int user_name = 2131755269;
        public static int users = 2131755270;
        public static int water = 2131755271;
        public static int welcome_back = 2131755272;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131820555;
        public static int Base_Theme_HarshPe = 2131820633;
        public static int EditTextStyle = 2131820839;
        public static int PrimaryButton = 2131820880;
        public static int ProfileLabel = 2131820881;
        public static int ProfileTextStyle = 2131820882;
        public static int ProfileValue = 2131820883;
        public static int TextLabel = 2131821142;
        public static int TextTitle = 2131821143;
        public static int ThemeOverlay_HarshPe_FullscreenContainer = 2131821261;
        public static int Theme_HarshPe = 2131821172;
        public static int Theme_HarshPe_Fullscreen = 2131821173;
        public static int Widget_Theme_HarshPe_ActionBar_Fullscreen = 2131821785;
        public static int Widget_Theme_HarshPe_ButtonBar_Fullscreen = 2131821786;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] FullscreenAttrs = {2130903623, 2130903624};
        public static int FullscreenAttrs_fullscreenBackgroundColor;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }
}
