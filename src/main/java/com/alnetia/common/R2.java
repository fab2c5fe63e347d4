/*
 * Holds int handles for Android resources, with one nested class for each resource kind: theme
 * attributes, booleans, colors, dimensions, drawables, view IDs, integers and strings. The classes
 * hold no logic and no state. A caller reads a field and passes the number to a platform lookup
 * such as findViewById, Resources.getString or ContextCompat.getColor, which returns the real
 * value. Each field is a static final int with a literal initializer, so Java treats it as a
 * compile-time constant. It can label a switch case or fill an int annotation argument, and its
 * value is copied into each class that uses it.
 */
package com.alnetia.common;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Outer holder with no fields or methods of its own. It only scopes the eight nested classes, so a
 * reference reads R2.kind.name. The same name can appear in two nested classes with different
 * numbers: attr.colorAccent is 2130968652 while color.colorAccent is 2131099698. The nested class
 * name is therefore what picks the resource, and it must stay correct when call sites are edited.
 * No layout, style, menu or mipmap class is declared here, so those kinds cannot be named through
 * this holder.
 */
public final class R2 {

    /**
     * Theme attribute handles. A value here names an attribute, not a resolved value. It has to be
     * looked up against a Theme, for example with Theme.resolveAttribute or
     * obtainStyledAttributes, before it yields a color, size or style. The numbers start at
     * 2130968577 and rise by one per field in declaration order up to 2130968869, which gives 293
     * constants. Every other nested class starts above 2131000000, so no handle outside this class
     * falls in that span.
     */
    public static final class attr {

        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        /**
         * A theme attribute handle, not a boolean resource. Reading it through
         * obtainStyledAttributes and getBoolean gives the theme's setting, while testing the int
         * itself would only test a nonzero number.
         */
        @AttrRes
        public static final int allowStacking = 2130968615;
        /**
         * Attribute named alpha. It has no tie to the alpha_1, alpha_3, alpha_6 and alpha_complete
         * fields of the color class, which have their own numbers from 2131099676 upward. Only the
         * nested class name tells them apart.
         */
        @AttrRes
        public static final int alpha = 2130968616;
        @AttrRes
        public static final int alphabeticModifiers = 2130968617;
        @AttrRes
        public static final int arrowHeadLength = 2130968618;
        @AttrRes
        public static final int arrowShaftLength = 2130968619;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968620;
        /**
         * First of five autoSize attributes, 2130968621 through 2130968625. They sit together only
         * because their names sort together; their numbers carry no grouping meaning beyond that
         * order.
         */
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968621;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968622;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968623;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968624;
        @AttrRes
        public static final int autoSizeTextType = 2130968625;
        @AttrRes
        public static final int background = 2130968626;
        @AttrRes
        public static final int backgroundSplit = 2130968627;
        @AttrRes
        public static final int backgroundStacked = 2130968628;
        /**
         * Several attributes come as a base name plus a Mode partner, such as backgroundTint and
         * backgroundTintMode. Because Mode follows the base name in sort order, the partner's
         * number is always one higher here: 2130968629 and 2130968630.
         */
        @AttrRes
        public static final int backgroundTint = 2130968629;
        @AttrRes
        public static final int backgroundTintMode = 2130968630;
        @AttrRes
        public static final int barLength = 2130968631;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968632;
        /**
         * The buttonBar attributes run from buttonBarButtonStyle at 2130968633 to buttonBarStyle
         * at 2130968637. Negative, Neutral and Positive fall between them in name order, not in
         * any order tied to how buttons are laid out.
         */
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968633;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968634;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968635;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968636;
        @AttrRes
        public static final int buttonBarStyle = 2130968637;
        @AttrRes
        public static final int buttonGravity = 2130968638;
        @AttrRes
        public static final int buttonIconDimen = 2130968639;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968640;
        @AttrRes
        public static final int buttonStyle = 2130968641;
        @AttrRes
        public static final int buttonStyleSmall = 2130968642;
        @AttrRes
        public static final int buttonTint = 2130968643;
        @AttrRes
        public static final int buttonTintMode = 2130968644;
        @AttrRes
        public static final int checkboxStyle = 2130968645;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968646;
        @AttrRes
        public static final int closeIcon = 2130968647;
        @AttrRes
        public static final int closeItemLayout = 2130968648;
        @AttrRes
        public static final int collapseContentDescription = 2130968649;
        @AttrRes
        public static final int collapseIcon = 2130968650;
        /**
         * Attribute field called color, declared inside attr. The holder also has a nested class
         * named color, so a bare color at a call site means the class, and this field is reached
         * only as attr.color.
         */
        @AttrRes
        public static final int color = 2130968651;
        /**
         * Theme attribute 2130968652. It is a different handle from color.colorAccent, 2131099698.
         * This one must be resolved through a theme to find what the theme maps it to, while the
         * color field is looked up directly as a color resource.
         */
        @AttrRes
        public static final int colorAccent = 2130968652;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968653;
        @AttrRes
        public static final int colorButtonNormal = 2130968654;
        @AttrRes
        public static final int colorControlActivated = 2130968655;
        @AttrRes
        public static final int colorControlHighlight = 2130968656;
        @AttrRes
        public static final int colorControlNormal = 2130968657;
        @AttrRes
        public static final int colorError = 2130968658;
        /**
         * colorPrimary and colorPrimaryDark here are attribute handles, 2130968659 and 2130968660.
         * The color class holds same-named color resources at 2131099699 and 2131099700. Swapping
         * one for the other compiles without error because both are int, but lint flags the
         * mismatch through the annotations.
         */
        @AttrRes
        public static final int colorPrimary = 2130968659;
        @AttrRes
        public static final int colorPrimaryDark = 2130968660;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968661;
        @AttrRes
        public static final int commitIcon = 2130968662;
        @AttrRes
        public static final int contentDescription = 2130968663;
        /**
         * The six contentInset attributes run from 2130968664 to 2130968669.
         * contentInsetEndWithActions follows contentInsetEnd, and contentInsetStartWithNavigation
         * follows contentInsetStart, because a longer name that begins with a shorter one sorts
         * after it.
         */
        @AttrRes
        public static final int contentInsetEnd = 2130968664;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968665;
        @AttrRes
        public static final int contentInsetLeft = 2130968666;
        @AttrRes
        public static final int contentInsetRight = 2130968667;
        @AttrRes
        public static final int contentInsetStart = 2130968668;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968669;
        @AttrRes
        public static final int controlBackground = 2130968670;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968671;
        @AttrRes
        public static final int customNavigationLayout = 2130968672;
        @AttrRes
        public static final int defaultQueryHint = 2130968673;
        @AttrRes
        public static final int dialogCornerRadius = 2130968674;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968675;
        @AttrRes
        public static final int dialogTheme = 2130968676;
        @AttrRes
        public static final int displayOptions = 2130968677;
        /**
         * attr.divider is 2130968678, while color.divider is 2131099705. They are separate
         * resources that share a name, so a call site that drops the nested class name cannot
         * compile unless the wrong class is chosen on purpose.
         */
        @AttrRes
        public static final int divider = 2130968678;
        @AttrRes
        public static final int dividerHorizontal = 2130968679;
        @AttrRes
        public static final int dividerPadding = 2130968680;
        @AttrRes
        public static final int dividerVertical = 2130968681;
        @AttrRes
        public static final int drawableSize = 2130968682;
        @AttrRes
        public static final int drawerArrowStyle = 2130968683;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968684;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968685;
        @AttrRes
        public static final int editTextBackground = 2130968686;
        @AttrRes
        public static final int editTextColor = 2130968687;
        @AttrRes
        public static final int editTextStyle = 2130968688;
        @AttrRes
        public static final int elevation = 2130968689;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968690;
        @AttrRes
        public static final int firstBaselineToTopHeight = 2130968691;
        @AttrRes
        public static final int font = 2130968692;
        @AttrRes
        public static final int fontFamily = 2130968693;
        /**
         * Six fontProvider attributes, 2130968694 to 2130968699, sit between fontFamily and
         * fontStyle in name order. A capital P sorts before lowercase letters, which keeps
         * fontProviderAuthority ahead of fontStyle.
         */
        @AttrRes
        public static final int fontProviderAuthority = 2130968694;
        @AttrRes
        public static final int fontProviderCerts = 2130968695;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968696;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968697;
        @AttrRes
        public static final int fontProviderPackage = 2130968698;
        @AttrRes
        public static final int fontProviderQuery = 2130968699;
        @AttrRes
        public static final int fontStyle = 2130968700;
        @AttrRes
        public static final int fontVariationSettings = 2130968701;
        @AttrRes
        public static final int fontWeight = 2130968702;
        @AttrRes
        public static final int gapBetweenBars = 2130968703;
        @AttrRes
        public static final int goIcon = 2130968704;
        @AttrRes
        public static final int height = 2130968705;
        @AttrRes
        public static final int hideOnContentScroll = 2130968706;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968707;
        @AttrRes
        public static final int homeLayout = 2130968708;
        /**
         * attr.icon is 2130968709, and id.icon is 2131492909. One names a theme attribute and the
         * other a view ID, so mixing them up would make findViewById or a styled-attribute read
         * look under the wrong number.
         */
        @AttrRes
        public static final int icon = 2130968709;
        @AttrRes
        public static final int iconTint = 2130968710;
        @AttrRes
        public static final int iconTintMode = 2130968711;
        @AttrRes
        public static final int iconifiedByDefault = 2130968712;
        @AttrRes
        public static final int imageButtonStyle = 2130968713;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968714;
        @AttrRes
        public static final int initialActivityCount = 2130968715;
        @AttrRes
        public static final int isLightTheme = 2130968716;
        @AttrRes
        public static final int itemPadding = 2130968717;
        @AttrRes
        public static final int keylines = 2130968718;
        @AttrRes
        public static final int lastBaselineToBottomHeight = 2130968719;
        /**
         * Attribute named layout. The holder declares no layout class, so this field is not a
         * layout resource handle and cannot be passed to an inflater as one.
         */
        @AttrRes
        public static final int layout = 2130968720;
        /**
         * Six layout_ attributes, from layout_anchor at 2130968721 to layout_keyline at
         * 2130968726. They follow the plain layout field because the underscore comes after the
         * end of the shorter name in sort order.
         */
        @AttrRes
        public static final int layout_anchor = 2130968721;
        @AttrRes
        public static final int layout_anchorGravity = 2130968722;
        @AttrRes
        public static final int layout_behavior = 2130968723;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968724;
        @AttrRes
        public static final int layout_insetEdge = 2130968725;
        @AttrRes
        public static final int layout_keyline = 2130968726;
        @AttrRes
        public static final int lineHeight = 2130968727;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968728;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968729;
        @AttrRes
        public static final int listItemLayout = 2130968730;
        @AttrRes
        public static final int listLayout = 2130968731;
        @AttrRes
        public static final int listMenuViewStyle = 2130968732;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968733;
        /**
         * listPreferredItemHeight, Large and Small are consecutive, 2130968734 to 2130968736.
         * PaddingLeft and PaddingRight follow at 2130968737 and 2130968738 because H sorts before
         * P.
         */
        @AttrRes
        public static final int listPreferredItemHeight = 2130968734;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968735;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968736;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968737;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968738;
        @AttrRes
        public static final int logo = 2130968739;
        @AttrRes
        public static final int logoDescription = 2130968740;
        /**
         * First of ten attributes sharing the matProg_ prefix, numbered 2130968741 through
         * 2130968750 in one unbroken run. The suffixes are sorted by name, so neighbouring numbers
         * say nothing about how the attributes relate.
         */
        @AttrRes
        public static final int matProg_barColor = 2130968741;
        @AttrRes
        public static final int matProg_barSpinCycleTime = 2130968742;
        @AttrRes
        public static final int matProg_barWidth = 2130968743;
        @AttrRes
        public static final int matProg_circleRadius = 2130968744;
        @AttrRes
        public static final int matProg_fillRadius = 2130968745;
        @AttrRes
        public static final int matProg_linearProgress = 2130968746;
        @AttrRes
        public static final int matProg_progressIndeterminate = 2130968747;
        @AttrRes
        public static final int matProg_rimColor = 2130968748;
        @AttrRes
        public static final int matProg_rimWidth = 2130968749;
        @AttrRes
        public static final int matProg_spinSpeed = 2130968750;
        @AttrRes
        public static final int maxButtonHeight = 2130968751;
        @AttrRes
        public static final int measureWithLargestChild = 2130968752;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968753;
        @AttrRes
        public static final int navigationContentDescription = 2130968754;
        @AttrRes
        public static final int navigationIcon = 2130968755;
        @AttrRes
        public static final int navigationMode = 2130968756;
        @AttrRes
        public static final int numberProgressBarStyle = 2130968757;
        @AttrRes
        public static final int numericModifiers = 2130968758;
        @AttrRes
        public static final int overlapAnchor = 2130968759;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968760;
        @AttrRes
        public static final int paddingEnd = 2130968761;
        @AttrRes
        public static final int paddingStart = 2130968762;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968763;
        @AttrRes
        public static final int panelBackground = 2130968764;
        @AttrRes
        public static final int panelMenuListTheme = 2130968765;
        @AttrRes
        public static final int panelMenuListWidth = 2130968766;
        @AttrRes
        public static final int popupMenuStyle = 2130968767;
        @AttrRes
        public static final int popupTheme = 2130968768;
        @AttrRes
        public static final int popupWindowStyle = 2130968769;
        @AttrRes
        public static final int preserveIconSpacing = 2130968770;
        @AttrRes
        public static final int progressBarPadding = 2130968771;
        @AttrRes
        public static final int progressBarStyle = 2130968772;
        /**
         * The progress_ attributes run from 2130968773 to 2130968782, ten fields. They come after
         * progressBarPadding and progressBarStyle because the uppercase B has a lower character
         * code than the underscore.
         */
        @AttrRes
        public static final int progress_current = 2130968773;
        @AttrRes
        public static final int progress_max = 2130968774;
        @AttrRes
        public static final int progress_reached_bar_height = 2130968775;
        @AttrRes
        public static final int progress_reached_color = 2130968776;
        @AttrRes
        public static final int progress_text_color = 2130968777;
        @AttrRes
        public static final int progress_text_offset = 2130968778;
        @AttrRes
        public static final int progress_text_size = 2130968779;
        @AttrRes
        public static final int progress_text_visibility = 2130968780;
        @AttrRes
        public static final int progress_unreached_bar_height = 2130968781;
        @AttrRes
        public static final int progress_unreached_color = 2130968782;
        @AttrRes
        public static final int queryBackground = 2130968783;
        @AttrRes
        public static final int queryHint = 2130968784;
        @AttrRes
        public static final int radioButtonStyle = 2130968785;
        @AttrRes
        public static final int ratingBarStyle = 2130968786;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968787;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968788;
        @AttrRes
        public static final int searchHintIcon = 2130968789;
        @AttrRes
        public static final int searchIcon = 2130968790;
        @AttrRes
        public static final int searchViewStyle = 2130968791;
        @AttrRes
        public static final int seekBarStyle = 2130968792;
        @AttrRes
        public static final int selectableItemBackground = 2130968793;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968794;
        @AttrRes
        public static final int showAsAction = 2130968795;
        @AttrRes
        public static final int showDividers = 2130968796;
        @AttrRes
        public static final int showText = 2130968797;
        @AttrRes
        public static final int showTitle = 2130968798;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968799;
        @AttrRes
        public static final int spinBars = 2130968800;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968801;
        @AttrRes
        public static final int spinnerStyle = 2130968802;
        @AttrRes
        public static final int splitTrack = 2130968803;
        @AttrRes
        public static final int srcCompat = 2130968804;
        @AttrRes
        public static final int state_above_anchor = 2130968805;
        @AttrRes
        public static final int statusBarBackground = 2130968806;
        @AttrRes
        public static final int subMenuArrow = 2130968807;
        @AttrRes
        public static final int submitBackground = 2130968808;
        @AttrRes
        public static final int subtitle = 2130968809;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968810;
        @AttrRes
        public static final int subtitleTextColor = 2130968811;
        @AttrRes
        public static final int subtitleTextStyle = 2130968812;
        @AttrRes
        public static final int suggestionRowLayout = 2130968813;
        @AttrRes
        public static final int switchMinWidth = 2130968814;
        @AttrRes
        public static final int switchPadding = 2130968815;
        @AttrRes
        public static final int switchStyle = 2130968816;
        @AttrRes
        public static final int switchTextAppearance = 2130968817;
        @AttrRes
        public static final int textAllCaps = 2130968818;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968819;
        @AttrRes
        public static final int textAppearanceListItem = 2130968820;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968821;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968822;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968823;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968824;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968825;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968826;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968827;
        @AttrRes
        public static final int textColorSearchUrl = 2130968828;
        /**
         * Attribute named theme, 2130968829. Like every attr field, it is a handle to be resolved
         * through a Theme or a styled-attribute array, not a theme resource ID.
         */
        @AttrRes
        public static final int theme = 2130968829;
        @AttrRes
        public static final int thickness = 2130968830;
        @AttrRes
        public static final int thumbTextPadding = 2130968831;
        @AttrRes
        public static final int thumbTint = 2130968832;
        @AttrRes
        public static final int thumbTintMode = 2130968833;
        @AttrRes
        public static final int tickMark = 2130968834;
        @AttrRes
        public static final int tickMarkTint = 2130968835;
        @AttrRes
        public static final int tickMarkTintMode = 2130968836;
        /**
         * The tint and tintMode pair, 2130968837 and 2130968838. The same base-plus-Mode pairing
         * holds for button, icon, thumb, tickMark and track tints, each Mode one number above its
         * base.
         */
        @AttrRes
        public static final int tint = 2130968837;
        @AttrRes
        public static final int tintMode = 2130968838;
        /**
         * attr.title is 2130968839, and id.title is 2131492973. A view lookup must use the id
         * field; this one reads a title attribute from a style or theme.
         */
        @AttrRes
        public static final int title = 2130968839;
        /**
         * Six title margin attributes, 2130968840 to 2130968845. The plural titleMargins sorts
         * last because its extra s follows the uppercase letters of Bottom, End, Start and Top.
         */
        @AttrRes
        public static final int titleMargin = 2130968840;
        @AttrRes
        public static final int titleMarginBottom = 2130968841;
        @AttrRes
        public static final int titleMarginEnd = 2130968842;
        @AttrRes
        public static final int titleMarginStart = 2130968843;
        @AttrRes
        public static final int titleMarginTop = 2130968844;
        @AttrRes
        public static final int titleMargins = 2130968845;
        @AttrRes
        public static final int titleTextAppearance = 2130968846;
        @AttrRes
        public static final int titleTextColor = 2130968847;
        @AttrRes
        public static final int titleTextStyle = 2130968848;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968849;
        @AttrRes
        public static final int toolbarStyle = 2130968850;
        @AttrRes
        public static final int tooltipForegroundColor = 2130968851;
        @AttrRes
        public static final int tooltipFrameBackground = 2130968852;
        @AttrRes
        public static final int tooltipText = 2130968853;
        /**
         * attr.track is 2130968854, and drawable.track is 2131296423. Only the drawable field can
         * be passed to setBackgroundResource or ContextCompat.getDrawable.
         */
        @AttrRes
        public static final int track = 2130968854;
        @AttrRes
        public static final int trackTint = 2130968855;
        @AttrRes
        public static final int trackTintMode = 2130968856;
        @AttrRes
        public static final int ttcIndex = 2130968857;
        @AttrRes
        public static final int viewInflaterClass = 2130968858;
        @AttrRes
        public static final int voiceIcon = 2130968859;
        @AttrRes
        public static final int windowActionBar = 2130968860;
        @AttrRes
        public static final int windowActionBarOverlay = 2130968861;
        @AttrRes
        public static final int windowActionModeOverlay = 2130968862;
        /**
         * Six window size attributes, 2130968863 to 2130968868: four windowFixed entries, then two
         * windowMin entries. Major sorts before Minor in each pair.
         */
        @AttrRes
        public static final int windowFixedHeightMajor = 2130968863;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130968864;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130968865;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130968866;
        @AttrRes
        public static final int windowMinWidthMajor = 2130968867;
        @AttrRes
        public static final int windowMinWidthMinor = 2130968868;
        /**
         * Highest attr number, 2130968869. The bool block starts at 2131034113, so the attr and
         * bool ranges are far apart and do not overlap.
         */
        @AttrRes
        public static final int windowNoTitle = 2130968869;
    }

