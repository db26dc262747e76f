package com.drarelor.snf.ykao.util;

import com.drarelor.snf.ykao.bean.Sort;
import com.drarelor.snf.ykao.fragment.AgentWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens for the life of the process.
 */
public class AppConstant {
    /** The open tabs, in tab order. */
    public static List<AgentWebFragment> fragments = new ArrayList<>();
    /** Index in fragments of the tab being shown. */
    public static int currentFragmentCount;
    /** Whether the shown tab is on its home page. */
    public static boolean isHomePage;
    /** The device's language code, e.g. "zh" or "en". */
    public static String locale;
    /** The categories of the "sort" config. */
    public static List<Sort> sortList;
}
