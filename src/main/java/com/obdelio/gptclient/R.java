package com.obdelio.gptclient;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f050057;
        public static int purple_500 = 0x7f050058;
        public static int purple_700 = 0x7f050059;
        public static int teal_200 = 0x7f050066;
        public static int teal_700 = 0x7f050067;
        public static int white = 0x7f05006c;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_ai = 0x7f070071;
        public static int ic_ai_cat = 0x7f070072;
        public static int ic_api_key = 0x7f070073;
        public static int ic_arrow = 0x7f070074;
        public static int ic_arrow_back = 0x7f070075;
        public static int ic_arrow_down = 0x7f070076;
        public static int ic_atom = 0x7f070077;
        public static int ic_book = 0x7f070078;
        public static int ic_check = 0x7f07007f;
        public static int ic_clear_text = 0x7f070080;
        public static int ic_close = 0x7f070081;
        public static int ic_copy = 0x7f070082;
        public static int ic_delete = 0x7f070083;
        public static int ic_edit = 0x7f070084;
        public static int ic_obdelio = 0x7f070085;
        public static int ic_gpt_icon = 0x7f070086;
        public static int ic_info = 0x7f070087;
        public static int ic_instagram = 0x7f070088;
        public static int ic_key = 0x7f070089;
        public static int ic_launcher_background = 0x7f07008a;
        public static int ic_launcher_foreground = 0x7f07008b;
        public static int ic_mail = 0x7f07008c;
        public static int ic_menu = 0x7f07008d;
        public static int ic_more = 0x7f07008e;
        public static int ic_send_message = 0x7f07008f;
        public static int ic_setting = 0x7f070090;
        public static int ic_share = 0x7f070091;
        public static int ic_star = 0x7f070092;
        public static int ic_stop = 0x7f070093;
        public static int ic_support = 0x7f070094;
        public static int ic_telegram = 0x7f070095;
        public static int ic_temp = 0x7f070096;
        public static int ic_time = 0x7f070097;
        public static int ic_user = 0x7f070098;
        public static int ic_wifi_off = 0x7f070099;
        public static int img_empty = 0x7f07009a;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_foreground = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;
    }

    public static final class raw {
        private raw() {}

        public static int dots = 0x7f0d0000;
    }

    public static final class string {
        private string() {}

        public static int add_api_key = 0x7f0e001b;
        public static int add_api_key_description = 0x7f0e001c;
        public static int address_copied = 0x7f0e001d;
        public static int api_key = 0x7f0e001f;
        public static int api_key_deleted = 0x7f0e0020;
        public static int api_key_saved = 0x7f0e0021;
        public static int app_name = 0x7f0e0022;
        public static int application_version = 0x7f0e0023;
        public static int back = 0x7f0e009a;
        public static int buy_on_website = 0x7f0e0024;
        public static int cancel = 0x7f0e002c;
        public static int change_key = 0x7f0e002d;
        public static int chat_gpt_model = 0x7f0e002e;
        public static int chat_name = 0x7f0e002f;
        public static int chats_can_not_be_restore = 0x7f0e0030;
        public static int chats_is_empty = 0x7f0e0031;
        public static int check_internet_connection = 0x7f0e0032;
        public static int clear_chat_history = 0x7f0e0033;
        public static int clear_chat_history_question = 0x7f0e0034;
        public static int close = 0x7f0e009b;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0e0038;
        public static int contacts = 0x7f0e004b;
        public static int context_depth = 0x7f0e004c;
        public static int context_depth_description = 0x7f0e004d;
        public static int context_messages_count = 0x7f0e004e;
        public static int copy = 0x7f0e004f;
        public static int create_api_key = 0x7f0e0050;
        public static int create_api_key_description = 0x7f0e0051;
        public static int create_api_key_on_open_ai = 0x7f0e0052;
        public static int default_model = 0x7f0e0054;
        public static int default_web_client_id = 0x7f0e0056;
        public static int delete = 0x7f0e0057;
        public static int delete_api_key_question = 0x7f0e0058;
        public static int delete_selected_chats_questions = 0x7f0e0059;
        public static int development_in = 0x7f0e005a;
        public static int edit = 0x7f0e009c;
        public static int empty_messages = 0x7f0e005d;
        public static int enter_name = 0x7f0e005e;
        public static int estimate_application = 0x7f0e005f;
        public static int info = 0x7f0e009d;
        public static int more = 0x7f0e009e;
        public static int obdelio_mail = 0x7f0e0061;
        public static int gcm_defaultSenderId = 0x7f0e0062;
        public static int google_api_key = 0x7f0e0063;
        public static int google_app_id = 0x7f0e0064;
        public static int google_crash_reporting_api_key = 0x7f0e0065;
        public static int google_storage_bucket = 0x7f0e0066;
        public static int gpt_3_5 = 0x7f0e0067;
        public static int gpt_4 = 0x7f0e0068;
        public static int gpt_client = 0x7f0e0069;
        public static int instruction = 0x7f0e006c;
        public static int invalid_api_key = 0x7f0e006d;
        public static int invalid_api_key_description = 0x7f0e006e;
        public static int limit_in_minute = 0x7f0e006f;
        public static int limit_in_minute_description = 0x7f0e0070;
        public static int log_in_open_ai = 0x7f0e0071;
        public static int message = 0x7f0e0072;
        public static int model = 0x7f0e0073;
        public static int my_api_key = 0x7f0e0074;
        public static int my_chats = 0x7f0e0075;
        public static int ok = 0x7f0e0079;
        public static int plus_new_chat = 0x7f0e007b;
        public static int pro_settings = 0x7f0e007c;
        public static int project_id = 0x7f0e007d;
        public static int ready = 0x7f0e0080;
        public static int scroll_down = 0x7f0e009f;
        public static int send = 0x7f0e00a0;
        public static int server_error = 0x7f0e0083;
        public static int settings = 0x7f0e0084;
        public static int share_application = 0x7f0e0085;
        public static int soon = 0x7f0e0086;
        public static int step_count = 0x7f0e0088;
        public static int stop = 0x7f0e0089;
        public static int temperature = 0x7f0e008c;
        public static int temperature_description = 0x7f0e008d;
        public static int text_copied = 0x7f0e008f;
        public static int this_action_can_not_be_cancel = 0x7f0e0090;
        public static int website_open_ai = 0x7f0e0091;
        public static int where_take_api_key = 0x7f0e0092;
        public static int would_be_start_to_work_add_api_key = 0x7f0e0093;
        public static int write_in_support = 0x7f0e0094;
        public static int write_to_instagram = 0x7f0e0095;
        public static int write_to_telegram = 0x7f0e0096;
        public static int you_not_have_tokens = 0x7f0e0097;
        public static int you_not_have_tokens_description = 0x7f0e0098;
        public static int your_key = 0x7f0e0099;
    }

    public static final class style {
        private style() {}

        public static int Theme_GPTClient = 0x7f0f010d;
        public static int Theme_GPTClient_NumberPicker = 0x7f0f010e;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f110000;
        public static int data_extraction_rules = 0x7f110001;
    }
}