    /**
     * Boolean resource handles, read with Resources.getBoolean. There are three fields, numbered
     * 2131034113 through 2131034115.
     */
    public static final class bool {

        /**
         * The int is a handle, not the flag. Using it in a condition would test a nonzero number
         * rather than the configured true or false, which needs getBoolean.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
    }

    public static final class color {

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;
        @ColorRes
        public static final int accent_material_dark = 2131099673;
        @ColorRes
        public static final int accent_material_light = 2131099674;
        @ColorRes
        public static final int activity_bg = 2131099675;
        /**
         * alpha_1, alpha_3, alpha_6 and alpha_complete take 2131099676 to 2131099679. Their order
         * follows the characters of their names, so alpha_complete comes after alpha_6.
         */
        @ColorRes
        public static final int alpha_1 = 2131099676;
        @ColorRes
        public static final int alpha_3 = 2131099677;
        @ColorRes
        public static final int alpha_6 = 2131099678;
        @ColorRes
        public static final int alpha_complete = 2131099679;
        @ColorRes
        public static final int back_end = 2131099680;
        @ColorRes
        public static final int back_start = 2131099681;
        @ColorRes
        public static final int background_floating_material_dark = 2131099682;
        @ColorRes
        public static final int background_floating_material_light = 2131099683;
        @ColorRes
        public static final int background_material_dark = 2131099684;
        @ColorRes
        public static final int background_material_light = 2131099685;
        @ColorRes
        public static final int black = 2131099686;
        @ColorRes
        public static final int black_overlay = 2131099687;
        @ColorRes
        public static final int blue = 2131099688;
        @ColorRes
        public static final int blue_sky = 2131099689;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099690;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099691;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099692;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099693;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099694;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099695;
        @ColorRes
        public static final int button_material_dark = 2131099696;
        @ColorRes
        public static final int button_material_light = 2131099697;
        /**
         * Color resource 2131099698, distinct from the theme attribute attr.colorAccent. Resolving
         * this one needs no theme lookup, while the attribute version follows whatever the active
         * theme sets.
         */
        @ColorRes
        public static final int colorAccent = 2131099698;
        @ColorRes
        public static final int colorPrimary = 2131099699;
        @ColorRes
        public static final int colorPrimaryDark = 2131099700;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099701;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099702;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099703;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099704;
        /**
         * color.divider is 2131099705 and attr.divider is 2130968678. Code needing a plain color
         * for a line should use this one.
         */
        @ColorRes
        public static final int divider = 2131099705;
        @ColorRes
        public static final int error_color_material_dark = 2131099706;
        @ColorRes
        public static final int error_color_material_light = 2131099707;
        @ColorRes
        public static final int foreground_material_dark = 2131099708;
        @ColorRes
        public static final int foreground_material_light = 2131099709;
        /**
         * Six gray entries, 2131099710 to 2131099715. gray_93 sorts after gray_4 because names
         * compare character by character, and 9 is greater than 4, not because 93 is larger than
         * 4.
         */
        @ColorRes
        public static final int gray = 2131099710;
        @ColorRes
        public static final int gray_1 = 2131099711;
        @ColorRes
        public static final int gray_2 = 2131099712;
        @ColorRes
        public static final int gray_3 = 2131099713;
        @ColorRes
        public static final int gray_4 = 2131099714;
        @ColorRes
        public static final int gray_93 = 2131099715;
        @ColorRes
        public static final int green = 2131099716;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099717;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099718;
        /**
         * The material_ colors run from 2131099719 to 2131099730. material_grey_50 sits between
         * material_grey_300 and material_grey_600 because names compare as text, not by the
         * numeric value of the suffix.
         */
        @ColorRes
        public static final int material_blue_grey_800 = 2131099719;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099720;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099721;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099722;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099723;
        @ColorRes
        public static final int material_grey_100 = 2131099724;
        @ColorRes
        public static final int material_grey_300 = 2131099725;
        @ColorRes
        public static final int material_grey_50 = 2131099726;
        @ColorRes
        public static final int material_grey_600 = 2131099727;
        @ColorRes
        public static final int material_grey_800 = 2131099728;
        @ColorRes
        public static final int material_grey_850 = 2131099729;
        @ColorRes
        public static final int material_grey_900 = 2131099730;
        @ColorRes
        public static final int notification_action_color_filter = 2131099731;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099732;
        @ColorRes
        public static final int pink = 2131099733;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099734;
        @ColorRes
        public static final int primary_dark_material_light = 2131099735;
        @ColorRes
        public static final int primary_material_dark = 2131099736;
        @ColorRes
        public static final int primary_material_light = 2131099737;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099738;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099739;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099740;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099741;
        @ColorRes
        public static final int red = 2131099742;
        @ColorRes
        public static final int ripple_material_dark = 2131099743;
        @ColorRes
        public static final int ripple_material_light = 2131099744;
        @ColorRes
        public static final int sandy_brown = 2131099745;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099746;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099747;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099748;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099749;
        @ColorRes
        public static final int silver = 2131099750;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099751;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099752;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099753;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099754;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099755;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099756;
        @ColorRes
        public static final int tooltip_background_dark = 2131099757;
        @ColorRes
        public static final int tooltip_background_light = 2131099758;
        @ColorRes
        public static final int topbar_bg = 2131099759;
        /**
         * Color handle named transparent. Like the rest of this class, the number is not the color
         * value; it has to go through a color lookup first.
         */
        @ColorRes
        public static final int transparent = 2131099760;
        /**
         * white is 2131099761, white1 to white9 follow at 2131099762 to 2131099770, and
         * white_selected closes the class at 2131099771. Digits sort before the underscore, which
         * sets this order.
         */
        @ColorRes
        public static final int white = 2131099761;
        @ColorRes
        public static final int white1 = 2131099762;
        @ColorRes
        public static final int white2 = 2131099763;
        @ColorRes
        public static final int white3 = 2131099764;
        @ColorRes
        public static final int white4 = 2131099765;
        @ColorRes
        public static final int white5 = 2131099766;
        @ColorRes
        public static final int white6 = 2131099767;
        @ColorRes
        public static final int white7 = 2131099768;
        @ColorRes
        public static final int white8 = 2131099769;
        @ColorRes
        public static final int white9 = 2131099770;
        /**
         * Last color field and the top of the color range. The dimen class starts at 2131230721,
         * so the color and dimen numbers do not overlap.
         */
        @ColorRes
        public static final int white_selected = 2131099771;
    }

