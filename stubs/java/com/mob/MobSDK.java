// Stand-in for Mob's MobSDK (com.mob.MobSDK): init only keeps the context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context;
    }
}
