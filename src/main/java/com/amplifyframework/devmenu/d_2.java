package com.amplifyframework.devmenu;

import android.content.res.Resources;

/** String helper of the app (outlined by the compiler): appends a string resource and a suffix. */
public final class d_2 {
    public static void a(Resources resources, int resId, Object[] args, StringBuilder sb, String suffix) {
        sb.append(resources.getString(resId, args));
        sb.append(suffix);
    }
}