    /**
     * Dimension resource handles, 2131230721 to 2131230862, 142 constants. Resolve them with
     * Resources.getDimensionPixelSize, getDimensionPixelOffset or getDimension. Passing a handle
     * itself as a size would set a size above 2.13 billion pixels.
     */
    public static final class dimen {

        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230731;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230736;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230738;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230739;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230740;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230742;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230743;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230744;
        @DimenRes
        public static final int abc_control_corner_material = 2131230745;
        @DimenRes
        public static final int abc_control_inset_material = 2131230746;
        @DimenRes
        public static final int abc_control_padding_material = 2131230747;
        @DimenRes
        public static final int abc_dialog_corner_radius_material = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230754;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230755;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230756;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230758;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230759;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230760;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230761;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230763;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230764;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230766;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230767;
        @DimenRes
        public static final int abc_floating_window_z = 2131230768;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230769;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230770;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230771;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230772;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230773;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230774;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230775;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230776;
        @DimenRes
        public static final int abc_switch_padding = 2131230777;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230778;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230793;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230794;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230795;
        /**
         * Three bottom_drag_ entries, 2131230796 to 2131230798, come just before bottombar_height
         * because the underscore sorts before lowercase b.
         */
        @DimenRes
        public static final int bottom_drag_height = 2131230796;
        @DimenRes
        public static final int bottom_drag_max_height = 2131230797;
        @DimenRes
        public static final int bottom_drag_min_width = 2131230798;
        @DimenRes
        public static final int bottombar_height = 2131230799;
        @DimenRes
        public static final int btn_bottom_padding = 2131230800;
        @DimenRes
        public static final int btn_middle = 2131230801;
        @DimenRes
        public static final int common_item_distance = 2131230802;
        /**
         * The common_item_ dimensions form a run of ten, 2131230802 to 2131230811, from
         * common_item_distance to common_item_right_tv_width.
         */
        @DimenRes
        public static final int common_item_height = 2131230803;
        @DimenRes
        public static final int common_item_left_tv_padding = 2131230804;
        @DimenRes
        public static final int common_item_padding_bottom = 2131230805;
        @DimenRes
        public static final int common_item_padding_left = 2131230806;
        @DimenRes
        public static final int common_item_padding_right = 2131230807;
        @DimenRes
        public static final int common_item_padding_top = 2131230808;
        @DimenRes
        public static final int common_item_remind_tv_height = 2131230809;
        @DimenRes
        public static final int common_item_right_img_padding_right = 2131230810;
        @DimenRes
        public static final int common_item_right_tv_width = 2131230811;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230812;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230813;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230814;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230815;
        @DimenRes
        public static final int compat_control_corner_material = 2131230816;
        @DimenRes
        public static final int compat_notification_large_icon_max_height = 2131230817;
        @DimenRes
        public static final int compat_notification_large_icon_max_width = 2131230818;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230819;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230820;
        @DimenRes
        public static final int edit_item_padding_left = 2131230821;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230822;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230823;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230824;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230825;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230826;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230827;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230828;
        @DimenRes
        public static final int item_distance = 2131230829;
        @DimenRes
        public static final int notification_action_icon_size = 2131230830;
        @DimenRes
        public static final int notification_action_text_size = 2131230831;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230832;
        @DimenRes
        public static final int notification_content_margin_start = 2131230833;
        @DimenRes
        public static final int notification_large_icon_height = 2131230834;
        @DimenRes
        public static final int notification_large_icon_width = 2131230835;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230836;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230837;
        @DimenRes
        public static final int notification_right_icon_size = 2131230838;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230839;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230840;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230841;
        @DimenRes
        public static final int notification_subtext_size = 2131230842;
        @DimenRes
        public static final int notification_top_pad = 2131230843;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230844;
        /**
         * Six text_size_ entries, 2131230845 to 2131230850: big, huge, large, micro, middle and
         * small. The order is by name, so a higher number does not mean a larger size.
         */
        @DimenRes
        public static final int text_size_big = 2131230845;
        @DimenRes
        public static final int text_size_huge = 2131230846;
        @DimenRes
        public static final int text_size_large = 2131230847;
        @DimenRes
        public static final int text_size_micro = 2131230848;
        @DimenRes
        public static final int text_size_middle = 2131230849;
        @DimenRes
        public static final int text_size_small = 2131230850;
        @DimenRes
        public static final int toolbar_title_size = 2131230851;
        @DimenRes
        public static final int tooltip_corner_radius = 2131230852;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230853;
        @DimenRes
        public static final int tooltip_margin = 2131230854;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230855;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230856;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230857;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230858;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230859;
        @DimenRes
        public static final int topbar_btn_min_width = 2131230860;
        /**
         * topbar_btn_min_width, topbar_height and topbar_title_padding end the dimen class at
         * 2131230860 to 2131230862.
         */
        @DimenRes
        public static final int topbar_height = 2131230861;
        @DimenRes
        public static final int topbar_title_padding = 2131230862;
    }

