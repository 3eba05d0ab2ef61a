package com.ralbevex.materialpopupmenu;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int materialPopupMenuStyle = 2130903868;
        public static int mpm_activeIconColor = 2130903951;
        public static int mpm_isM3 = 2130903952;
        public static int mpm_paddingBottom = 2130903953;
        public static int mpm_paddingEnd = 2130903954;
        public static int mpm_paddingStart = 2130903955;
        public static int mpm_paddingTop = 2130903956;
        public static int mpm_primaryTextColor = 2130903957;
        public static int mpm_secondaryTextColor = 2130903958;
        public static int mpm_separatorColor = 2130903959;
    }

    public static final class color {
        private color() {
        }

        public static int mpm_black_12_opacity = 2131034845;
        public static int mpm_black_54_opacity = 2131034846;
        public static int mpm_black_87_opacity = 2131034847;
        public static int mpm_material_grey_50 = 2131034848;
        public static int mpm_material_grey_850 = 2131034849;
        public static int mpm_white = 2131034850;
        public static int mpm_white_12_opacity = 2131034851;
        public static int mpm_white_70_opacity = 2131034852;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int mpm_popup_menu_item_height = 2131101349;
        public static int mpm_popup_menu_item_icon_margin_end = 2131101350;
        public static int mpm_popup_menu_item_label_text_size = 2131101351;
        public static int mpm_popup_menu_item_padding_horizontal = 2131101352;
        public static int mpm_popup_menu_item_section_label_margin_bottom = 2131101353;
        public static int mpm_popup_menu_item_section_label_text_size = 2131101354;
        public static int mpm_popup_menu_item_section_separator_height = 2131101355;
        public static int mpm_popup_menu_item_section_separator_margin_vertical = 2131101356;
        public static int mpm_popup_menu_max_width = 2131101357;
        public static int mpm_popup_menu_min_width = 2131101358;
        public static int mpm_popup_menu_vertical_padding = 2131101359;
        public static int mpm_popup_menu_width_unit = 2131101360;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int mpm_ic_menu_end = 2131165485;
        public static int mpm_ic_menu_left = 2131165486;
        public static int mpm_ic_menu_right = 2131165487;
    }

    public static final class id {
        private id() {
        }

        public static int checkbox = 2131231125;
        public static int icon = 2131231361;
        public static int label = 2131231424;
        public static int mpm_popup_menu_item_icon = 2131231578;
        public static int mpm_popup_menu_item_label = 2131231579;
        public static int nested_icon = 2131231619;
        public static int radio_button = 2131231754;
        public static int separator = 2131231819;
        public static int switch_container = 2131231902;
    }

    public static final class layout {
        private layout() {
        }

        public static int mpm_checkbox_item = 2131427526;
        public static int mpm_item = 2131427527;
        public static int mpm_navigate_back_item = 2131427528;
        public static int mpm_radio_button_item = 2131427529;
        public static int mpm_section_header = 2131427530;
        public static int mpm_switch_item = 2131427531;
    }

    public static final class string {
        private string() {
        }

        public static int go_back = 2131820978;
    }

    public static final class style {
        private style() {
        }

        public static int Widget_MPM_Item = 2131887033;
        public static int Widget_MPM_Menu = 2131887034;
        public static int Widget_MPM_Menu_Material3 = 2131887035;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] MaterialRecyclerViewPopupWindow = new int[]{16842802, 16843295, 16843436, 16843437, R.attr.mpm_paddingBottom, R.attr.mpm_paddingEnd, R.attr.mpm_paddingStart, R.attr.mpm_paddingTop};
        public static int MaterialRecyclerViewPopupWindow_android_backgroundDimAmount;
        public static int MaterialRecyclerViewPopupWindow_android_backgroundDimEnabled = 1;
        public static int MaterialRecyclerViewPopupWindow_android_dropDownHorizontalOffset = 2;
        public static int MaterialRecyclerViewPopupWindow_android_dropDownVerticalOffset = 3;
        public static int MaterialRecyclerViewPopupWindow_mpm_paddingBottom = 4;
        public static int MaterialRecyclerViewPopupWindow_mpm_paddingEnd = 5;
        public static int MaterialRecyclerViewPopupWindow_mpm_paddingStart = 6;
        public static int MaterialRecyclerViewPopupWindow_mpm_paddingTop = 7;
    }

}
