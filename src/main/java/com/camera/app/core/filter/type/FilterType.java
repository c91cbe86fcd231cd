/*
 * The LUT filters by index; NONE sits at index 1. Each constant derives two asset paths from its
 * own lower-cased name.
 */
package com.camera.app.core.filter.type;

import java.util.Locale;

/**
 * The LUT filters of the camera screen and the editor; NONE (index 1) leaves the picture as it is.
 * Each names its LUT image in the assets and its thumbnail among the unzipped filter thumbs.
 */
public enum FilterType {
    LUT_00, NONE, LUT_02, LUT_03, LUT_04, LUT_05, LUT_06, LUT_07, LUT_08, LUT_09,
    LUT_10, LUT_11, LUT_12, LUT_13, LUT_14, LUT_15, LUT_16, LUT_17, LUT_18, LUT_19,
    LUT_20, LUT_21, LUT_22, LUT_23, LUT_24, LUT_25, LUT_26, LUT_27, LUT_28, LUT_29,
    LUT_30, LUT_31, LUT_32, LUT_33, LUT_34, LUT_35, LUT_36, LUT_37, LUT_38, LUT_39,
    LUT_40, LUT_41, LUT_42, LUT_43, LUT_44, LUT_45, LUT_46, LUT_47, LUT_48, LUT_49,
    LUT_50, LUT_51, LUT_52, LUT_53, LUT_54, LUT_55, LUT_56, LUT_57, LUT_58, LUT_59,
    LUT_60, LUT_61, LUT_62, LUT_63, LUT_64, LUT_65, LUT_66, LUT_67, LUT_68, LUT_69,
    LUT_70, LUT_71, LUT_72, LUT_73, LUT_74, LUT_75, LUT_76, LUT_77, LUT_78, LUT_79,
    LUT_80, LUT_81, LUT_82, LUT_83, LUT_84, LUT_85, LUT_86, LUT_87, LUT_88, LUT_89,
    LUT_90, LUT_91, LUT_92, LUT_93, LUT_94, LUT_95, LUT_96, LUT_97, LUT_98, LUT_99,
    LUT_100, LUT_101, LUT_102, LUT_103, LUT_104, LUT_105;

    public String lutAsset() {
        // For example, LUT_02 gives "filter/lut/lut_02.png". Locale.ROOT keeps the lower-casing
        // independent of the device's language.
        return "filter/lut/" + name().toLowerCase(Locale.ROOT) + ".png";
    }

    public String thumbnail() {
        // A relative path; FilterAdapter resolves it against the app's files directory.
        return "thumbs/" + name().toLowerCase(Locale.ROOT) + ".png";
    }
}