    /**
     * Drawable handles, 2131296257 to 2131296426, 170 constants. Load them with
     * ContextCompat.getDrawable, or pass them to setImageResource or setBackgroundResource, which
     * take the handle and do the lookup themselves.
     */
    public static final class drawable {

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        /**
         * Suffixes such as _000 and _015 sort as text, giving 2131296261 and 2131296262.
         * Zero-padded suffixes keep that text order the same as the numeric order.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_material = 2131296297;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296298;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296301;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296307;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296308;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296312;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296320;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296321;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296322;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296324;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296326;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296327;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296333;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296334;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296338;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296339;
        @DrawableRes
        public static final int abc_vector_test = 2131296340;
        @DrawableRes
        public static final int arrow_down_gray = 2131296341;
        @DrawableRes
        public static final int arrow_right_gray = 2131296342;
        @DrawableRes
        public static final int arrow_right_red = 2131296343;
        @DrawableRes
        public static final int arrow_right_white = 2131296344;
        @DrawableRes
        public static final int arrow_right_white2 = 2131296345;
        @DrawableRes
        public static final int arrow_up_gray = 2131296346;
        /**
         * Drawable named back, 2131296347. It has no link to the id fields back in this holder;
         * names only tie fields together within a nested class.
         */
        @DrawableRes
        public static final int back = 2131296347;
        @DrawableRes
        public static final int background_equip_real_activity = 2131296348;
        @DrawableRes
        public static final int bg_dotted_line = 2131296349;
        @DrawableRes
        public static final int bg_item_to_alpha = 2131296350;
        @DrawableRes
        public static final int bg_white_to_alpha = 2131296351;
        @DrawableRes
        public static final int bg_white_to_gray = 2131296352;
        /**
         * Eight btn_check_ drawables, 2131296353 to 2131296360. All the off variants come before
         * all the on variants because off sorts before on.
         */
        @DrawableRes
        public static final int btn_check_off = 2131296353;
        @DrawableRes
        public static final int btn_check_off_focused_holo_light = 2131296354;
        @DrawableRes
        public static final int btn_check_off_holo_light = 2131296355;
        @DrawableRes
        public static final int btn_check_off_pressed_holo_light = 2131296356;
        @DrawableRes
        public static final int btn_check_on = 2131296357;
        @DrawableRes
        public static final int btn_check_on_focused_holo_light = 2131296358;
        @DrawableRes
        public static final int btn_check_on_holo_light = 2131296359;
        @DrawableRes
        public static final int btn_check_on_pressed_holo_light = 2131296360;
        @DrawableRes
        public static final int btn_splash_shape = 2131296361;
        @DrawableRes
        public static final int button_border_radius = 2131296362;
        @DrawableRes
        public static final int button_style_green = 2131296363;
        /**
         * cancel, cancel_light and cancel_light_small are 2131296364 to 2131296366. Each longer
         * name follows the shorter name it starts with.
         */
        @DrawableRes
        public static final int cancel = 2131296364;
        @DrawableRes
        public static final int cancel_light = 2131296365;
        @DrawableRes
        public static final int cancel_light_small = 2131296366;
        @DrawableRes
        public static final int check_bg = 2131296367;
        /**
         * Drawable checkbox_state, 2131296368. It is not the view ID id.checkbox, 2131492892;
         * findViewById needs the id field.
         */
        @DrawableRes
        public static final int checkbox_state = 2131296368;
        @DrawableRes
        public static final int checked = 2131296369;
        @DrawableRes
        public static final int checked_checkbox = 2131296370;
        @DrawableRes
        public static final int circular_check = 2131296371;
        @DrawableRes
        public static final int circular_check_bg = 2131296372;
        @DrawableRes
        public static final int circular_not_check = 2131296373;
        /**
         * Fourteen drawables share the dialog_soft_update_ prefix, 2131296374 to 2131296387. The
         * string class has soft_update_ entries as well, but nothing in this holder links the two
         * groups beyond the shared prefix.
         */
        @DrawableRes
        public static final int dialog_soft_update_bg = 2131296374;
        @DrawableRes
        public static final int dialog_soft_update_button_cancel_bg_focused = 2131296375;
        @DrawableRes
        public static final int dialog_soft_update_button_cancel_bg_normal = 2131296376;
        @DrawableRes
        public static final int dialog_soft_update_button_cancel_bg_selector = 2131296377;
        @DrawableRes
        public static final int dialog_soft_update_button_cancel_bg_tap = 2131296378;
        @DrawableRes
        public static final int dialog_soft_update_button_check_selector = 2131296379;
        @DrawableRes
        public static final int dialog_soft_update_button_close_bg_selector = 2131296380;
        @DrawableRes
        public static final int dialog_soft_update_button_ok_bg_focused = 2131296381;
        @DrawableRes
        public static final int dialog_soft_update_button_ok_bg_normal = 2131296382;
        @DrawableRes
        public static final int dialog_soft_update_button_ok_bg_selector = 2131296383;
        @DrawableRes
        public static final int dialog_soft_update_button_ok_bg_tap = 2131296384;
        @DrawableRes
        public static final int dialog_soft_update_close_bg_normal = 2131296385;
        @DrawableRes
        public static final int dialog_soft_update_close_bg_tap = 2131296386;
        @DrawableRes
        public static final int dialog_soft_update_wifi_disable = 2131296387;
        @DrawableRes
        public static final int edit_cusor = 2131296388;
        @DrawableRes
        public static final int edit_item_text_bg = 2131296389;
        @DrawableRes
        public static final int gray_thumb = 2131296390;
        @DrawableRes
        public static final int gray_track = 2131296391;
        @DrawableRes
        public static final int green_thumb = 2131296392;
        @DrawableRes
        public static final int green_track = 2131296393;
        @DrawableRes
        public static final int head_default = 2131296394;
        @DrawableRes
        public static final int hkcomm_progress = 2131296395;
        @DrawableRes
        public static final int hkcomm_progress_bg = 2131296396;
        @DrawableRes
        public static final int ic_launcher_background = 2131296397;
        @DrawableRes
        public static final int menu_manage_manager_cancel_bg_normal = 2131296398;
        @DrawableRes
        public static final int menu_manage_manager_cancel_bg_pressed = 2131296399;
        @DrawableRes
        public static final int menu_member_manage_cancel_bg = 2131296400;
        @DrawableRes
        public static final int not_checked = 2131296401;
        /**
         * Eleven notification_ drawables, 2131296402 to 2131296412.
         * notify_panel_notification_icon_bg follows at 2131296413 because notify sorts after
         * notification.
         */
        @DrawableRes
        public static final int notification_action_background = 2131296402;
        @DrawableRes
        public static final int notification_bg = 2131296403;
        @DrawableRes
        public static final int notification_bg_low = 2131296404;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296405;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296406;
        @DrawableRes
        public static final int notification_bg_normal = 2131296407;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296408;
        @DrawableRes
        public static final int notification_icon_background = 2131296409;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296410;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296411;
        @DrawableRes
        public static final int notification_tile_bg = 2131296412;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296413;
        /**
         * radiobutton_checked, radiobutton_state and radiobutton_unchecked are 2131296414 to
         * 2131296416.
         */
        @DrawableRes
        public static final int radiobutton_checked = 2131296414;
        @DrawableRes
        public static final int radiobutton_state = 2131296415;
        @DrawableRes
        public static final int radiobutton_unchecked = 2131296416;
        @DrawableRes
        public static final int text_view_corner_border = 2131296417;
        /**
         * drawable.thumb is 2131296418 and drawable.track is 2131296423. They differ from the
         * gray_ and green_ thumb and track drawables and from attr.track.
         */
        @DrawableRes
        public static final int thumb = 2131296418;
        @DrawableRes
        public static final int to_alpha = 2131296419;
        /**
         * Drawable toolbar_back, 2131296420, shares its name with id.toolbar_back, 2131492977.
         * setImageResource wants this one, and findViewById wants the id field.
         */
        @DrawableRes
        public static final int toolbar_back = 2131296420;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296421;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296422;
        @DrawableRes
        public static final int track = 2131296423;
        @DrawableRes
        public static final int unchecked_checkbox = 2131296424;
        @DrawableRes
        public static final int view_corner_border = 2131296425;
        /**
         * Last drawable handle. The id class starts at 2131492865, well above this.
         */
        @DrawableRes
        public static final int white_to_gray = 2131296426;
    }

