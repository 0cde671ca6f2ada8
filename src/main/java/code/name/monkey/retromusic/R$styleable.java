/*
 * Describes custom view attributes for resource lookup: each int[] lists the attribute resource
 * IDs for one view type, and each Prefix_attr int is a position in the array with the same prefix.
 * A view passes its array to Context.obtainStyledAttributes and reads the returned TypedArray with
 * these index constants. So an index is valid only against its own array, and it must stay in step
 * with that array's order.
 */
package code.name.monkey.retromusic;

public abstract class R$styleable {
    public static final int[] BaselineGridTextView;
    /**
     * Index 1 selects the second ID in BaselineGridTextView (16843692, with 16842804 at 0). The
     * constants are not declared in array order, so look each one up by name and not by where it
     * appears in the source.
     */
    public static final int BaselineGridTextView_android_fontFamily = 1;
    public static final int BaselineGridTextView_android_textAppearance = 0;
    public static final int BaselineGridTextView_lineHeightHint = 2;
    public static final int BaselineGridTextView_lineHeightMultiplierHint = 3;
    public static final int BaselineGridTextView_maxLinesByHeight = 4;
    /**
     * CircularImageView, ContributorsView, NetworkImageView, RetroShapeableImageView, SeekArc and
     * SeekArcTheme have no index constants in this class. Positions in those arrays follow only
     * from their order in the static block.
     */
    public static final int[] CircularImageView;
    public static final int[] ColorIconsImageView;
    /**
     * Only index 2 is declared for ColorIconsImageView, and it addresses the last of the array's
     * three entries.
     */
    public static final int ColorIconsImageView_iconBackgroundColor = 2;
    public static final int[] ContributorsView;
    public static final int[] ListItemView;
    public static final int ListItemView_listItemIcon = 0;
    public static final int ListItemView_listItemSummary = 1;
    public static final int ListItemView_listItemTitle = 2;
    public static final int[] LrcView;
    /**
     * The LrcView indices run from 0 to 14 and match the fifteen entries of its array one to one.
     * Adding an attribute means extending both the array and the constants.
     */
    public static final int LrcView_lrcAnimationDuration = 0;
    public static final int LrcView_lrcCurrentTextColor = 1;
    public static final int LrcView_lrcDividerHeight = 2;
    public static final int LrcView_lrcLabel = 3;
    public static final int LrcView_lrcNormalTextColor = 4;
    public static final int LrcView_lrcNormalTextSize = 5;
    public static final int LrcView_lrcPadding = 6;
    public static final int LrcView_lrcPlayDrawable = 7;
    public static final int LrcView_lrcTextGravity = 8;
    public static final int LrcView_lrcTextSize = 9;
    public static final int LrcView_lrcTimeTextColor = 10;
    public static final int LrcView_lrcTimeTextSize = 11;
    public static final int LrcView_lrcTimelineColor = 12;
    public static final int LrcView_lrcTimelineHeight = 13;
    public static final int LrcView_lrcTimelineTextColor = 14;
    public static final int[] NetworkImageView;
    public static final int[] PermissionItem;
    public static final int PermissionItem_permissionButtonTitle = 0;
    public static final int PermissionItem_permissionIcon = 1;
    public static final int PermissionItem_permissionTitle = 2;
    public static final int PermissionItem_permissionTitleNumber = 3;
    public static final int PermissionItem_permissionTitleSubTitle = 4;
    public static final int[] RetroShapeableImageView;
    public static final int[] SeekArc;
    public static final int[] SeekArcTheme;
    public static final int[] SettingListItemView;
    public static final int SettingListItemView_settingListItemIcon = 0;
    public static final int SettingListItemView_settingListItemIconColor = 1;
    public static final int SettingListItemView_settingListItemText = 2;
    public static final int SettingListItemView_settingListItemTitle = 3;

    static {
        // The arrays are built here at class initialization, while the index constants are
        // compile-time constants that callers inline. So a changed index takes effect only in code
        // compiled against it.
        BaselineGridTextView = new int[]{16842804, 16843692, 2130969520, 2130969521, 2130969622};
        CircularImageView = new int[]{2130968917, 2130968918, 2130968920, 2130968923, 2130968924, 2130968925};
        ColorIconsImageView = new int[]{2130968963, 2130969352, 2130969353};
        ContributorsView = new int[]{2130969863, 2130969864, 2130969865, 2130969866};
        ListItemView = new int[]{2130969528, 2130969530, 2130969531};
        // The last entry, at position 14, is what LrcView_lrcTimelineTextColor reads.
        LrcView = new int[]{2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561};
        NetworkImageView = new int[]{2130970301};
        PermissionItem = new int[]{2130969811, 2130969812, 2130969813, 2130969814, 2130969815};
        RetroShapeableImageView = new int[]{2130968904, 2130969895};
        SeekArc = new int[]{2130968648, 2130968650, 2130968933, 2130969204, 2130969614, 2130969870, 2130969871, 2130969910, 2130969913, 2130969940, 2130970047, 2130970089, 2130970199, 2130970207, 2130970256};
        SeekArcTheme = new int[]{2130969935};
        SettingListItemView = new int[]{2130969948, 2130969949, 2130969950, 2130969951};
    }
}
