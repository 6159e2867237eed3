/*
 * Gathers the colours the screens use into one object: a fixed palette, per-screen colours, and
 * many alias names for a few shared values. It also holds six mutable states (accent, surface,
 * background, outline, transparent, isDark) seeded from the constructor. AllstarAppColors builds
 * the default instance, and AllstarAppTheme rewrites those six states on recomposition, so only
 * reads of their .value follow theme changes; every other property stays fixed for the object's
 * life. Property initializers run top to bottom, so an alias must be declared after the value it
 * copies.
 */
package com.eldetec.gg.allstar.common.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * These parameters are plain, not properties: they only seed the six states below and are not
 * kept, so the live value is always the state's current content.
 */
class AllstarColorScheme constructor(
    accentValue: Color,
    backgroundValue: Color,
    surfaceValue: Color,
    transparentValue: Color,
    outlineValue: Color,
    isDarkValue: Boolean
) {

    // Palette
    val neutral50 = Color(0xFFF7FCFD)
    val neutral100 = Color(0xFFF6F7FA)
    val neutral200 = Color(0xFFDCE3E8)
    val neutral300 = Color(0xFFB9CED3)
    val neutral400 = Color(0xFF8FA9AF)
    val neutral500 = Color(0xFF253A49)
    val neutral600 = Color(0xFF213442)
    val neutral700 = Color(0xFF1F2D38)
    val neutral750 = Color(0xFF1C2A34)
    val neutral800 = Color(0xFF18252D)
    val neutral850 = Color(0xFF14212A)
    val neutral900 = Color(0xFF141E26)
    val neutral950 = Color(0xFF0C1318)
    val pink100 = Color(0xFFFFCBE1)

    // Fate Lobby Navigation
    val fateLobbyCurrentFateButton = Color(0xFFFF95C2)
    val fateLobbyPlayButton = Color(0xFFFF4392)
    val fateLobbyReadyColor = Color(0xFFDE2271)
    val fateLobbyVeterancyColor = Color(0xFFBB0954)
    val coral100 = Color(0xFFFAAAB7)
    val coral300 = Color(0xFFF8768C)
    val coral500 = Color(0xFFF95370)
    val fateLobbySelectedTypeIconColor = Color(0xFFD02644)
    val fateLobbyBrigadeColor = Color(0xFFB60B29)
    /**
     * These two repeat the hex literals of coral100 and coral300 instead of referring to them, so
     * editing those palette entries leaves the player list items unchanged.
     */
    val fateLobbyPlayerListItemBackgroundColor = Color(0xFFFAAAB7)
    val fateLobbyPlayerListItemTextColor = Color(0xFFF8768C)
    val fateLobbyPlayerListItemHighlightedBackgroundColor = Color(0xFFFB9767)
    val fateLobbyParticipantListItemHeaderBackgroundColor = Color(0xFFD02644)
    val fateLobbyParticipantListItemHeaderTextColor = Color(0xFFB60B29)
    val fateLobbyParticipantListItemBackgroundColor = Color(0xFFF9F2B5)
    val fateLobbyParticipantListItemTextColor = Color(0xFFFAEE8A)
    val fateLobbyParticipantListItemProgressColor = Color(0xFFF1E049)
    val fateLobbyParticipantListItemResistanceColor = Color(0xFFD7C529)
    val fateLobbyParticipantListItemLevelCostColor = Color(0xFFBDAB04)
    val fateLobbyParticipantListItemUnitsCostColor = Color(0xFF9DFAD8)
    val fateLobbyParticipantListItemGoldCostColor = Color(0xFF75F0C3)
    val fateLobbyParticipantListItemResistedColor = Color(0xFF4DBD94)
    val fateLobbyParticipantListItemSubmittedColor = Color(0xFF45AA85)
    val fateLobbyParticipantListItemControlColor = Color(0xFF367566)
    val fateLobbyParticipantListItemCanPayCostColor = Color(0xFF7ED1DC)
    val fateLobbyParticipantListItemCannotPayCostColor = Color(0xFF63C1CD)
    val fateLobbyParticipantListItemNewMovesColor = Color(0xFF2EB2C3)
    val fateLobbyParticipantListItemNewMovesHighlightedColor = Color(0xFF0F8393)
    val fateLobbyParticipantListItemAddedColor = Color(0xFF076572)
    val fateLobbyParticipantListItemNekoneColor = Color(0xFFACCDFF)
    val fateLobbyParticipantListItemHuntedColor = Color(0xFF71AAFF)
    val fateLobbyParticipantListItemMaxResistanceColor = Color(0xFF3980E9)
    val fateLobbyParticipantListItemRecallResistanceColor = Color(0xFF034B8F)
    val fateLobbyParticipantListItemCannotRecallColor = Color(0xFF00386C)
    val fateLobbyRecruitListItemCanAffordColor = Color(0xFFC7DAF6)
    val fateLobbyRecruitListItemMustRecruitColor = Color(0xFFAA95FE)
    val fateLobbyRecruitListItemMustGoldColor = Color(0xFF7446AD)
    val fateLobbyRecruitListItemMustReplaceColor = Color(0xFF470083)
    val fateLobbyRecruitListItemCannotAffordColor = Color(0xFF3A0369)

    /**
     * Each of the six is a MutableState, so any holder of the scheme can write it, and composables
     * reading .value recompose on a change. A value written elsewhere on the theme's remembered
     * instance lasts only until AllstarAppTheme recomposes and copies its colors argument over it.
     */
    val accent = mutableStateOf(accentValue)
    val surface = mutableStateOf(surfaceValue)
    val background = mutableStateOf(backgroundValue)
    val outline = mutableStateOf(outlineValue)
    val transparent = mutableStateOf(transparentValue)
    /**
     * Nothing in this class reads isDark, so every fixed colour here is the same whichever value
     * it holds.
     */
    val isDark = mutableStateOf(isDarkValue)

    // Home Navigation Screen
    val homeColor = Color(0xFFF95370)
    /**
     * Colours are written as 0xAARRGGBB. Here the top byte 0xAD gives an alpha of 173 out of 255,
     * so this is black at about 68% opacity.
     */
    val fabBalanceColor = Color(0xAD000000)
    val integerFortunesPointAmountColor = Color(0xFF8FA9AF)
    /**
     * This line and the next two reuse neutral400's RGB at alphas 0x33, 0x66 and 0x99, roughly
     * 20%, 40% and 60% opacity, each as its own literal.
     */
    val mysteryBoxesBackgroundColor = Color(0x338FA9AF)
    val primeBoxesBackgroundColor = Color(0x668FA9AF)
    val naruto0RemixColor = Color(0x998FA9AF)
    val essenceUpgradesLabelColor = Color(0xFF1278A1)
    val essenceUpgradesAvailableButtonColor = Color(0xFF106C91)
    val essenceUpgradesUneligibleButtonColor = Color(0xFF3E9776)
    val companionUnlocksLabelColor = Color(0xFFE69771)
    val enhanceBalancesLabelColor = Color(0xFFF6F7FA)
    val enhanceBalancesErrorColor = Color(0xCCF6F7FA)
    val enhanceBalancesDefaultBalanceColor = Color(0xFF213442)
    val enhanceBalancesItemBackgroundColor = Color(0xFF25414E)
    val enhanceBalancesItemTextColor = Color(0xFF4DBD94)
    /**
     * This line and the next two tint enhanceBalancesItemTextColor's RGB at alphas 0x0D, 0x1A and
     * 0x4D, roughly 5%, 10% and 30% opacity.
     */
    val enhanceBalancesMaxBalanceIconColor = Color(0x0D4DBD94)
    val enhanceBalancesWinningTicketsIconColor = Color(0x1A4DBD94)
    val enhanceBalancesAchievementTicketsIconColor = Color(0x4D4DBD94)
    val homeDialogItemActiveTextColor = Color(0xFFFFA87D)
    val homeDialogItemInactiveTextColor = Color(0xFFFFEEE5)
    /**
     * Only the deactivated icon is fully opaque. The four states that follow use neutral50's RGB
     * at 0x1A, 0x66, 0x99 and 0xCC, roughly 10%, 40%, 60% and 80%.
     */
    val deactivatedIntegerFortunesIconColor = Color(0xFFF7FCFD)
    val activatedIntegerFortunesIconColor = Color(0x1AF7FCFD)
    val enforcedIntegerFortunesIconColor = Color(0x66F7FCFD)
    val skippedIntegerFortunesIconColor = Color(0x99F7FCFD)
    val permanentIntegerFortunesIconColor = Color(0xCCF7FCFD)
    val gg33DialogPlayButtonColor = Color(0xFF141C22)
    /**
     * This line and the next two reuse the RGB of the play button colour above at alphas 0x66,
     * 0x80 and 0xBF, about 40%, 50% and 75%.
     */
    val gg33DialogItemBackgroundColor = Color(0x66141C22)
    val gg33DialogOpponentBoxColor = Color(0x80141C22)
    val nucleotidicDialogOpponentBoxColor = Color(0xBF141C22)
    val nucleotidicDialogUserBoxColor = Color(0xFF0C1114)
    val nucleotidicDialogChoiceBoxColor = Color(0x800C1114)
    val uniqueGamesDialogBalanceTextColor = Color(0xFF253A49)
    val uniqueGamesDialogBetTextColor = Color(0xFF5865F2)
    val uniqueGamesDialogRankTextColor = Color(0xFF1E4F6D)
    val uniqueGamesDialogPlayButtonActiveColor = Color(0xFF0C1318)
    val uniqueGamesDialogBetAdjustmentIconActiveColor = Color(0xFFFFFFFF)
    val uniqueGamesDialogBetButtonTextColor = Color(0xFF5865F2)

    val affirmativeButtonColor = Color(0xFFFF935D)
    val negativeButtonColor = Color(0xFFDB1515)
    val compelledIntegerResetIconColor = Color(0x668FA9AF)

    // Names the screens read (plain placeholder values; text is light on the dark surfaces)
    // Text and icons on dark surfaces
    val text = neutral50
    /**
     * Each alias here copies neutral50 at construction, so editing neutral50's literal moves them
     * all together; each is still a separate read-only property.
     */
    val textColor = neutral50
    val textPrimary = neutral50
    val textPrimaryColor = neutral50
    val primaryText = neutral50
    val primaryTextColor = neutral50
    val titleText = neutral50
    val bodyText = neutral50
    val labelText = neutral50
    val sheetTitleColor = neutral50
    val onBackground = neutral50
    val textWhite = neutral50
    val white100 = neutral50
    /**
     * OnPrimary and onPrimary would both compile to a JVM getter named getOnPrimary. JvmName
     * renames this one's getter so both can exist, and Kotlin callers still write OnPrimary.
     */
    @get:JvmName("getOnPrimaryAlias") val OnPrimary = neutral50
    val onPrimary = neutral50
    val buttonTextColor = neutral50
    val snackbarText = neutral50
    val barContent = neutral50
    val contentColor = neutral50
    val iconColor = neutral50
    val iconTint = neutral50
    val actionIconColor = neutral50
    val topBarIconTint = neutral50
    val WHITE = Color(0xFFFFFFFF)
    val whitefff = Color(0xFFFFFFFF)
    // Secondary text
    val secondaryText = neutral400
    val secondaryTextColor = neutral400
    val textSecondary = neutral400
    val textSecondaryColor = neutral400
    val subText = neutral400
    val subTitle = neutral400
    val descriptionText = neutral400
    val labelColor = neutral400
    val mutedColor = neutral400
    val textColorAlt = neutral400
    val likeCountColor = neutral400
    val secondary = neutral400
    val secondaryColor = neutral400
    val disabled = neutral400
    val grey100 = neutral100
    // Highlights, links and progress
    val primary = Color(0xFFFFB400)
    /**
     * This group repeats the same hex literal on every line instead of aliasing one property, so
     * changing the highlight colour means editing each line and the private colorPrimary in
     * AllstarAppColors too.
     */
    val colorPrimary = Color(0xFFFFB400)
    val primaryColor = Color(0xFFFFB400)
    val envy = Color(0xFFFFB400)
    val linkText = Color(0xFFFFB400)
    val highlight = Color(0xFFFFB400)
    val highlightColor = Color(0xFFFFB400)
    val navigationItemSelected = Color(0xFFFFB400)
    val progressColor = Color(0xFFFFB400)
    val progressIndicatorColor = Color(0xFFFFB400)
    val busyIndicator = Color(0xFFFFB400)
    val cursorColor = Color(0xFFFFB400)
    val focusedBorder = Color(0xFFFFB400)
    val textButtonColor = Color(0xFFFFB400)
    // Buttons and selected rows (light text on them)
    val accentColor = Color(0xFF0037FF)
    /**
     * The fixed accentColor just above equals the default accent state from LocalColors but never
     * follows writes to it; only accent.value reflects theme updates.
     */
    val buttonColor = Color(0xFF0037FF)
    val buttonBackground = Color(0xFF0037FF)
    val primaryButtonColor = Color(0xFF0037FF)
    val confirmButtonBackground = Color(0xFF0037FF)
    val emailButtonColor = Color(0xFF0037FF)
    val rowBorderColor = Color(0xFF0037FF)
    val discordButtonColor = Color(0xFF5C6BC0)
    val steamButtonColor = Color(0xFF37474F)
    val faceitButtonColor = Color(0xFFEF6C00)
    // Backgrounds and surfaces
    val backgroundColor = neutral900
    /**
     * backgroundColor just above and these aliases are neutral900, while the background state from
     * LocalColors defaults to a different near-white literal; only the state changes with the
     * theme.
     */
    val bgColor = neutral900
    val base = neutral900
    val barBackground = neutral900
    val barContainer = neutral900
    val topBarColor = neutral900
    val webViewBackgroundColor = neutral900
    val gradientStart = neutral900
    val dialogBackground = neutral800
    val menuBackground = neutral800
    val unselectedContainer = neutral800
    /**
     * A fixed literal equal to the surface state's default; unlike the neutral aliases around it,
     * it does not track the surface state.
     */
    val surfaceColor = Color(0xFF6C727A)
    val cardColor = neutral700
    val inputBackground = neutral700
    val rowBackground = neutral700
    val rowBackgroundColor = neutral700
    val containerColor = neutral700
    val gradientEnd = neutral700
    val shimmerStartColor = neutral700
    val snackbarContainer = neutral600
    val radarPopMemberBackgroundColor = neutral600
    val tertiary = neutral600
    // Unread cards are lighter than read ones; the selected chip lighter than the others
    val cardBackground = neutral500
    val selectedContainer = neutral500
    val shimmerEndColor = neutral500
    val readCardBackground = neutral950
    val topBarGradientColor = neutral950
    val QUARTZ_BLACK = neutral950
    val sand1 = Color(0xFF3D3526)
    // Borders and dividers
    val border = neutral400
    val borderColor = neutral400
    val buttonBorder = neutral400
    val dividerColor = neutral400
    val colorDivider = neutral400
    val notificationBadgeBorder = neutral400
    val outlineColor = Color(0xFFD62222)
    // States
    val error = negativeButtonColor
    /**
     * error just above and these aliases copy negativeButtonColor, which is declared earlier, so
     * initialization order gives them its value.
     */
    val errorColor = negativeButtonColor
    val errorTextColor = negativeButtonColor
    val danger = negativeButtonColor
    val alertIconColor = negativeButtonColor
    val loseColor = negativeButtonColor
    val notificationBadge = negativeButtonColor
    val successColor = Color(0xFF43A047)
    val winColor = Color(0xFF43A047)
    val overlay = Color(0x99000000)
    val overlay0 = Color(0x99000000)
    val overlayBackground = Color(0x99000000)
    val shadowColor = Color(0xFF000000)
    /**
     * The Int constructor with every channel zero gives a fully transparent colour, the same as
     * the transparent state's default.
     */
    val transparentColor = Color(0)
    // Accents
    val remixIconColor = coral500
    val secondaryAccent = coral500
    val tintBlue = Color(0xFF1E88E5)
    val MARINE_BLUE = Color(0xFF2E5A88)
    val C96DED0 = Color(0xFFC96DED)
}