    /**
     * View and item ID handles, 2131492865 to 2131492995, 131 constants. Being compile-time
     * constants, they can label switch cases in click handlers. findViewById returns null when the
     * current view tree holds no view with the number, so a field here does not mean the view
     * exists in a given layout.
     */
    public static final class id {

        @IdRes
        public static final int action_bar = 2131492865;
        @IdRes
        public static final int action_bar_activity_content = 2131492866;
        @IdRes
        public static final int action_bar_container = 2131492867;
        @IdRes
        public static final int action_bar_root = 2131492868;
        @IdRes
        public static final int action_bar_spinner = 2131492869;
        @IdRes
        public static final int action_bar_subtitle = 2131492870;
        @IdRes
        public static final int action_bar_title = 2131492871;
        @IdRes
        public static final int action_container = 2131492872;
        @IdRes
        public static final int action_context_bar = 2131492873;
        @IdRes
        public static final int action_divider = 2131492874;
        @IdRes
        public static final int action_image = 2131492875;
        @IdRes
        public static final int action_menu_divider = 2131492876;
        @IdRes
        public static final int action_menu_presenter = 2131492877;
        @IdRes
        public static final int action_mode_bar = 2131492878;
        @IdRes
        public static final int action_mode_bar_stub = 2131492879;
        @IdRes
        public static final int action_mode_close_button = 2131492880;
        @IdRes
        public static final int action_text = 2131492881;
        @IdRes
        public static final int actions = 2131492882;
        @IdRes
        public static final int activity_chooser_view_content = 2131492883;
        /**
         * Short word IDs such as add, multiply, screen, src_atop, src_in and src_over are only
         * numbers here; the holder gives them no further behaviour.
         */
        @IdRes
        public static final int add = 2131492884;
        @IdRes
        public static final int alertTitle = 2131492885;
        @IdRes
        public static final int async = 2131492886;
        @IdRes
        public static final int blocking = 2131492887;
        /**
         * bottom, left, right, top, start and end are view ID numbers spread across the class by
         * name order, for example bottom 2131492888 and top 2131492979.
         */
        @IdRes
        public static final int bottom = 2131492888;
        /**
         * btnAlertDialogNegative and btnAlertDialogPositive are 2131492889 and 2131492890.
         * Negative sorts first because N precedes P.
         */
        @IdRes
        public static final int btnAlertDialogNegative = 2131492889;
        @IdRes
        public static final int btnAlertDialogPositive = 2131492890;
        @IdRes
        public static final int buttonPanel = 2131492891;
        /**
         * id.checkbox, 2131492892, is a view ID and does not match drawable.checkbox_state or
         * drawable.checked_checkbox.
         */
        @IdRes
        public static final int checkbox = 2131492892;
        @IdRes
        public static final int chronometer = 2131492893;
        @IdRes
        public static final int content = 2131492894;
        @IdRes
        public static final int contentPanel = 2131492895;
        @IdRes
        public static final int custom = 2131492896;
        @IdRes
        public static final int customPanel = 2131492897;
        @IdRes
        public static final int date_picker = 2131492898;
        @IdRes
        public static final int decor_content_parent = 2131492899;
        @IdRes
        public static final int default_activity_button = 2131492900;
        @IdRes
        public static final int edit_query = 2131492901;
        @IdRes
        public static final int end = 2131492902;
        /**
         * etEditTextInfo 2131492903, ivEditTextInfoClear 2131492915 and tvEditTextInfoRemind
         * 2131492988 share a stem. Sorting by the full name puts them far apart, so their numbers
         * are not adjacent.
         */
        @IdRes
        public static final int etEditTextInfo = 2131492903;
        @IdRes
        public static final int expand_activities_button = 2131492904;
        @IdRes
        public static final int expanded_menu = 2131492905;
        @IdRes
        public static final int forever = 2131492906;
        @IdRes
        public static final int group_divider = 2131492907;
        @IdRes
        public static final int home = 2131492908;
        /**
         * id.icon, 2131492909, differs from attr.icon, 2130968709. Only this one belongs in
         * findViewById.
         */
        @IdRes
        public static final int icon = 2131492909;
        @IdRes
        public static final int icon_group = 2131492910;
        @IdRes
        public static final int image = 2131492911;
        @IdRes
        public static final int info = 2131492912;
        @IdRes
        public static final int invisible = 2131492913;
        @IdRes
        public static final int italic = 2131492914;
        @IdRes
        public static final int ivEditTextInfoClear = 2131492915;
        @IdRes
        public static final int left = 2131492916;
        @IdRes
        public static final int line1 = 2131492917;
        @IdRes
        public static final int line3 = 2131492918;
        @IdRes
        public static final int listMode = 2131492919;
        @IdRes
        public static final int list_item = 2131492920;
        @IdRes
        public static final int loading_text = 2131492921;
        @IdRes
        public static final int lvBottomMenu = 2131492922;
        @IdRes
        public static final int message = 2131492923;
        @IdRes
        public static final int multiply = 2131492924;
        @IdRes
        public static final int none = 2131492925;
        @IdRes
        public static final int normal = 2131492926;
        @IdRes
        public static final int notification_background = 2131492927;
        @IdRes
        public static final int notification_main_column = 2131492928;
        @IdRes
        public static final int notification_main_column_container = 2131492929;
        @IdRes
        public static final int parentPanel = 2131492930;
        @IdRes
        public static final int progress_circular = 2131492931;
        @IdRes
        public static final int progress_horizontal = 2131492932;
        @IdRes
        public static final int progress_wheel = 2131492933;
        @IdRes
        public static final int radio = 2131492934;
        @IdRes
        public static final int right = 2131492935;
        @IdRes
        public static final int right_icon = 2131492936;
        @IdRes
        public static final int right_side = 2131492937;
        @IdRes
        public static final int screen = 2131492938;
        @IdRes
        public static final int scrollIndicatorDown = 2131492939;
        @IdRes
        public static final int scrollIndicatorUp = 2131492940;
        @IdRes
        public static final int scrollView = 2131492941;
        @IdRes
        public static final int search_badge = 2131492942;
        @IdRes
        public static final int search_bar = 2131492943;
        @IdRes
        public static final int search_button = 2131492944;
        @IdRes
        public static final int search_close_btn = 2131492945;
        @IdRes
        public static final int search_edit_frame = 2131492946;
        @IdRes
        public static final int search_go_btn = 2131492947;
        @IdRes
        public static final int search_mag_icon = 2131492948;
        @IdRes
        public static final int search_plate = 2131492949;
        @IdRes
        public static final int search_src_text = 2131492950;
        @IdRes
        public static final int search_voice_btn = 2131492951;
        @IdRes
        public static final int select_dialog_listview = 2131492952;
        @IdRes
        public static final int shortcut = 2131492953;
        @IdRes
        public static final int spacer = 2131492954;
        @IdRes
        public static final int split_action_bar = 2131492955;
        @IdRes
        public static final int src_atop = 2131492956;
        @IdRes
        public static final int src_in = 2131492957;
        @IdRes
        public static final int src_over = 2131492958;
        @IdRes
        public static final int start = 2131492959;
        @IdRes
        public static final int submenuarrow = 2131492960;
        @IdRes
        public static final int submit_area = 2131492961;
        @IdRes
        public static final int tabMode = 2131492962;
        @IdRes
        public static final int tag_transition_group = 2131492963;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 2131492964;
        @IdRes
        public static final int tag_unhandled_key_listeners = 2131492965;
        @IdRes
        public static final int text = 2131492966;
        @IdRes
        public static final int text2 = 2131492967;
        @IdRes
        public static final int textSpacerNoButtons = 2131492968;
        @IdRes
        public static final int textSpacerNoTitle = 2131492969;
        @IdRes
        public static final int textView = 2131492970;
        @IdRes
        public static final int time = 2131492971;
        @IdRes
        public static final int time_picker = 2131492972;
        /**
         * id.title is 2131492973. attr.title, 2130968839, names an attribute, and findViewById
         * with that number would look for a view ID that this class does not declare.
         */
        @IdRes
        public static final int title = 2131492973;
        @IdRes
        public static final int titleDividerNoCustom = 2131492974;
        @IdRes
        public static final int title_template = 2131492975;
        /**
         * toolbar, toolbar_back and toolbar_title are 2131492976 to 2131492978. The drawable class
         * reuses the name toolbar_back with 2131296420.
         */
        @IdRes
        public static final int toolbar = 2131492976;
        @IdRes
        public static final int toolbar_back = 2131492977;
        @IdRes
        public static final int toolbar_title = 2131492978;
        @IdRes
        public static final int top = 2131492979;
        @IdRes
        public static final int topPanel = 2131492980;
        /**
         * Eight tv-prefixed IDs run from tvAlertDialogMessage at 2131492981 to
         * tvEditTextInfoRemind at 2131492988. Message sorts before Title within the AlertDialog
         * pair.
         */
        @IdRes
        public static final int tvAlertDialogMessage = 2131492981;
        @IdRes
        public static final int tvAlertDialogTitle = 2131492982;
        @IdRes
        public static final int tvBaseTitle = 2131492983;
        @IdRes
        public static final int tvBaseViewBottomWindowForward = 2131492984;
        @IdRes
        public static final int tvBaseViewBottomWindowReturn = 2131492985;
        @IdRes
        public static final int tvBottomMenuCancel = 2131492986;
        @IdRes
        public static final int tvBottomMenuItem = 2131492987;
        @IdRes
        public static final int tvEditTextInfoRemind = 2131492988;
        @IdRes
        public static final int uniform = 2131492989;
        @IdRes
        public static final int up = 2131492990;
        @IdRes
        public static final int vBaseBottomWindowRoot = 2131492991;
        /**
         * view_loading and view_loading_text are 2131492992 and 2131492993.
         * string.view_loading_text, 2132082738, has the same name but is text for setText, not a
         * view ID.
         */
        @IdRes
        public static final int view_loading = 2131492992;
        @IdRes
        public static final int view_loading_text = 2131492993;
        @IdRes
        public static final int visible = 2131492994;
        /**
         * Last id field. Although named wrap_content, it is only an ID number here, not a layout
         * size.
         */
        @IdRes
        public static final int wrap_content = 2131492995;
    }

