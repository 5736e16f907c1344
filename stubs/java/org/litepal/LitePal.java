// Stand-in for LitePal (org.litepal.LitePal): the app stores nothing through it, so it only keeps the context.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}