    /**
     * Integer resource handles, read with Resources.getInteger. There are five constants,
     * 2131558401 to 2131558405.
     */
    public static final class integer {

        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558403;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558404;
        /**
         * Last integer field. It shares the status_bar_notification_info_ prefix with
         * string.status_bar_notification_info_overflow, but the two are different kinds with
         * separate numbers.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558405;
    }

    /**
     * String resource handles, 2132082689 to 2132082738, 50 constants. Read them with getString or
     * getText, or pass them to TextView.setText(int). That overload treats any int as a string
     * handle, so passing a count or other plain number throws Resources.NotFoundException when no
     * string has that number.
     */
    public static final class string {

        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082690;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082691;
        @StringRes
        public static final int abc_action_mode_done = 2132082692;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082693;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082694;
        @StringRes
        public static final int abc_capital_off = 2132082695;
        @StringRes
        public static final int abc_capital_on = 2132082696;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082697;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082698;
        @StringRes
        public static final int abc_font_family_button_material = 2132082699;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082700;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082701;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082704;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082705;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082706;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082707;
        @StringRes
        public static final int abc_font_family_title_material = 2132082708;
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 2132082709;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 2132082710;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 2132082711;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 2132082712;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 2132082713;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 2132082714;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 2132082715;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 2132082716;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 2132082717;
        @StringRes
        public static final int abc_prepend_shortcut_label = 2132082718;
        @StringRes
        public static final int abc_search_hint = 2132082719;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082720;
        @StringRes
        public static final int abc_searchview_description_query = 2132082721;
        @StringRes
        public static final int abc_searchview_description_search = 2132082722;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082723;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082724;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082725;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082726;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082727;
        /**
         * String handle app_tip, 2132082728. The handle is the key; the text depends on the
         * device's locale and configuration when getString runs.
         */
        @StringRes
        public static final int app_tip = 2132082728;
        @StringRes
        public static final int search_menu_title = 2132082729;
        /**
         * Seven soft_update entries, 2132082730 to 2132082736. soft_updating comes last because at
         * the first difference, e sorts before i.
         */
        @StringRes
        public static final int soft_update_cancel = 2132082730;
        @StringRes
        public static final int soft_update_info = 2132082731;
        @StringRes
        public static final int soft_update_later = 2132082732;
        @StringRes
        public static final int soft_update_no = 2132082733;
        @StringRes
        public static final int soft_update_title = 2132082734;
        @StringRes
        public static final int soft_update_updatebtn = 2132082735;
        @StringRes
        public static final int soft_updating = 2132082736;
        /**
         * status_bar_notification_info_overflow is a string, while the similarly named maxnum
         * field is an integer. Each must go through its own lookup: getString for this one,
         * getInteger for the other.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082737;
        /**
         * Last string and the largest number in the holder, 2132082738. It is still below
         * Integer.MAX_VALUE, 2147483647, so every handle here fits in a positive int.
         */
        @StringRes
        public static final int view_loading_text = 2132082738;
    }
}
